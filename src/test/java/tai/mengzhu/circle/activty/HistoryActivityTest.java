/*
 * Robolectric test of the edit-history list: records saved straight through LitePal appear in a
 * two-column grid newest first, and tapping one starts a player with that record's path and a
 * fixed title.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.entity.RecodModel;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Only the path is set before the LitePal save; the other fields keep their defaults.
     */
    private static void record(String path) {
        RecodModel model = new RecodModel();
        model.path = path;
        model.save();
    }

    @Test
    public void storedRecordsAreListedNewestFirstAndTappedOnePlays() {
        record("/videos/first.mp4");
        record("/videos/second.mp4");
        HistoryActivity screen = Screens.<HistoryActivity>open("编辑历史").get();
        // Idling the main looper lets the list load posted on opening finish before the adapter is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_local);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();

        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, adapter.getData().size());
        // Newest first: the record saved second sits at position 0.
        assertEquals("/videos/second.mp4", ((RecodModel) adapter.getData().get(0)).path);

        // Position 1 holds the older record, so its path must be the one passed to the player.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals("/videos/first.mp4", play.getStringExtra("path"));
        assertEquals("视频详情", play.getStringExtra("title"));
    }
}
