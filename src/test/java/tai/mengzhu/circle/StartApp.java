package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import server.SpeedTestServer;
import server.WeatherServer;

/**
 * Runs the app on the host (Robolectric): the app from its manifest, its launcher, and the entry
 * named by -Dopen=TITLE if any, then each further step of -Dopen=TITLE>A>B (a view by its text
 * or id name); saves a PNG of each screen shown under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartApp.ResultAtFinish.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        // the host's device: a camera "0" with a torch
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Robolectric's camera manager gets camera 0 with default characteristics.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // the speed test's download: a slow file server on 127.0.0.1 (stubs), set as the address
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("speed_test_url", new SpeedTestServer().start()).commit();
        // the device's storage: a host folder (-Dstorage=DIR), which device() lets the app use
        String storage = System.getProperty("storage", "");
        // With no -Dstorage, Robolectric's own storage directory is kept.
        if (!storage.isEmpty()) {
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(storage).toAbsolutePath());
        }
        // the weather screen's host: a weather server on 127.0.0.1 (stubs), set as the address
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("weather_url", new WeatherServer().start()).commit();
        // Must run before anything loads Retrofit's Platform class, so it comes before any screen
        // opens.
        retrofitOnDevice();
        // the host's media player (Robolectric's) learns the length of the app's one-second tones
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the device's media: three videos registered with its media store (device() grants storage access)
        MediaFiles.install();
        // Inserted in this order, so 旅行.mp4 is the newest and is listed first.
        MediaFiles.video("海边.mp4", 65000, 1280, 720);
        MediaFiles.video("生日.mp4", 12000, 720, 1280);
        MediaFiles.video("旅行.mp4", 185000, 1920, 1080);
        // and two audio files
        MediaFiles.audio("会议录音.mp3", 95000);
        MediaFiles.audio("song.mp3", 75000);
        // The Wi-Fi address and permissions are set before any screen opens.
        device();
        if (System.getProperty("open", "").equals("发送")) {
            // the other phone is this app's own receiver on this device: the camera sees its code
            MediaFiles.image("photo1.png", 640, 480);
            MediaFiles.image("photo2.png", 640, 480);
            // The receiver is opened first, so its code exists when the camera scene is set.
            Activity receiver = Screens.open("接收").get();
            Activity transfer = send(receiver, true);
            // A dialog on the transfer screen marks the end; waitFor gives up after 60 s.
            waitFor("the transfer ends", () -> ShadowDialog.getLatestDialog() != null);
            save(transfer, "发送-传输");
            save(receiver, "接收");
            return;
        }

        media(System.getProperty("media", ""));

        // -Dopen=A>B>...: each step a launcher entry or a view on the screen shown, by its text or id
        // name, once it shows; a screen it opens is followed, one that closes with a result hands it
        // back; an entry waits for the screen shown to close; a PNG after each step
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // Entries are always tapped on this launcher.
        Activity shown = launcher;
        save(shown, "launcher");
        // The screens under the one shown, the nearest on top.
        Deque<Activity> behind = new ArrayDeque<>();
        int n = 0;
        for (String step : System.getProperty("open", "").split(">")) {
            // Skips empty steps, which come from an unset property or from doubled, leading or
            // trailing separators.
            if (step.isEmpty()) {
                continue;
            }
            Activity next;
            int entry = Arrays.asList(LauncherActivity.TITLES).indexOf(step);
            // An entry while another screen is shown waits up to 60 s for that screen to finish,
            // then proceeds from the launcher anyway and forgets the screens behind.
            if (entry >= 0 && shown != launcher) {
                for (long end = System.currentTimeMillis() + 60000; !shown.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(50)) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
                shown = launcher;
                behind.clear();
            }
            if (entry >= 0 && LauncherActivity.VIDEO_TOOLS.contains(LauncherActivity.SCREENS[entry])) {
                // a video tool: a short real video (made with ffmpeg) is picked; the tool opens on it, playing
                next = Videos.open(launcher, step);
            } else if (entry >= 0) {
                ActivityController<Activity> opened = Screens.open(launcher, step);
                next = opened == null ? null : opened.get();
            } else {
                // "id=text" types the text into that field; "long:X" long-presses X; else X is tapped
                String[] typed = step.split("=", 2);
                boolean held = step.startsWith("long:");
                // 5 is the length of "long:".
                View view = shown(shown, held ? step.substring(5) : typed[0]);
                // Climbs to the nearest ancestor that handles the gesture; typing uses the view as
                // it was found.
                while (typed.length == 1 && !(held ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (typed.length > 1) {
                    ((TextView) view).setText(typed[1]);
                } else if (held) {
                    view.performLongClick();
                } else {
                    view.performClick();
                }
                shadowOf(Looper.getMainLooper()).idle();
                if (shown.isFinishing() && !behind.isEmpty()) {
                    // back on the screen behind: its result if any, then it resumes
                    Activity closed = shown;
                    shown = behind.pop();
                    // Robolectric's controller for the screen behind is taken from a private field
                    // of its shadow.
                    ActivityController<?> back = ReflectionHelpers.getField(shadowOf(shown), "controller");
                    // Pausing, delivering the result and then resuming follows a device's order:
                    // the result arrives before onResume.
                    back.pause();
                    if (shadowOf(closed).getResultIntent() != null) {
                        shadowOf(shown).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
                    }
                    back.resume();
                }
                // The step may have started a screen; if it did, that screen is followed.
                ActivityController<Activity> started = Screens.started(shown);
                next = started == null ? null : started.get();
            }
            if (next != null) {
                behind.push(shown);
                shown = next;
                Videos.settle();
                Thread.sleep(200); // a screen's own timer threads run in real time
            }
            // The counter keeps the shots in step order; '/' would make a subfolder, so it is
            // replaced.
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
                // probe's values are used as width [0], height [1] and duration in ms [2].
                int[] facts = Videos.probe(name);
                path = MediaFiles.video(file.getFileName().toString(), facts[2], facts[0], facts[1]);
                // Robolectric's player then reports the video's real duration for that path.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(facts[2], 0));
            } else {
                BitmapFactory.Options size = new BitmapFactory.Options();
                // Decodes only the size, not the pixels.
                size.inJustDecodeBounds = true;
                byte[] bytes = Files.readAllBytes(file);
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, size);
                path = MediaFiles.image(file.getFileName().toString(), size.outWidth, size.outHeight);
            }
            // The host file replaces the placeholder bytes at the registered path.
            Files.copy(file, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static View shown(Activity screen, String text) throws Exception {
        // "list/N" is the list's item N (by the list's id name)
        String[] item = text.split("/");
        // 0 when no id has that name; the view is then found by its text.
        int id = screen.getResources().getIdentifier(item[0], "id", screen.getPackageName());
        // Tries for up to 20 s, running the main thread's messages between tries.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog is searched before the screen, so its view wins.
            View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            View found = top == null ? null : id != 0 ? top.findViewById(id) : Screens.find(top, text);
            found = found != null ? found : id != 0 ? screen.findViewById(id) : Screens.find(screen.getWindow().getDecorView(), text);
            if (found != null && item.length > 1) {
                // For "list/N", this is child N among the views the list has laid out.
                found = ((ViewGroup) found).getChildAt(Integer.parseInt(item[1]));
            }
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
            // Initialising the class now makes Platform read the vm name while it is Dalvik.
            Class.forName("retrofit2.Platform", true, StartApp.class.getClassLoader());
        } finally {
            // Restored even if loading fails, so OkHttp and the rest see the host's VM.
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * The host's device for the transfer: its Wi-Fi address is 127.0.0.1 (or -Ddevice.ip), its
     * hotspot is off, camera and storage are granted.
     */
    public static void device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // This address is the one AppState binds and the receiver's code shows.
        shadowOf(wifi).setInetAddress(InetAddress.getByName(System.getProperty("device.ip", "127.0.0.1")));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * From the launcher: 发送, the pick-images button, the first two items of the picker, 确定; the
     * camera sees the code the receiver shows. Returns the transfer screen that follows the scan.
     */
    public static Activity send(Activity receiver, boolean shots) throws Exception {
        // Set before the sender opens, so the camera sees the code from the start.
        ProcessCameraProvider.scene = code(receiver);
        Activity sender = Screens.open("发送").get();
        if (shots) {
            save(sender, "发送");
        }
        sender.findViewById(R.id.pickImagesButton).performClick();
        ActivityController<Activity> picker = Screens.started(sender);
        // Lets the picker fill its list before its rows are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = picker.get().findViewById(R.id.picker_list);
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (shots) {
            save(picker.get(), "发送-选择");
        }
        picker.get().findViewById(R.id.picker_confirm).performClick();
        // Hands the picked items to the sender, which then starts the scan screen.
        answer(sender, picker);
        ActivityController<Activity> scan = Screens.started(sender);
        if (shots) {
            save(scan.get(), "发送-扫描");
        }
        // The scan screen finishes by itself once it has read the code.
        waitFor("the scan ends", scan.get()::isFinishing);
        answer(sender, scan);
        // The screen the sender starts after the scan result is the transfer screen.
        return Screens.started(sender).get();
    }

    /** The code the receiver shows. */
    public static Bitmap code(Activity receiver) {
        // Assumes the code is shown as a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) receiver.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
    }

    /** Hands the caller the result the screen it started has finished with. */
    public static void answer(Activity caller, ActivityController<? extends Activity> screen) {
        // Delivered against the intent that started the screen, as on a device.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
    }

    /** Lets the main thread's messages through until the condition holds. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("never: " + what);
            }
            // The sleep lets background threads such as the transfer socket make progress between
            // checks.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** As on a device, the result an activity gives is the one it had when it finished. */
    @Implements(Activity.class)
    public static class ResultAtFinish extends ShadowActivity {
        @Implementation
        @Override
        protected void setResult(int resultCode, Intent data) {
            // Once finishing, later setResult calls are ignored, e.g. from onPause, so the result
            // stays the one given at finish.
            if (!isFinishing()) {
                super.setResult(resultCode, data);
            }
        }
    }

    static void save(Activity activity, String name) throws Exception {
        // a moment for answers from the servers to reach the screen
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out; createBitmap throws on a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // with the dialog shown over it, if any
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Centres the dialog, e.g. a screen 1080 wide and a dialog 800 wide give an x offset
            // of 140.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // Relative to the working directory.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file);
    }
}
