/*
 * Tests the video cast screen. A video left as it is goes to TPActivity under its own path, while
 * a trimmed and captioned one is first exported and the exported file is what gets cast. Setup
 * puts a 4 s clip on the device and opens the screen through ImageTPActivityTest.open. It then
 * hands the VideoView a MediaPlayer prepared by hand, since Robolectric decodes no media. cast()
 * taps the top-bar button and polls for the started TPActivity intent, so the export callbacks
 * have time to run.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import com.besrf.mcsens.mkerhs.R;

import lib.media.picker.model.FileItem;
import lib.media.widget.VideoCropSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.MediaFiles;
import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.Videos;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTPActivityTest {

    private String clip;
    private VideoTPActivity screen;

    /** A 4 s, 320x192 video on the device, picked from the launcher and loaded by the player. */
    @Before
    public void open() throws Exception {
        MediaFiles.install();
        clip = Videos.onDevice("clip.mp4");
        screen = ImageTPActivityTest.open("视频投屏", 0);
        VideoView video = screen.findViewById(R.id.video_view);
        // The 4000 ms duration matches the 4000 that the crop bar's right end is later expected to
        // read.
        shadowOf(video).setDuration(4000);
        // the screen starts the player it is handed: one that has the video
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // The media info registered above is what ShadowMediaPlayer looks up for this data source
        // when the player is set up and prepared.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(clip);
        player.prepare();
        // The view's prepared listener is called by hand, the way a real player would call it
        // after preparing.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        Videos.settle();
    }

    /** Waits for the cast screen the video screen opens. */
    private FileItem cast() throws Exception {
        screen.findViewById(R.id.topbar_right_btn).performClick();
        // This loop polls for up to 60 s in 50 ms steps. It idles the main looper each round so
        // that posted work and the export's callbacks reach the screen.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null) {
                assertEquals(TPActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(2, intent.getIntExtra("TYPE", 0));
                // IS_MUTE must be true because each test taps mute before casting.
                assertTrue(intent.getBooleanExtra("IS_MUTE", false));
                return intent.getParcelableExtra("MODEL");
            }
            // The loop fails at once if the export reports 视频编辑失败 (video edit failed), instead of
            // waiting out the whole minute.
            assertFalse("视频编辑失败".equals(Screens.toast()));
        }
        throw new AssertionError("nothing is cast");
    }

    @Test
    public void anUntouchedVideoIsCastAsItIsWithTheMuteChoice() throws Exception {
        VideoView video = screen.findViewById(R.id.video_view);
        screen.findViewById(R.id.playButton).performClick();
        // The player is already running once prepared, so the first tap pauses it and the second
        // resumes it.
        assertFalse(video.isPlaying());
        screen.findViewById(R.id.playButton).performClick();
        assertTrue(video.isPlaying());
        screen.findViewById(R.id.iv_mute).performClick();
        assertEquals("已静音", Screens.toast());
        assertEquals(clip, cast().getPath());
    }

    @Test
    public void aTrimmedVideoWithTextIsExportedAndThatIsCast() throws Exception {
        screen.findViewById(R.id.cropButton).performClick();
        VideoCropSeekBar bar = screen.findViewById(R.id.video_crop_seek_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(4000, bar.getRightSlideSecond());
        // After bar.q(1000, 3000), the export is expected to last 2000 ms, as checked below with
        // 300 ms of slack.
        bar.q(1000, 3000);
        screen.findViewById(R.id.textButton).performClick();
        ((EditText) screen.findViewById(R.id.et_text)).setText("字幕");
        screen.findViewById(R.id.textConfirmButton).performClick();
        screen.findViewById(R.id.iv_mute).performClick();

        FileItem cast = cast();
        assertTrue(cast.getPath().startsWith(App.getInstance().getVideoDir()));
        // probe gives width, height and duration in ms, in that order, as the assertions read
        // them.
        int[] facts = Videos.probe(cast.getPath());
        assertEquals(320, facts[0]);
        assertEquals(192, facts[1]);
        assertEquals(2000, facts[2], 300);
        // The source clip has no near-white pixels in its first frame, so the more than 20 found
        // in the cast file show that the caption was drawn in.
        assertEquals(0, white(clip));
        assertTrue(white(cast.getPath()) > 20);
    }

    /** Pixels of the first frame that are near white. */
    private static int white(String video) throws Exception {
        byte[] frame = Videos.firstFrame(video);
        int count = 0;
        // The frame is read as RGB triples, so the loop steps three bytes per pixel. A pixel
        // counts as near white when all three channels are above 200 of 255.
        for (int i = 0; i < frame.length; i += 3) {
            if ((frame[i] & 0xFF) > 200 && (frame[i + 1] & 0xFF) > 200 && (frame[i + 2] & 0xFF) > 200) {
                count++;
            }
        }
        return count;
    }
}
