/*
 * Tests TextActivity, which Videos.open brings up through 添加文字, in native graphics mode so that
 * text is really drawn into frames. addRedText types 文字, picks the third colour and confirms,
 * leaving one sticker view in rl_sticker. Tests then either drag it and save, counting red pixels
 * in the first frames of the saved and sample videos, or drag it onto the delete hint, or save
 * with no text at all.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.Videos;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

    private TextActivity screen;

    @Before
    public void open() throws Exception {
        screen = Videos.open("添加文字");
    }

    /** Pixels of the first frame that are clearly red, in the columns from x0 up to x1. */
    private static int red(String video, int x0, int x1) throws Exception {
        // The frame is read as 3 bytes per pixel in rows of 320 pixels, so a pixel's column is i /
        // 3 % 320. For example, i = 990 gives pixel 330, which is column 10 of the second row. A
        // pixel counts as red when its first byte is above 160 and the other two are below 90.
        byte[] frame = Videos.firstFrame(video);
        int count = 0;
        for (int i = 0; i < frame.length; i += 3) {
            int x = i / 3 % 320;
            if (x >= x0 && x < x1 && (frame[i] & 0xFF) > 160 && (frame[i + 1] & 0xFF) < 90 && (frame[i + 2] & 0xFF) < 90) {
                count++;
            }
        }
        return count;
    }

    /** Types the text, picks the third colour (red) and adds the text over the video. */
    private View addRedText() {
        screen.findViewById(R.id.ib_add_text).performClick();
        ((EditText) screen.findViewById(R.id.et_content)).setText("文字");
        RecyclerView colours = screen.findViewById(R.id.recycler_text_color);
        // settle between steps lets posted layout and click handling run before the next view is
        // used. The third colour row, index 2, must turn tv_tag red.
        Videos.settle();
        colours.getChildAt(2).performClick();
        assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.tv_tag)).getCurrentTextColor());
        Videos.settle();
        screen.findViewById(R.id.tv_sure).performClick();
        Videos.settle();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.rl_sticker)).getChildCount());
        return ((ViewGroup) screen.findViewById(R.id.rl_sticker)).getChildAt(0);
    }

    @Test
    public void typedTextInAPickedColourIsBurntIntoTheSavedVideoWhereItWasPlaced() throws Exception {
        // the layer over the video has the video's size (320x192); the text starts in its middle
        Videos.drag(addRedText(), 160, 96, 60, 40);
        screen.findViewById(R.id.topbar_right_btn).performClick();
        String saved = Videos.saved();
        assertEquals(0, red(Videos.sample(), 0, 320));
        assertTrue(red(saved, 0, 130) > 20);
        assertEquals(0, red(saved, 130, 320));
    }

    @Test
    public void textDraggedOntoTheDeleteHintIsRemoved() throws Exception {
        View text = addRedText();
        // A drag down to y 300 keeps the sticker; a further drag from 300 to 450 ends on the
        // delete hint and removes it.
        Videos.drag(text, 160, 96, 160, 300);
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.rl_sticker)).getChildCount());
        Videos.drag(text, 160, 300, 160, 450);
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.rl_sticker)).getChildCount());
    }

    @Test
    public void noTextSaysThereIsNothingToSave() throws Exception {
        // With no sticker added, saving shows the 未添加文字 dialog instead of writing a file.
        screen.findViewById(R.id.topbar_right_btn).performClick();
        Videos.settle();
        assertTrue(Screens.dialogShows("未添加文字，无需保存"));
    }
}
