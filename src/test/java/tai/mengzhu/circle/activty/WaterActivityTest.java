/*
 * Tests the 清灰 screen. The seek bar sets the frequency shown in curRate. Tapping start plays a
 * sine wave at that frequency through AudioTrack and relabels the button 停止, and a second tap
 * stops it. A ShadowAudioTrack listener keeps only the first buffer and format written, so the
 * test can check the wave's channel count and period.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.besrf.mcsens.mkerhs.R;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.util.SineWavePlayer;

@RunWith(RobolectricTestRunner.class)
public class WaterActivityTest {

    @Test
    public void startPlaysTheShownFrequencyAndTappingAgainStops() throws Exception {
        WaterActivity screen = Screens.<WaterActivity>open("清灰").get();
        SeekBar bar = screen.findViewById(R.id.seekBar);
        // Idling lets layout run, so the bar has a height before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the bar can be seen and dragged", bar.getHeight() > 0);
        assertNull("no framework title bar", screen.getActionBar());
        bar.setProgress(20);
        TextView curRate = screen.findViewById(R.id.curRate);
        // Progress 20 must show 500, the frequency whose period is checked below.
        assertEquals("500", curRate.getText().toString());

        AtomicReference<byte[]> written = new AtomicReference<>();
        AtomicReference<AudioFormat> channels = new AtomicReference<>();
        CountDownLatch played = new CountDownLatch(1);
        // compareAndSet keeps the first buffer and format only, so later writes do not replace
        // what is checked. The latch releases the wait on the first write.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            written.compareAndSet(null, data);
            channels.compareAndSet(null, format);
            played.countDown();
        });
        TextView startBtn = screen.findViewById(R.id.startBtn);
        startBtn.performClick();
        // Playback writes from another thread, so the test waits up to 5 s for the first buffer.
        assertTrue(played.await(5, TimeUnit.SECONDS));
        assertTrue(SineWavePlayer.playing);
        assertEquals("停止", startBtn.getText().toString());
        // one sine period is 44100 / 500 = 88 samples long, each sample a frame of its own: the
        // wave repeats after it, not before
        assertEquals(1, channels.get().getChannelCount());
        byte[] wave = written.get();
        assertNotNull(wave);
        assertEquals(wave[5], wave[5 + 88]);
        // Half a period later, 44 samples on, the sine is at the opposite phase, so the value
        // there must differ.
        assertTrue(wave[5] != wave[5 + 44]);

        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced button take the next tap
        startBtn.performClick();
        assertFalse(SineWavePlayer.playing);
        // Stopping restores the 开始清理 (start cleaning) label and clears SineWavePlayer.playing.
        assertEquals("开始清理", startBtn.getText().toString());
    }
}
