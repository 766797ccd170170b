package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;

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
        // the device's media: three videos registered with its media store; storage access granted
        MediaFiles.install();
        MediaFiles.video("海边.mp4", 65000, 1280, 720);
        MediaFiles.video("生日.mp4", 12000, 720, 1280);
        MediaFiles.video("旅行.mp4", 185000, 1920, 1080);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        String title = System.getProperty("open", "");
        if (title.isEmpty()) {
            save(Robolectric.setupActivity(LauncherActivity.class), "launcher");
            return;
        }
        if (LauncherActivity.VIDEO_TOOLS.contains(LauncherActivity.SCREENS[Arrays.asList(LauncherActivity.TITLES).indexOf(title)])) {
            // a video tool: a short real video (made with ffmpeg) is picked; the tool opens on it, playing
            Activity tool = Videos.open(title);
            save(Screens.launcher, "launcher");
            save(tool, title);
            return;
        }
        Activity screen = Screens.open(title).get();
        save(Screens.launcher, "launcher");
        save(screen, title);
    }

    static void save(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file);
    }
}
