/*
 * Robolectric tests for the duration-clipping screen, opened through the Videos helper under its
 * launcher title. Each test either drags the two thumbs of the range bar or leaves them alone,
 * taps the top-bar save button, then checks the estimated-duration label, the probed length of the
 * saved file or the dialog that says nothing changed.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.besrf.mcsens.mkerhs.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.LauncherActivity;
import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.Videos;

@RunWith(RobolectricTestRunner.class)
public class ClippingTimeActivityTest {

    private ClippingTimeActivity screen;

    @Before
    public void open() throws Exception {
        screen = Videos.open("视频时长裁剪");
    }

    /** Drags on the range bar from one share of its track to another. */
    private void drag(float from, float to) {
        // The track is taken as the bar width minus 24 dp of padding on each side, so a share of 0
        // is the left end and 1 the right end; with a 300 px track, 0.25 lands 75 px past the
        // padding. Both touch points sit at y = 10.
        View bar = screen.findViewById(R.id.sbRangeTime);
        float pad = 24 * bar.getResources().getDisplayMetrics().density;
        float track = bar.getWidth() - 2 * pad;
        Videos.drag(bar, pad + track * from, 10, pad + track * to, 10);
    }

    @Test
    public void aChosenRangeIsSavedAsAShorterVideo() throws Exception {
        // Left thumb to a quarter, then right thumb from the end to three quarters, which keeps
        // half the track; half of the full 00:04 range gives 00:02.
        drag(0, 0.25f);
        drag(1, 0.75f);
        assertEquals("预估裁剪后时长：00:02", Screens.text(screen, R.id.tvClippingTime));
        screen.findViewById(R.id.topbar_right_btn).performClick();
        int[] saved = Videos.probe(Videos.saved());
        // The third probed number must be within 150 of 2000, matching the two-second estimate.
        assertEquals(2000, saved[2], 150);
    }

    @Test
    public void theWholeRangeSaysThereIsNothingToSave() throws Exception {
        assertEquals("预估裁剪后时长：00:04", Screens.text(screen, R.id.tvClippingTime));
        screen.findViewById(R.id.topbar_right_btn).performClick();
        Videos.settle();
        assertTrue(Screens.dialogShows("没有裁剪，无需保存！"));
    }

    @Test
    public void aVideoWhoseNameHasNoExtensionIsSavedAsMp4() throws Exception {
        screen = Videos.open(Robolectric.setupActivity(LauncherActivity.class), "视频时长裁剪", "样片");
        drag(0, 0.25f);
        screen.findViewById(R.id.topbar_right_btn).performClick();
        String saved = Videos.saved();
        // getParent drops the trailing separator, so one is added back to compare with the video
        // directory.
        assertEquals(App.getInstance().getVideoDir(), new File(saved).getParent() + "/");
        assertTrue(saved.endsWith(".mp4"));
    }
}
