/*
 * Tests the 天气 weather screen against a WeatherServer started for each test. Setup stores the
 * server's address under the weather_url preference, calls StartApp.retrofitOnDevice, opens the
 * screen and waits until Beijing's 3℃/0℃ shows. Teardown destroys the screen and then stops the
 * server. pick taps the title and then rows of the city picker. Tests check current, hourly and
 * daily values, a picked city's weather, the error toast for an unknown city or a stopped server,
 * and a city database that cannot be copied.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.StartApp.waitFor;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.WeatherServer;
import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.StartApp;

@RunWith(RobolectricTestRunner.class)
public class TianqiActivityTest {

    private final WeatherServer server = new WeatherServer();
    private ActivityController<TianqiActivity> controller;
    private TianqiActivity screen;

    @Before
    public void openWithTheStandInServer() throws Exception {
        // The preference is written with commit, which writes synchronously, before
        // retrofitOnDevice runs and before the screen opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("weather_url", server.start()).commit();
        StartApp.retrofitOnDevice();
        controller = Screens.open("天气");
        screen = controller.get();
        // The first load is awaited by polling the shown text through waitFor rather than a single
        // looper idle.
        waitFor("3℃/0℃", () -> text(R.id.tv_wd).equals("3℃/0℃"));
    }

    @After
    public void closeAndStopServer() throws Exception {
        controller.pause().stop().destroy();
        server.stop();
    }

    private String text(int id) {
        return Screens.text(screen, id);
    }

    /** Taps the title, then the given rows of the city picker. */
    private void pick(String... rows) {
        Screens.tap(screen, text(R.id.tv_title));
        for (String row : rows) {
            Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads a TextView in the row bound at the given adapter position.
     * findViewHolderForAdapterPosition gives null for rows that are not laid out, so only
     * positions already on screen can be read.
     */
    private String row(int list, int position, int id) {
        RecyclerView rows = screen.findViewById(list);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithBeijingsWeatherNowByTheHourAndByTheDay() {
        assertEquals("北京", text(R.id.tv_title));
        assertEquals("1026", text(R.id.tv_qy));
        assertEquals("西北风14km/h", text(R.id.tv_fk));
        assertEquals("28%", text(R.id.tv_sd));
        // day_5 holds 10 rows and jwttq holds 5. Row 1 of jwttq reads 明天, from 8°C to -3°C.
        assertEquals(10, ((RecyclerView) screen.findViewById(R.id.day_5)).getAdapter().getItemCount());
        assertEquals("5°C", row(R.id.day_5, 2, R.id.tv_wd));
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.jwttq)).getAdapter().getItemCount());
        assertEquals("明天", row(R.id.jwttq, 1, R.id.tv_timeweek));
        assertEquals("8°C", row(R.id.jwttq, 1, R.id.tv_wdfrom));
        assertEquals("-3°C", row(R.id.jwttq, 1, R.id.tv_wd));
    }

    @Test
    public void aPickedCityOrMunicipalityBecomesTheTitleAndItsWeatherLoads() throws Exception {
        pick("广东省", "深圳市");
        assertEquals("深圳市", text(R.id.tv_title));
        waitFor("23℃/25℃", () -> text(R.id.tv_wd).equals("23℃/25℃"));
        assertEquals("南风9km/h", text(R.id.tv_fk));
        assertEquals("81%", text(R.id.tv_sd));

        // A municipality takes a single pick, and its title shows as 上海 rather than 上海市. A
        // province and city take two picks, and the city keeps its full name, 深圳市.
        pick("上海市");
        assertEquals("上海", text(R.id.tv_title));
        waitFor("11℃/9℃", () -> text(R.id.tv_wd).equals("11℃/9℃"));
        assertEquals("东风11km/h", text(R.id.tv_fk));
    }

    @Test
    public void aCityTheServerDoesNotKnowOrTheServerDownShowsTheError() throws Exception {
        // Both a city the server does not answer and a stopped server give the error toast and
        // keep the earlier 3℃/0℃. The toast is reset in between, so the second wait sees a new
        // toast.
        pick("西藏自治区", "拉萨市");
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("天气查询错误！", ShadowToast.getTextOfLatestToast());
        assertEquals("3℃/0℃", text(R.id.tv_wd));

        ShadowToast.reset();
        server.stop();
        pick("广东省", "广州市");
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("天气查询错误！", ShadowToast.getTextOfLatestToast());
        assertEquals("3℃/0℃", text(R.id.tv_wd));
    }

    @Test
    public void aCityDatabaseThatCannotBeCopiedLeavesThePickedCityUnknown() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getDatabasePath("xiaomi_weather.db").getParentFile();
        // The databases folder is renamed away and a plain file is created at its path, so the
        // city database cannot be copied there. After picking, the title must stay 北京.
        assertTrue(folder.renameTo(new File(folder.getPath() + ".old")));
        assertTrue(folder.createNewFile());
        pick("广东省", "深圳市");
        assertEquals("北京", text(R.id.tv_title));
    }
}
