/*
 * Tests the private video box that the launcher entry "视频私密箱" opens. Before each test the device
 * gets ten videos, one song and one photo. Each test opens the box, waits for its loading dialog
 * to go, then works the "添加" picker. The tests check that the picker offers videos only and stops
 * at nine, that confirmed picks are copied into the app's video directory and listed newest first
 * with name, date and size, and that leaving the picker copies nothing.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import lib.media.picker.PickerActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.MediaFiles;
import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.StartApp;

@RunWith(RobolectricTestRunner.class)
public class AlbumPrivateActivityTest {

    private AlbumPrivateActivity box;

    @Before
    public void deviceWithVideos() throws Exception {
        MediaFiles.install();
        // Ten videos, one more than the picker allows, so ticking all of them reaches the limit.
        for (int i = 0; i < 10; i++) {
            MediaFiles.video("v" + i + ".mp4", 1000, 640, 480);
        }
        // The song and the photo are there so that a picker count of 10 shows that only videos are
        // offered.
        MediaFiles.audio("song.mp3", 3000);
        MediaFiles.image("photo.png", 100, 100);
    }

    private void openBox() throws Exception {
        // Opened from its launcher title; `get()` gives the running activity.
        box = Screens.<AlbumPrivateActivity>open("视频私密箱").get();
        waitForList();
    }

    /** Lets the box's worker finish: until its loading tip is gone. */
    private void waitForList() throws Exception {
        // Idling first runs the work the screen posted. The wait then ends either when no dialog
        // was ever shown (null) or when the latest one has closed.
        shadowOf(Looper.getMainLooper()).idle();
        StartApp.waitFor("the box ends loading", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private ActivityController<PickerActivity> tapAdd() {
        Screens.tap(box.getWindow().getDecorView(), "添加");
        // Returns the controller of the activity the box started, so a test can drive the picker
        // and later hand its result back.
        return Screens.started(box);
    }

    private static void tick(RecyclerView list, int position) {
        // Scrolling first makes sure the row is bound, and laying out makes
        // `findViewHolderForAdapterPosition` return a holder instead of null for a row that was
        // off screen.
        list.scrollToPosition(position);
        Screens.laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the click's follow-up work, such as a toast or the confirm label, before the caller
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addOpensAPickerOfVideosOnlyThatStopsAtNine() throws Exception {
        openBox();
        PickerActivity picker = tapAdd().get();
        RecyclerView list = picker.findViewById(R.id.picker_list);
        // 10, not 12: the song and the photo are left out.
        assertEquals(10, list.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) {
            tick(list, i);
        }
        // The tenth tick is refused with this toast, and the count stays at nine.
        assertEquals("最多只能选择9个", ShadowToast.getTextOfLatestToast());
        assertNotNull(Screens.find(picker.getWindow().getDecorView(), "确定(9/9)"));
    }

    @Test
    public void confirmedPicksAreCopiedIntoTheBoxAndListedNewestFirst() throws Exception {
        File old = new File(App.getInstance().getVideoDir(), "old.mp4");
        try (FileOutputStream out = new FileOutputStream(old)) {
            out.write(new byte[3000]);
        }
        old.setLastModified(1_500_000_000_000L);
        openBox();
        ActivityController<PickerActivity> picker = tapAdd();
        RecyclerView list = picker.get().findViewById(R.id.picker_list);
        tick(list, 0);
        tick(list, 1);
        Screens.tap(picker.get().getWindow().getDecorView(), "确定(2/9)");
        // Hands the picker's result back to the box, whose copying runs behind the loading dialog,
        // so the test waits again.
        StartApp.answer(box, picker);
        waitForList();

        RecyclerView shown = box.findViewById(R.id.list);
        // Two copied picks plus old.mp4 make three files and three rows.
        assertEquals(3, new File(App.getInstance().getVideoDir()).listFiles().length);
        assertEquals(3, shown.getAdapter().getItemCount());
        Screens.laidOut(shown);
        RecyclerView.ViewHolder last = shown.findViewHolderForAdapterPosition(2);
        assertNotNull(Screens.find(last.itemView, "old.mp4"));
        // Formatted with the host's default time zone, in the same pattern the row is expected to
        // show.
        assertNotNull(Screens.find(last.itemView, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1_500_000_000_000L))));
        assertNotNull(Screens.find(last.itemView, "2.93KB"));
        // A copied pick shows 2.00KB, so it is about 2048 bytes under the same divide-by-1024
        // rule.
        assertNotNull(Screens.find(shown.findViewHolderForAdapterPosition(0).itemView, "2.00KB"));

        // Tapping a row starts a player screen with the file's path and name as extras.
        last.itemView.performClick();
        Intent play = shadowOf(box).getNextStartedActivity();
        assertEquals(old.getPath(), play.getStringExtra("path"));
        assertEquals("old.mp4", play.getStringExtra("title"));
    }

    @Test
    public void leavingThePickerImportsNothing() throws Exception {
        openBox();
        // Leaves the picker without choosing anything.
        Screens.pick(box, tapAdd());
        waitForList();
        assertEquals(0, new File(App.getInstance().getVideoDir()).listFiles().length);
        assertNotNull(Screens.find(box.findViewById(R.id.list), "暂无视频，点“添加”导入"));
    }
}
