/*
 * Tests casting a song with TPActivity, reached from the first row of the 音频投屏 list. Before each
 * test, MediaFiles.install runs and MediaFiles.audio creates song.mp3, whose path is kept to
 * compare with the device's URL. With a DeviceInfo from App's deviceList selected, casting sets
 * the URL and starts playing and the controller bar shows. Play/pause, mute and the exit dialog
 * then change the device's state. With no device selected, the cast fails with a toast and the
 * screen finishes.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.besrf.mcsens.mkerhs.R;
import com.toupin.lib.screening.model.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.MediaFiles;
import tai.mengzhu.circle.Screens;

@RunWith(RobolectricTestRunner.class)
public class TPActivityTest {

    private String song;

    @Before
    public void audioFile() throws Exception {
        MediaFiles.install();
        song = MediaFiles.audio("song.mp3", 75000);
    }

    /** The cast screen for the song, opened from the audio list. */
    private TPActivity castSong() {
        AudioTPActivity list = Screens.<AudioTPActivity>open("音频投屏").get();
        // The first row's iv_tp button starts TPActivity; idling afterwards lets the cast's posted
        // work run before the screen is returned.
        AudioTPActivityTest.shown(list).getChildAt(0).findViewById(R.id.iv_tp).performClick();
        TPActivity screen = Screens.<TPActivity>started(list).get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void castsToTheSelectedDeviceThenPlayPauseMuteAndAskedExitStop() {
        DeviceInfo device = App.getInstance().deviceList.get(0);
        App.getInstance().selectDevice(device);
        TPActivity screen = castSong();
        assertEquals(song, device.getUrl());
        assertTrue(device.isPlaying());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clVideoController).getVisibility());

        screen.findViewById(R.id.ivPlayPause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(device.isPlaying());
        screen.findViewById(R.id.ivPlayPause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(device.isPlaying());

        screen.findViewById(R.id.ivMute).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已静音", Screens.toast());
        assertTrue(device.isMuted());

        // Back asks first: 取消 keeps the device playing and the screen open. 确定 after a second back
        // stops playback, clears the URL and finishes the screen.
        screen.onBackPressed();
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertTrue(device.isPlaying());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        assertTrue(Screens.dialogShows("是否退出投屏？"));
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(device.isPlaying());
        assertNull(device.getUrl());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withNoDeviceTheCastFailsAndTheScreenCloses() {
        // No device was selected here, so the cast has no target.
        TPActivity screen = castSong();
        assertEquals("投屏错误，请重试", Screens.toast());
        assertTrue(screen.isFinishing());
    }
}
