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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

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
        media(System.getProperty("media", ""));

        String title = System.getProperty("open", "");
        if (title.isEmpty()) {
            save(Robolectric.setupActivity(LauncherActivity.class), "launcher");
            return;
        }
        ActivityController<Activity> opened = Screens.open(title);
        save(Screens.launcher, opened == null ? title : "launcher");
        if (opened == null) {
            return;
        }
        Activity screen = opened.get();
        save(screen, title);
        // then taps each of -Dtap=A,B,... (a text, or a view id's name) once it shows, saving a PNG after each;
        // a screen started by a tap comes to the front, one that closes with a result hands it back
        int step = 0;
        Deque<Activity> behind = new ArrayDeque<>(Collections.singleton(Screens.launcher));
        for (String text : System.getProperty("tap", "").split(",")) {
            if (!text.isEmpty()) {
                View tapped = shown(screen, text);
                while (!tapped.isClickable() && tapped.getParent() instanceof View) {
                    tapped = (View) tapped.getParent();
                }
                tapped.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                if (screen.isFinishing() && shadowOf(screen).getResultIntent() != null && !behind.isEmpty()) {
                    Activity closed = screen;
                    screen = behind.pop();
                    shadowOf(screen).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
                }
                ActivityController<Activity> next = Screens.started(screen);
                if (next != null) {
                    behind.push(screen);
                    screen = next.get();
                }
                save(screen, title + "-" + ++step);
            }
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
        int id = screen.getResources().getIdentifier(text, "id", screen.getPackageName());
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View found = dialog != null && dialog.isShowing() ? Screens.find(dialog.getWindow().getDecorView(), text) : null;
            found = found != null ? found : id != 0 ? screen.findViewById(id) : Screens.find(screen.getWindow().getDecorView(), text);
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
