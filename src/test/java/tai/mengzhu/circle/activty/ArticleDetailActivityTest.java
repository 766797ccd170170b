/*
 * Checks that tapping a tip row on the launcher opens the article screen with that tip's title,
 * its text, and an image.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.besrf.mcsens.mkerhs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.LauncherActivity;
import tai.mengzhu.circle.Screens;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Test
    public void tappingATipOnTheLauncherShowsItsAssetText() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // Runs the launcher's posted work so that the tip rows exist before the text is searched.
        // The row is the parent of the title text, so that is what gets clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) Screens.find(launcher.getWindow().getDecorView(), "换手机前这几件事不能忘！").getParent()).performClick();

        Activity article = Screens.started(launcher).get();
        assertEquals("换手机前这几件事不能忘！", Screens.text(article, R.id.title));
        // The expected body ends with a line break, so the text is shown exactly as stored,
        // trailing newline included.
        assertEquals("换手机前别忘了：导出聊天记录，解绑旧设备，取出存储卡。\n", Screens.text(article, R.id.content));
        assertNotNull(((ImageView) article.findViewById(R.id.img)).getDrawable());
    }
}
