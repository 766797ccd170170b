package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.SpeedTestServer;

/**
 * Runs the app on the host (Robolectric): the app from its manifest, its launcher, and the entry
 * named by -Dopen=TITLE if any; saves a PNG of each screen shown under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        // the host's device: a camera "0" with a torch
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // the speed test's download: a slow file server on 127.0.0.1 (stubs), set as the address
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("speed_test_url", new SpeedTestServer().start()).commit();
        // the device's storage: a host folder (-Dstorage=DIR) that the user lets the app use
        String storage = System.getProperty("storage", "");
        if (!storage.isEmpty()) {
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(storage).toAbsolutePath());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // the device's media: three videos registered with its media store; storage access granted
        MediaFiles.install();
        MediaFiles.video("海边.mp4", 65000, 1280, 720);
        MediaFiles.video("生日.mp4", 12000, 720, 1280);
        MediaFiles.video("旅行.mp4", 185000, 1920, 1080);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // and two audio files
        MediaFiles.audio("会议录音.mp3", 95000);
        MediaFiles.audio("song.mp3", 75000);
        media(System.getProperty("media", ""));

        // -Dopen=A>B>... then -Dtap=C,D,...: each step a launcher entry (while the launcher shows) or a
        // view on the screen shown, by its text or id name, once it shows; a screen it opens is
        // followed, one that closes with a result hands it back; a PNG after each step
        List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("open", "").split(">")));
        steps.addAll(Arrays.asList(System.getProperty("tap", "").split(",")));
        steps.removeIf(String::isEmpty);
        Activity shown = Robolectric.setupActivity(LauncherActivity.class);
        save(shown, "launcher");
        Deque<Activity> behind = new ArrayDeque<>();
        int n = 0;
        for (String step : steps) {
            Activity next;
            int entry = Arrays.asList(LauncherActivity.TITLES).indexOf(step);
            if (shown instanceof LauncherActivity && entry >= 0 && LauncherActivity.VIDEO_TOOLS.contains(LauncherActivity.SCREENS[entry])) {
                // a video tool: a short real video (made with ffmpeg) is picked; the tool opens on it, playing
                next = Videos.open(step);
            } else if (shown instanceof LauncherActivity && entry >= 0) {
                ActivityController<Activity> opened = Screens.open((LauncherActivity) shown, step);
                next = opened == null ? null : opened.get();
            } else {
                View view = shown(shown, step);
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                if (shown.isFinishing() && shadowOf(shown).getResultIntent() != null && !behind.isEmpty()) {
                    Activity closed = shown;
                    shown = behind.pop();
                    shadowOf(shown).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
                }
                ActivityController<Activity> started = Screens.started(shown);
                next = started == null ? null : started.get();
            }
            if (next != null) {
                behind.push(shown);
                shown = next;
            }
            save(shown, ++n + "-" + step.replace('/', '-'));
        }
    }

    /** Host files (-Dmedia=A,B,...) on the device, in its media store: videos by their extension, the rest images. */
    static void media(String files) throws Exception {
        for (String name : files.split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            Path file = Paths.get(name);
            String path;
            if (name.endsWith(".mp4")) {
                int[] facts = Videos.probe(name);
                path = MediaFiles.video(file.getFileName().toString(), facts[2], facts[0], facts[1]);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(facts[2], 0));
            } else {
                BitmapFactory.Options size = new BitmapFactory.Options();
                size.inJustDecodeBounds = true;
                byte[] bytes = Files.readAllBytes(file);
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, size);
                path = MediaFiles.image(file.getFileName().toString(), size.outWidth, size.outHeight);
            }
            Files.copy(file, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static View shown(Activity screen, String text) throws Exception {
        // "list/N" is the list's item N (by the list's id name)
        String[] item = text.split("/");
        int id = screen.getResources().getIdentifier(item[0], "id", screen.getPackageName());
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View found = dialog != null && dialog.isShowing() ? Screens.find(dialog.getWindow().getDecorView(), text) : null;
            found = found != null ? found : id != 0 ? screen.findViewById(id) : Screens.find(screen.getWindow().getDecorView(), text);
            if (found != null && item.length > 1) {
                found = ((ViewGroup) found).getChildAt(Integer.parseInt(item[1]));
            }
            if (found != null) {
                return found;
            }
        }
        throw new IllegalStateException("nothing shows " + text);
    }

    static void save(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // with the dialog shown over it, if any
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file);
    }
}
