package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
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
import org.robolectric.shadows.ShadowWifiInfo;

import server.SpeedTestServer;

/**
 * Runs the app on the host (Robolectric): the app from its manifest, its launcher, and the entry
 * named by -Dopen=TITLE if any; saves a PNG of each screen shown under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartApp.ResultAtFinish.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        // the host's device: a camera "0" with a torch
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // the speed test's download: a slow file server on 127.0.0.1 (stubs), set as the address
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("speed_test_url", new SpeedTestServer().start()).commit();

        device();

        String title = System.getProperty("open", "");
        if (title.isEmpty()) {
            save(Robolectric.setupActivity(LauncherActivity.class), "launcher");
            return;
        }
        if (title.equals("发送")) {
            // the other phone is this app's own receiver on this device: the camera sees its code
            MediaFiles.install();
            MediaFiles.image("photo1.png", 640, 480);
            MediaFiles.image("photo2.png", 640, 480);
            Activity receiver = Screens.open("接收").get();
            Activity transfer = send(receiver, R.id.pickImagesButton, 2, true);
            waitFor("the transfer ends", () -> ShadowDialog.getLatestDialog() != null);
            save(transfer, "发送-传输");
            save(receiver, "接收");
            return;
        }
        Activity screen = Screens.open(title).get();
        save(Screens.launcher, "launcher");
        save(screen, title);
    }

    /**
     * The host's device for the transfer: its Wi-Fi address is 127.0.0.1 (or -Ddevice.ip), its
     * hotspot is off, camera and storage are granted.
     */
    public static void device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName(System.getProperty("device.ip", "127.0.0.1")));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * From the launcher: 发送, the pick button, the first count items of the picker, 确定; the
     * camera sees the code the receiver shows. Returns the transfer screen that follows the scan.
     */
    public static Activity send(Activity receiver, int button, int count, boolean shots) throws Exception {
        ImageView code = receiver.findViewById(R.id.iv_qr_code);
        ProcessCameraProvider.scene = ((BitmapDrawable) code.getDrawable()).getBitmap();
        Activity sender = Screens.open("发送").get();
        if (shots) {
            save(sender, "发送");
        }
        sender.findViewById(button).performClick();
        ActivityController<Activity> picker = Screens.started(sender);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = picker.get().findViewById(R.id.picker_list);
        for (int i = 0; i < count; i++) {
            list.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (shots) {
            save(picker.get(), "发送-选择");
        }
        picker.get().findViewById(R.id.picker_confirm).performClick();
        answer(sender, picker);
        ActivityController<Activity> scan = Screens.started(sender);
        if (shots) {
            save(scan.get(), "发送-扫描");
        }
        waitFor("the scan ends", scan.get()::isFinishing);
        answer(sender, scan);
        return Screens.started(sender).get();
    }

    /** Hands the caller the result the screen it started has finished with. */
    static void answer(Activity caller, ActivityController<Activity> screen) {
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
    }

    /** Lets the main thread's messages through until the condition holds. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("never: " + what);
            }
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
            if (!isFinishing()) {
                super.setResult(resultCode, data);
            }
        }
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
