package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.besrf.mcsens.mkerhs.R;
import com.toupin.lib.screening.model.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        AudioTPActivityTest.shown(list).getChildAt(0).findViewById(R.id.iv_tp).performClick();
        TPActivity screen = Screens.<TPActivity>started(list).get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The latest toast (utilcode's ToastUtils shows the text in its own view) says this. */
    private static boolean toasted(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && Screens.find(toast.getView(), text) != null;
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
        assertTrue(toasted("已静音"));
        assertTrue(device.isMuted());

        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.tap(dialog.getWindow().getDecorView(), "取消");
        assertTrue(device.isPlaying());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.find(dialog.getWindow().getDecorView(), "是否退出投屏？") != null);
        Screens.tap(dialog.getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(device.isPlaying());
        assertNull(device.getUrl());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withNoDeviceTheCastFailsAndTheScreenCloses() {
        TPActivity screen = castSong();
        assertTrue(toasted("投屏错误，请重试"));
        assertTrue(screen.isFinishing());
    }
}
