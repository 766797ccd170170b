/*
 * Shows RecodModel records stored with LitePal in a two-column grid, highest id first, and opens
 * SimplePlayer on a tapped record's path. The topbar and list fields are filled by
 * HistoryActivity_ViewBinding and must be bound before init uses them; init sets up the top bar,
 * then the grid, which loads its data once.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.RecordAdapter;
import tai.mengzhu.circle.decoration.GridSpacingDecoration;
import tai.mengzhu.circle.entity.RecodModel;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.recycler_local)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private RecordAdapter historyAdapter;
    /**
     * Last tapped record; it is still held after the player starts.
     */
    private RecodModel selectedModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void init() {
        topbar.setTitle("编辑历史");
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(this::onBackClicked);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        list.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The span count 2 must match the GridLayoutManager's; both spacings are converted from dp
        // to pixels for the screen's density.
        list.addItemDecoration(new GridSpacingDecoration(2,
                QMUIDisplayHelper.dp2px(mContext, 24),
                QMUIDisplayHelper.dp2px(mContext, 20)));

        historyAdapter = new RecordAdapter();
        list.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener(this::onItemClick);
        loadRecords();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The position comes straight from the click, so it indexes the list that loadRecords set.
        selectedModel = historyAdapter.getItem(position);
        SimplePlayer.start(mContext, "视频详情", selectedModel.path);
    }

    private void loadRecords() {
        // Ordering by id descending puts the rows with the highest ids first; this runs only from
        // init, so records added later appear only when the screen is opened again.
        List<RecodModel> recordList = LitePal.order("id desc").find(RecodModel.class);
        historyAdapter.setList(recordList);
    }
}
