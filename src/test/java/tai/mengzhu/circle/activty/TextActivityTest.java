package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.Videos;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

    private TextActivity screen;

    @Before
    public void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class).putExtra("videoPath", Videos.sample());
        screen = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        Videos.play(screen);
    }

    /** Pixels of the first frame that are clearly red. */
    private static int red(String video) throws Exception {
        byte[] frame = Videos.firstFrame(video);
        int count = 0;
        for (int i = 0; i < frame.length; i += 3) {
            if ((frame[i] & 0xFF) > 160 && (frame[i + 1] & 0xFF) < 90 && (frame[i + 2] & 0xFF) < 90) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void typedTextInAPickedColourIsBurntIntoTheSavedVideo() throws Exception {
        screen.findViewById(R.id.ib_add_text).performClick();
        ((EditText) screen.findViewById(R.id.et_content)).setText("文字");
        RecyclerView colours = screen.findViewById(R.id.recycler_text_color);
        Videos.settle();
        colours.getChildAt(2).performClick();
        assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.tv_tag)).getCurrentTextColor());
        Videos.settle();
        screen.findViewById(R.id.tv_sure).performClick();
        Videos.settle();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.rl_sticker)).getChildCount());
        screen.findViewById(R.id.topbar_right_btn).performClick();
        String saved = Videos.saved();
        assertEquals(0, red(Videos.sample()));
        assertTrue(red(saved) > 20);
    }

    @Test
    public void noTextSaysThereIsNothingToSave() throws Exception {
        screen.findViewById(R.id.topbar_right_btn).performClick();
        Videos.settle();
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未添加文字，无需保存"));
    }
}
