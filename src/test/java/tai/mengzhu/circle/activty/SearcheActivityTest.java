/*
 * Tests search started from the launcher. search types into launcher_search, opens the 搜索结果 screen
 * from that launcher, and returns its list through MoreActivityTest.shown. 灯塔 must give ten
 * results whose titles all contain it, and a text matching no title shows 暂无数据.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.LauncherActivity;
import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.adapter.ArticleSearchAdapter;
import tai.mengzhu.circle.entity.ArticleModel;

@RunWith(RobolectricTestRunner.class)
public class SearcheActivityTest {

    private static RecyclerView search(String text) {
        // Each call sets up a new LauncherActivity, so every search types into a field on a new
        // screen.
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        ((EditText) launcher.findViewById(R.id.launcher_search)).setText(text);
        return MoreActivityTest.shown(Screens.open(launcher, "搜索结果").get());
    }

    @Test
    public void searchFromTheLauncherListsTheTitlesContainingTheText() {
        ArticleSearchAdapter found = (ArticleSearchAdapter) search("灯塔").getAdapter();
        assertEquals(10, found.getData().size());
        for (ArticleModel article : found.getData()) {
            assertTrue(article.title, article.title.contains("灯塔"));
        }
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyLayout() {
        assertNotNull(Screens.find(search("没有这个标题"), "暂无数据"));
    }
}
