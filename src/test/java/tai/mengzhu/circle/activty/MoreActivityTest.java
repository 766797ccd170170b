/*
 * Robolectric tests for the list screens reached through 热门榜单, 我的喜欢 and 我的收藏. Each test opens a
 * screen through Screens, uses shown to drain the main looper and get the RecyclerView with id rv,
 * then acts on the first row and checks toasts, the favourites in ArticleDao and the started
 * article screen. shown and longPressFirst are package-visible statics that MusicActivityTest and
 * SearcheActivityTest also call.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.util.ArticleDao;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    /**
     * Idles the main looper first, so adapter updates and layout posted to it have run before the
     * RecyclerView's rows are read.
     */
    static RecyclerView shown(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.rv);
    }

    /** Long-presses the first row and picks a dialog entry (menu items and buttons alike). */
    static void longPressFirst(Activity screen, String choice) {
        shown(screen).getChildAt(0).performLongClick();
        // Screens.find returns the view showing the text. If that view has no click listener, its
        // parent is clicked instead, so labels inside clickable dialog items and plain buttons
        // both work.
        View text = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
        (text.hasOnClickListeners() ? text : (View) text.getParent()).performClick();
    }

    @Test
    public void rankingListShowsItsSliceOfTheDatabaseInTwoColumns() {
        RecyclerView list = shown(Screens.open("热门榜单").get());
        // The ranking screen holds 30 rows in a two-column grid, with 星光花园 in the first row.
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertNotNull(Screens.find(list.getChildAt(0), "星光花园"));
    }

    @Test
    public void longPressAddsALikeThatMyLikesListsAndRemovesOnConfirm() {
        longPressFirst(Screens.open("热门榜单").get(), "添加喜欢");
        assertEquals("已添加喜欢", ShadowToast.getTextOfLatestToast());

        Activity likes = Screens.open("我的喜欢").get();
        assertNotNull(Screens.find(shown(likes), "星光花园"));
        // Confirming removal empties the stored favourites. The same activity is then read again,
        // so its list must refresh in place to its 暂无数据 empty view.
        longPressFirst(likes, "确认");
        assertTrue(ArticleDao.getFavorites().isEmpty());
        assertNotNull(Screens.find(shown(likes), "暂无数据"));
    }

    @Test
    public void addingACollectionTwiceIsRefused() {
        Activity hot = Screens.open("热门榜单").get();
        longPressFirst(hot, "添加收藏");
        assertEquals("已添加收藏", ShadowToast.getTextOfLatestToast());
        // A second add of the same row is refused with its own toast, and the collection list
        // afterwards holds exactly one entry.
        longPressFirst(hot, "添加收藏");
        assertEquals("已添加收藏，不可重复添加", ShadowToast.getTextOfLatestToast());

        RecyclerView collected = shown(Screens.open("我的收藏").get());
        assertEquals(1, collected.getAdapter().getItemCount());
        assertNotNull(Screens.find(collected, "星光花园"));
    }

    @Test
    public void tappingARowOpensTheArticleScreenWithThatArticle() {
        Activity hot = Screens.open("热门榜单").get();
        // Clicking the first row starts the article screen, and Screens.started gives its
        // controller. The content must begin with the title in 《》 and end with the genre, year and
        // score line.
        shown(hot).getChildAt(0).performClick();
        Activity article = Screens.started(hot).get();
        assertEquals("星光花园", Screens.text(article, R.id.title));
        String text = Screens.text(article, R.id.content);
        assertTrue(text, text.startsWith("《星光花园》") && text.endsWith("喜剧 · 2022年 · 评分 8.7"));
    }
}
