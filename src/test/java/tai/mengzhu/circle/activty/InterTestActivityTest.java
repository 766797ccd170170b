/*
 * Robolectric tests for the network speed screen, pointed at a local SpeedTestServer through the
 * speed_test_url preference before the screen opens. They tap start and stop by button text, wait
 * on the speed fields from another thread, end the run by tearing the activity down, stop the
 * server to force a failure, and check the private speed-to-angle mapping through reflection.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tai.mengzhu.circle.StartApp.waitFor;

import android.preference.PreferenceManager;
import android.widget.TextView;

import com.besrf.mcsens.mkerhs.R;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.SpeedTestServer;
import tai.mengzhu.circle.Screens;

@RunWith(RobolectricTestRunner.class)
public class InterTestActivityTest {

    /**
     * start() returns the URL written to the preference; it must run before the screen opens so
     * the screen reads the right address.
     */
    private final SpeedTestServer server = new SpeedTestServer();
    private ActivityController<InterTestActivity> controller;
    private InterTestActivity screen;

    @Before
    public void openWithTheStandInServer() throws Exception {
        // commit writes synchronously, so the value is in place before Screens.open.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("speed_test_url", server.start()).commit();
        controller = Screens.open("网络测速");
        screen = controller.get();
    }

    @After
    public void stopServer() throws Exception {
        // Stopped after every test so the next one starts its own server.
        server.stop();
    }

    private TextView field(int id) {
        return screen.findViewById(id);
    }

    private static double number(TextView view) {
        // Throws NumberFormatException if a field holds anything but a number.
        return Double.parseDouble(view.getText().toString());
    }

    @Test
    public void startDownloadsTheFileShowingTheSpeedsUntilItEnds() throws Exception {
        long start = System.currentTimeMillis();
        Screens.tap(screen, "开始测速");
        assertEquals("停止测速", field(R.id.startBtn).getText().toString());
        waitFor("a download speed", () -> !"0.00".contentEquals(field(R.id.downSpeed).getText()));
        assertNotNull("the needle turns", screen.findViewById(R.id.index).getAnimation());
        waitFor("开始测速", () -> "开始测速".contentEquals(field(R.id.startBtn).getText()));
        // 6 MB at about 2 MB/s
        assertTrue(System.currentTimeMillis() - start > 2500);
        double average = number(field(R.id.averageSpeed));
        assertTrue("average " + average, average > 1.0 && average <= 2.1);
        // Upload is shown as a tenth of download, e.g. 1.80 gives 0.18; 0.006 covers rounding to
        // two decimals.
        assertEquals(number(field(R.id.downSpeed)) / 10, number(field(R.id.upSpeed)), 0.006);
    }

    @Test
    public void stopDuringARunInterruptsItAndClearsTheNumbers() throws Exception {
        Screens.tap(screen, "开始测速");
        waitFor("a download speed", () -> !"0.00".contentEquals(field(R.id.downSpeed).getText()));
        Screens.tap(screen, "停止测速");
        assertEquals("开始测速", field(R.id.startBtn).getText().toString());
        waitFor("0.00", () -> "0.00".contentEquals(field(R.id.downSpeed).getText()));
        assertEquals("0.00", field(R.id.averageSpeed).getText().toString());
        assertEquals("0.00", field(R.id.upSpeed).getText().toString());
    }

    @Test
    public void leavingDuringARunEndsTheDownload() throws Exception {
        Screens.tap(screen, "开始测速");
        waitFor("a download speed", () -> !"0.00".contentEquals(field(R.id.downSpeed).getText()));
        // The private download thread is read while it runs, so the test can check it ends once
        // the activity is destroyed.
        Thread download = ReflectionHelpers.getField(screen, "downloadThread");
        long left = System.currentTimeMillis();
        controller.pause().stop().destroy();
        download.join(5000);
        assertFalse(download.isAlive());
        // The thread must stop within 1.5 s of the teardown starting, not run the file to its end.
        assertTrue(System.currentTimeMillis() - left < 1500);
    }

    @Test
    public void aFailedConnectionResetsAndTellsTheUser() throws Exception {
        // Stopping the server before the tap makes the connection fail, which resets the button
        // and shows the error dialog.
        server.stop();
        Screens.tap(screen, "开始测速");
        waitFor("开始测速", () -> "开始测速".contentEquals(field(R.id.startBtn).getText()));
        assertEquals("0.00", field(R.id.downSpeed).getText().toString());
        assertTrue(Screens.dialogShows("网络连接失败，请重试！"));
    }

    @Test
    public void speedToAngleGivesEachBandItsThirtyDegrees() throws Exception {
        // Each band maps linearly onto 30 degrees: 0–1 to 0–30, 1–5 to 30–60, 5–10, 10–20, 20–50,
        // 50–100, 100–150 and 150–200 onward, so 3 gives 45 and 35 gives 135; anything above 200
        // stops at 240, as 300 shows.
        Method angle = InterTestActivity.class.getDeclaredMethod("speedToAngle", double.class);
        angle.setAccessible(true);
        double[] speeds = {0, 0.5, 1, 3, 5, 7.5, 10, 15, 20, 35, 50, 75, 100, 125, 150, 175, 200, 300};
        int[] angles = {0, 15, 30, 45, 60, 75, 90, 105, 120, 135, 150, 165, 180, 195, 210, 225, 240, 240};
        for (int i = 0; i < speeds.length; i++) {
            assertEquals("speed " + speeds[i], angles[i], (int) angle.invoke(screen, speeds[i]));
        }
    }
}
