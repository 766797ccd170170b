/*
 * Shows the articles whose titles match the "title" intent extra in a two-column grid, and lets
 * the user open them or mark them. init sets up the top bar and passes the extra to setupList,
 * which loads ArticleDao.searchByTitle into the adapter. A tap opens the detail screen. A long
 * press opens a two-item menu, and the choice is handled in onFavoriteChosen. Marking an article
 * goes through ArticleDao and then posts a RefreshEvent on the default EventBus, so other
 * subscribers can reload.
 */
package tai.mengzhu.circle.activty;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.greenrobot.eventbus.EventBus;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.ArticleSearchAdapter;
import tai.mengzhu.circle.decoration.GridSpacingDecoration;
import tai.mengzhu.circle.util.ArticleDao;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.RefreshEvent;

public class SearcheActivity extends BaseActivity {

    /**
     * Created once in setupList; the item callbacks read their article from it by position.
     */
    private ArticleSearchAdapter articleAdapter;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.rv)
    RecyclerView rv;

    private void setupList(String title) {
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        // Both gaps are 12 dp converted to pixels for the current screen, e.g. about 36 px at
        // density 3.
        rv.addItemDecoration(new GridSpacingDecoration(2, QMUIDisplayHelper.dp2px(context,12), QMUIDisplayHelper.dp2px(context, 12)));
        articleAdapter = new ArticleSearchAdapter();
        rv.setAdapter(articleAdapter);
        // A search with no matches shows the empty_ui layout instead of a blank grid.
        articleAdapter.setEmptyView(R.layout.empty_ui);
        articleAdapter.setList(ArticleDao.searchByTitle(title));
        articleAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        articleAdapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
    }
    private void onBackClicked(View view){
        finish();
    }
    /**
     * Shows a hint that a long press marks the item, then opens the detail screen for the tapped
     * article.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        ArticleModel articleModel= articleAdapter.getItem(position);
        Toast.makeText(activity,"长按添加喜欢或收藏",Toast.LENGTH_SHORT).show();

        ArticleDetailActivity.start(context,articleModel);

    }

    /**
     * which is the menu index from onItemLongClick: 0 is "添加喜欢" and 1 is "添加收藏". An article whose
     * flag is already 1 is left unchanged and only gets a warning toast; otherwise the DAO call
     * runs and a RefreshEvent follows. Any other index does nothing, and the dialog is dismissed
     * in every case.
     */
    private void onFavoriteChosen(int position, DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if (articleAdapter.getItem(position).like != 1) {
                    ArticleDao.toggleFavorite(articleAdapter.getItem(position));
                    Toast.makeText(activity, "已添加喜欢", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshEvent());

                } else {
                    Toast.makeText(activity, "已添加喜欢，不可重复添加", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (articleAdapter.getItem(position).sc != 1) {
                    ArticleDao.toggleCollected(articleAdapter.getItem(position));
                    Toast.makeText(activity, "已添加收藏", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshEvent());

                } else {
                    Toast.makeText(activity, "已添加收藏，不可重复添加", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        builder.setTitle("请选择添加收藏或喜欢");
        // position is captured here so the menu choice applies to the item that was long-pressed.
        builder.addItems(new CharSequence[]{"添加喜欢", "添加收藏"}, (dialog, which) -> onFavoriteChosen(position, dialog, which));
        builder.show();
        // Returning true reports the long press as handled.
        return true;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searche;
    }

    @Override
    protected void init() {
        topbar.setTitle( "搜索结果");
        topbar.addLeftImageButton( R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(v->onBackClicked(v));

        setupList(getIntent().getStringExtra("title"));

    }
}
