/*
 * Robolectric test that picks the 1:1 ratio on the size-cropping screen, saves, and checks that
 * the probed width and height of the output are square and shrunk.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.besrf.mcsens.mkerhs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.Videos;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @Test
    public void aChosenRatioIsSavedAsASmallerVideo() throws Exception {
        CropActivity screen = Videos.open("尺寸裁剪");
        Screens.tap(screen.findViewById(R.id.recycler_crop), "1:1");
        Videos.settle();
        screen.findViewById(R.id.topbar_right_btn).performClick();
        int[] saved = Videos.probe(Videos.saved());
        // For 1:1, width and height may differ by at most 2 pixels.
        assertEquals(saved[0], saved[1], 2);
        // The saved height must fall in (120, 192].
        assertTrue(saved[1] <= 192 && saved[1] > 120);
    }
}
