package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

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

import server.SpeedTestServer;
import server.WeatherServer;

/**
 * Runs the app on the host (Robolectric): the app from its manifest, its launcher, and the entry
 * named by -Dopen=TITLE if any, then each further step of -Dopen=TITLE>A>B (a view by its text
 * or id name); saves a PNG of each screen shown under target/screens/.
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
        // the weather screen's host: a weather server on 127.0.0.1 (stubs), set as the address
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("weather_url", new WeatherServer().start()).commit();
        retrofitOnDevice();
        // the host's media player (Robolectric's) learns the length of the app's one-second tones
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the device's media: three videos registered with its media store; storage access granted
        MediaFiles.install();
        MediaFiles.video("海边.mp4", 65000, 1280, 720);
        MediaFiles.video("生日.mp4", 12000, 720, 1280);
        MediaFiles.video("旅行.mp4", 185000, 1920, 1080);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // and two audio files
        MediaFiles.audio("会议录音.mp3", 95000);
        MediaFiles.audio("song.mp3", 75000);

        // -Dopen=A>B>...: each step a launcher entry (while the launcher shows) or a view on the
        // screen shown, by its text or id name; a screen it opens is followed
        Activity shown = Robolectric.setupActivity(LauncherActivity.class);
        save(shown, "launcher");
        for (String step : System.getProperty("open", "").split(">")) {
            if (step.isEmpty()) {
                continue;
            }
            ActivityController<Activity> next;
            if (shown instanceof LauncherActivity && Arrays.asList(LauncherActivity.TITLES).contains(step)) {
                next = Screens.open((LauncherActivity) shown, step);
            } else {
                View view = shown(shown, step);
                while (!view.isClickable()) {
                    view = (View) view.getParent();
                }
                view.performClick();
                next = Screens.started(shown);
            }
            if (next != null) {
                shown = next.get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(200); // a screen's own timer threads run in real time
            }
            save(shown, step);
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

    /**
     * Retrofit answers on the main thread where the VM is Dalvik (the device), on its own threads
     * elsewhere (the host): it is made to see the device's VM, OkHttp and the rest the host's.
     */
    public static void retrofitOnDevice() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StartApp.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    static void save(Activity activity, String name) throws Exception {
        // a moment for answers from the servers to reach the screen
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
