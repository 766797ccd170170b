package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.besrf.mcsens.mkerhs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.Videos;

@RunWith(RobolectricTestRunner.class)
public class RotateActivityTest {

    private RotateActivity screen;

    @Before
    public void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RotateActivity.class).putExtra("videoPath", Videos.sample());
        screen = Robolectric.buildActivity(RotateActivity.class, intent).setup().get();
        Videos.play(screen);
    }

    @Test
    public void eachTapTurnsThePreviewAndSaveWritesTheTurnedVideo() throws Exception {
        screen.findViewById(R.id.rotateButton).performClick();
        assertEquals(270f, screen.findViewById(R.id.textureView).getRotation(), 0);
        screen.findViewById(R.id.topbar_right_btn).performClick();
        int[] saved = Videos.probe(Videos.saved());
        assertEquals(192, saved[0]);
        assertEquals(320, saved[1]);
    }

    @Test
    public void unturnedSaysThereIsNothingToSave() throws Exception {
        screen.findViewById(R.id.topbar_right_btn).performClick();
        Videos.settle();
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未旋转，无需保存"));
    }
}
