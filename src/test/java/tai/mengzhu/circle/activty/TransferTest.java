package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.StartApp.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;
import com.king.zxing.util.CodeUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

import lib.media.picker.model.FileItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.MediaFiles;
import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.StartApp;
import tai.mengzhu.circle.util.AppState;

/**
 * NATIVE graphics mode makes bitmaps hold real pixels, which matters here because QR codes are
 * read from the receiver's screen and drawn for the camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartApp.ResultAtFinish.class)
public class TransferTest {

    @Before
    public void device() throws Exception {
        StartApp.device();
        // AppState fields are static, so a mode or connection text left by one test would
        // otherwise carry into the next.
        AppState.mode = 0;
        AppState.connectionInfo = "";
    }

    @After
    public void nothingInFrontOfTheCamera() {
        // ProcessCameraProvider.scene is a static field read whenever a camera is bound, so the QR
        // picture set by the scan test would otherwise be seen by later tests' cameras.
        ProcessCameraProvider.scene = null;
    }

    private static String title(Activity screen) {
        // The tests use the top bar title to tell the image transfer (图片) from the video transfer
        // (视频).
        return ((QMUITopBarLayout) screen.findViewById(R.id.topBar)).getTitleView().getText().toString();
    }

    /** Gives the file random bytes of that length; returns them. */
    private static byte[] fill(String path, int length) throws Exception {
        byte[] bytes = new byte[length];
        // Seeding Random with the length makes the content repeatable: the same length always
        // gives the same bytes, so a failed comparison can be reproduced.
        new Random(length).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        }
        return bytes;
    }

    @Test
    public void theReceiverShowsThisDevicesAddressAsACode() throws Exception {
        Activity receiver = Screens.open("接收").get();
        // The receiver's code must decode to this device's address exactly, with nothing around
        // it.
        assertEquals("127.0.0.1", CodeUtils.parseQRCode(StartApp.code(receiver)));
        assertEquals(View.VISIBLE, receiver.findViewById(R.id.tv_tip).getVisibility());
        assertTrue(AppState.pollingStarted);
        // No dialog is shown here, unlike the no-address case, where a warning dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutAnAddressTheReceiverWarns() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(ShadowWifiInfo.newInstance());
        // keeps this screen from listening on all addresses: the other tests' receiver is on 127.0.0.1
        boolean listening = AppState.pollingStarted;
        AppState.pollingStarted = true;
        try {
            Activity receiver = Screens.open("接收").get();
            assertEquals("0.0.0.0", CodeUtils.parseQRCode(StartApp.code(receiver)));
            // The warning asks the user to join the sender's hotspot or the same wireless network.
            assertTrue(Screens.dialogShows("请连接发送设备热点或在同一无线网络下，否则无法传输！"));
        } finally {
            // The flag is restored even when an assertion fails, so later tests see the polling
            // state they set up themselves.
            AppState.pollingStarted = listening;
        }
    }

    @Test
    public void imagesSentFromTheLauncherArriveIntactAtTheReceiver() throws Exception {
        MediaFiles.install();
        byte[] first = fill(MediaFiles.image("first.png", 64, 64), 300000);
        // The two sizes, 300000 and 7000 bytes, differ widely, so a truncated or swapped file
        // fails the byte comparison below.
        byte[] second = fill(MediaFiles.image("second.png", 64, 64), 7000);
        Activity receiver = Screens.open("接收").get();
        Activity transfer = StartApp.send(receiver, false);

        // waitFor keeps polling until the completion dialog shows, since the transfer finishes
        // asynchronously.
        waitFor("发送完成！", () -> Screens.dialogShows("发送完成！"));
        assertEquals("图片", title(transfer));
        RecyclerView rows = transfer.findViewById(R.id.recycler_transmission);
        // There must be one row per image, and each row must read 发送成功 (sent).
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertNotNull(Screens.find(rows.getChildAt(i), "发送成功"));
        }
        File folder = new File(App.getInstance().getSavePath());
        // the picker lists the newest first
        assertArrayEquals(second, Files.readAllBytes(new File(folder, "second.png").toPath()));
        assertArrayEquals(first, Files.readAllBytes(new File(folder, "first.png").toPath()));
        String shown = Screens.text(receiver, R.id.tv_waiting_connection);
        // Because second.png is sent first, it is the file shown as being received. Its size is
        // 7000 / 1024 = 6.8359 KB, which shows as 6.84KB.
        assertTrue(shown, shown.startsWith("已连接：127.0.0.1\n正在接收：second.png（6.84KB）\n接收完成："));
        assertTrue(shown, shown.endsWith("first.png\n"));
        // The waiting panel is hidden once a sender has connected.
        assertEquals(View.GONE, receiver.findViewById(R.id.ll_waiting_connection).getVisibility());
    }

    @Test
    public void aReceiverThatCannotBeReachedFailsTheBatch() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // A 1000-byte file is enough, because the send fails before any content matters.
        fill(file.getPath(), 1000);
        ArrayList<FileItem> items = new ArrayList<>();
        items.add(new FileItem("clip.mp4", file.getPath(), "clip", 1000, 5000, 64, 64, FileItem.TYPE_VIDEO));
        // nothing listens there: this process's receiver is on 127.0.0.1 only, if on
        Activity from = Robolectric.setupActivity(Activity.class);
        // Type 2 opens the transfer as video, as the 视频 title check shows.
        TransmissionActivity.Launcher.launch(from, 2, items, "127.0.0.2");
        Activity transfer = Screens.started(from).get();
        assertEquals("视频", title(transfer));
        waitFor("发送失败", () -> Screens.dialogShows("发送失败！请检查两台设备是否在同一网络下！"));
        // A failed send leaves no transmission address behind.
        assertNull(AppState.transmissionAddress);
    }

    @Test
    public void aCodeThatIsNoAddressIsNotTakenForADevice() throws Exception {
        // The code holds a URL rather than a bare address. The camera stub frames this picture for
        // the scanner on bind.
        ProcessCameraProvider.scene = CodeUtils.createQRCode("http://127.0.0.1/", 600);
        ScanActivity scan = Robolectric.setupActivity(ScanActivity.class);
        // The scan result arrives via the analyzer's executor, so the test waits for the toast
        // instead of reading it at once.
        waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("未识别的设备！", ShadowToast.getTextOfLatestToast());
        // The activity's result carries no ipAddress extra, so no device is handed back.
        assertNull(shadowOf(scan).getResultIntent().getStringExtra("ipAddress"));
    }
}
