/*
 * Robolectric tests for image casting, run with native graphics so bitmaps have real pixels. Three
 * solid-colour PNGs are written before each test and picked through the launcher's picker, then
 * the tests page through them, choose an auto-play interval, add text or watermark stickers, pick
 * more images, and read the TPActivity intent the save button starts. A selected DeviceInfo is
 * used to see which image path is being cast as time passes.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;
import com.toupin.lib.screening.model.DeviceInfo;
import com.zero.magicshow.stickers.StickerView;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lib.media.picker.PickerActivity;
import lib.media.picker.model.FileItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.MediaFiles;
import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.Videos;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTPActivityTest {

    /**
     * Opaque ARGB fills, one per image: image i is filled with COLOURS[i].
     */
    private static final int[] COLOURS = {0xFF3050A0, 0xFF20A040, 0xFFA0A020};
    private final List<String> images = new ArrayList<>();

    @Before
    public void images() throws Exception {
        MediaFiles.install();
        // Walking the indices backwards and inserting at the front leaves images in index order:
        // after i = 2, 1, 0 the list is image0, image1, image2.
        for (int i = COLOURS.length - 1; i >= 0; i--) {
            String path = MediaFiles.image("image" + i + ".png", 300, 200);
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLOURS[i]);
            try (FileOutputStream out = new FileOutputStream(path)) {
                // PNG is lossless, so every pixel keeps the exact fill colour the tests compare
                // against.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            images.add(0, path);
        }
    }

    /** The launcher entry, through the picker. */
    static <T extends Activity> T open(String title, int... positions) {
        // With no positions nothing is picked, which the last test relies on.
        ActivityController<PickerActivity> picker = Screens.open(title);
        return Screens.pick(Screens.launcher, picker, positions);
    }

    /** Waits until the picture shown has the colour at its middle. */
    private static void shows(ImageTPActivity screen, int colour) throws Exception {
        ImageView image = screen.findViewById(R.id.iv_image);
        // Polls every 20 ms for up to 20 s, idling the main looper each round so image loads
        // posted there can finish; only the centre pixel is compared.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (image.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
                if (bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == colour) {
                    return;
                }
            }
        }
        throw new AssertionError("the picture never shows " + Integer.toHexString(colour));
    }

    private static void tapRow(ImageTPActivity screen, int recycler, int position) {
        // Settling before and after the tap lets the list lay out and the click's effects run;
        // getChildAt counts laid-out children, not adapter positions.
        Videos.settle();
        ((RecyclerView) screen.findViewById(recycler)).getChildAt(position).performClick();
        Videos.settle();
    }

    private static ArrayList<FileItem> cast(ImageTPActivity screen) {
        screen.findViewById(R.id.topbar_right_btn).performClick();
        // getNextStartedActivity removes the intent it returns, so each call reads the next start.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TPActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableArrayListExtra("MODEL_LIST");
    }

    @Test
    public void stepsThroughThePickedImagesAndCastsThemAtTheChosenInterval() throws Exception {
        DeviceInfo tv = new DeviceInfo("电视");
        // Selecting the device first lets the test read the URL it is given while casting.
        App.getInstance().selectDevice(tv);
        ImageTPActivity screen = open("图片投屏", 0, 1, 2);
        shows(screen, COLOURS[0]);
        Screens.tap(screen.getWindow().getDecorView(), "上一张");
        // On the first image there is no previous one, so the screen answers with a toast instead
        // of moving.
        assertEquals("没有上一张了", Screens.toast());
        Screens.tap(screen.getWindow().getDecorView(), "下一张");
        shows(screen, COLOURS[1]);
        Screens.tap(screen.getWindow().getDecorView(), "下一张");
        shows(screen, COLOURS[2]);
        Screens.tap(screen.getWindow().getDecorView(), "下一张");
        assertEquals("没有下一张了", Screens.toast());

        // Child 2 of the interval list is the 5S row; it must become selected and is passed on as
        // AUTO_PLAY 2.
        tapRow(screen, R.id.recycler_view_auto_play, 2);
        assertTrue(Screens.find(screen.findViewById(R.id.recycler_view_auto_play), "5S").isSelected());
        screen.findViewById(R.id.topbar_right_btn).performClick();
        Intent intent = Screens.<TPActivity>started(screen).getIntent();
        assertEquals(1, intent.getIntExtra("TYPE", 0));
        assertEquals(2, intent.getIntExtra("AUTO_PLAY", 0));
        List<FileItem> list = intent.getParcelableArrayListExtra("MODEL_LIST");
        assertEquals(3, list.size());

        shadowOf(Looper.getMainLooper()).idle();
        // Straight after the start the first image is cast.
        assertEquals(list.get(0).getPath(), tv.getUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(list.get(1).getPath(), tv.getUrl());
        // Ten more seconds are two more 5 s steps, to the third image and then back to the first,
        // so the cast list wraps around.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertEquals(list.get(0).getPath(), tv.getUrl());
    }

    @Test
    public void anAppliedWatermarkIsSavedIntoTheImageAndADiscardedTextIsNot() throws Exception {
        ImageTPActivity screen = open("图片投屏", 0);
        shows(screen, COLOURS[0]);
        StickerView stickers = screen.findViewById(R.id.sticker_view);

        // The edit tab lists the tools: child 0 adds images, 1 opens watermarks, 2 opens text.
        screen.findViewById(R.id.tv_edit).performClick();
        tapRow(screen, R.id.recycler_view_edit, 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_text).getVisibility());
        ((EditText) screen.findViewById(R.id.et_text)).setText("你好");
        tapRow(screen, R.id.recycler_text, 2);
        ((SeekBar) screen.findViewById(R.id.sb_text_alpha)).setProgress(128);
        // A progress of 128 shows as 0.5 in the alpha label.
        assertEquals("透明度:0.5", Screens.text(screen, R.id.tv_alpha));
        assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.tv_text)).getCurrentTextColor());
        screen.findViewById(R.id.btn_text_application).performClick();
        assertFalse(stickers.hasNoSticker());
        screen.findViewById(R.id.topbar_right_btn).performClick();
        // Cancelling the save prompt drops the sticker and leaves the original file to be cast.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertTrue(stickers.hasNoSticker());
        assertEquals(images.get(0), cast(screen).get(0).getPath());

        tapRow(screen, R.id.recycler_view_edit, 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_watermark).getVisibility());
        tapRow(screen, R.id.recycler_watermark, 0);
        screen.findViewById(R.id.btn_watermark_application).performClick();
        screen.findViewById(R.id.topbar_right_btn).performClick();
        // Confirming writes a new image under the save path and clears the stickers from the view.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(stickers.hasNoSticker());

        String saved = cast(screen).get(0).getPath();
        assertNotEquals(images.get(0), saved);
        assertTrue(saved.startsWith(App.getInstance().getSavePath()));
        byte[] png = Files.readAllBytes(Paths.get(saved));
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The centre carries the watermark colour 0xFFE53935 while the corner at (2, 2) keeps the
        // original fill.
        assertEquals(0xFFE53935, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        assertEquals(COLOURS[0], bitmap.getPixel(2, 2));
    }

    @Test
    public void moreImagesFromTheEditRowReplaceTheList() throws Exception {
        ImageTPActivity screen = open("图片投屏", 0);
        shows(screen, COLOURS[0]);
        screen.findViewById(R.id.tv_edit).performClick();
        tapRow(screen, R.id.recycler_view_edit, 0);
        ActivityController<PickerActivity> more = Screens.started(screen);
        // The picker reopens with the one already chosen image counted against the limit of 20.
        assertEquals("确定(1/20)", Screens.text(more.get(), R.id.picker_confirm));

        Screens.pick(screen, more, 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_next).getVisibility());
        ArrayList<FileItem> cast = cast(screen);
        // Adding position 2 gives two images, image2 second, and shows the next arrow.
        assertEquals(2, cast.size());
        assertEquals(images.get(2), cast.get(1).getPath());
    }

    @Test
    public void nothingPickedSaysSoAndCloses() {
        // Opening either casting screen with nothing picked shows a toast and finishes it.
        ImageTPActivity images = open("图片投屏");
        assertEquals("请选择图片", Screens.toast());
        assertTrue(images.isFinishing());
        VideoTPActivity video = open("视频投屏");
        assertEquals("请选择视频", Screens.toast());
        assertTrue(video.isFinishing());
    }
}
