package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.besrf.mcsens.mkerhs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.Videos;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @Test
    public void aChosenRatioIsSavedAsASmallerVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("videoPath", Videos.sample());
        CropActivity screen = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        Videos.play(screen);
        Screens.tap(screen.findViewById(R.id.recycler_crop), "1:1");
        Videos.settle();
        screen.findViewById(R.id.topbar_right_btn).performClick();
        int[] saved = Videos.probe(Videos.saved());
        assertEquals(saved[0], saved[1], 2);
        assertTrue(saved[1] <= 192 && saved[1] > 120);
    }
}
