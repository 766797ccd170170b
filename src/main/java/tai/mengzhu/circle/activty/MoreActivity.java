/*
 * Shows one set of articles in a two-column grid, chosen by the intent's int extra "type", and
 * lets the user add or remove likes and collections. Types 1 to 4 show fixed slices of
 * ArticleDao.getAll() under a ranking title, type 5 shows favourites, type 6 shows collected
 * items, and any other value shows an empty list with the empty_ui layout. A tap opens
 * ArticleDetailActivity. A long press opens an add dialog, or on the type 5 and 6 pages a removal
 * confirmation. Every change made through ArticleDao posts a RefreshEvent on the default EventBus.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.ArticleHomeAdapter;
import tai.mengzhu.circle.decoration.GridSpacingDecoration;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.RefreshEvent;
import tai.mengzhu.circle.util.ArticleDao;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class MoreActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;

    private ArticleHomeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void init() {
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        // Defaults to -1 when the extra is missing. That value falls through to the switch
        // default, leaving no title and an empty list.
        int type = getIntent().getIntExtra("type", -1);
        setupList(type);
    }

    /**
     * type comes from the click lambda in setupList. Outside the likes and collections pages, a
     * toast hints at long-press before the detail page opens.
     */
    private void onItemClick(int type, BaseQuickAdapter adapter, View view, int position) {
        if (type != 5 && type != 6) {
            Toast.makeText(activity, "长按添加喜欢或收藏",Toast.LENGTH_SHORT).show();
        }
        ArticleModel item = this.adapter.getItem(position);
        ArticleDetailActivity.start(context, item);
    }

    // 辅助方法：准备列表数据
    private void setupList(int type) {
        // Starts as an empty list, so an unknown type still passes setList a list and the empty
        // view appears.
        List<ArticleModel> data = new ArrayList<>();
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        rv.addItemDecoration(new GridSpacingDecoration(2, QMUIDisplayHelper.dp2px(context, 12), QMUIDisplayHelper.dp2px(context, 12)));
        adapter = new ArticleHomeAdapter();
        rv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_ui);
        // The add dialog is the default; cases 5 and 6 replace it with a removal confirmation.
        adapter.setOnItemLongClickListener(this::showLikeOrCollectDialog);

        switch (type) {
            case 1:
                topbar.setTitle("热门榜单");
                // subList(60, 90) takes indexes 60 to 89, which is 30 items. Each ranking is a
                // 30-item window: 0–29 recent, 60–89 hot, 90–119 popular, 120–149 high score.
                data = ArticleDao.getAll().subList(60, 90);
                break;
            case 2:
                topbar.setTitle("人气榜单");
                data = ArticleDao.getAll().subList(90, 120);
                break;
            case 3:
                topbar.setTitle("高分榜单");
                data = ArticleDao.getAll().subList(120, 150);
                break;
            case 4:
                topbar.setTitle("最近上映");
                data = ArticleDao.getAll().subList(0, 30);
                break;
            case 5:
                topbar.setTitle("我的喜欢");
                data = ArticleDao.getFavorites();
                adapter.setOnItemLongClickListener(this::confirmRemoveLike);
                break;
            case 6:
                topbar.setTitle("我的收藏");
                data = ArticleDao.getCollected();
                adapter.setOnItemLongClickListener(this::confirmRemoveCollection);
                break;
            default:
                break;
        }
        adapter.setList(data);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(type, adapter1, view, position));

    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Item 0 adds a like and item 1 adds to the collection. A like or sc value already equal to 1
     * only shows a toast, so the toggle is never called for an item already marked.
     */
    private boolean showLikeOrCollectDialog(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        builder.setTitle("请选择添加收藏或喜欢");
        builder.addItems(new CharSequence[]{"添加喜欢", "添加收藏"}, (dialog, which) -> {
            if (which == 0) {
                if (this.adapter.getItem(position).like == 1) {
                    Toast.makeText(activity, "已添加喜欢，不可重复添加",Toast.LENGTH_SHORT).show();
                } else {
                    ArticleDao.toggleFavorite(this.adapter.getItem(position));
                    EventBus.getDefault().post(new RefreshEvent());
                    Toast.makeText(activity, "已添加喜欢",Toast.LENGTH_SHORT).show();
                }
            } else if (which == 1) {
                if (this.adapter.getItem(position).sc == 1) {
                    Toast.makeText(activity, "已添加收藏，不可重复添加",Toast.LENGTH_SHORT).show();
                } else {
                    ArticleDao.toggleCollected(this.adapter.getItem(position));
                    EventBus.getDefault().post(new RefreshEvent());
                    Toast.makeText(activity, "已添加收藏",Toast.LENGTH_SHORT).show();
                }
            }
            dialog.dismiss();
        });
        builder.show();
        // Returning true marks the long press as consumed.
        return true;
    }

    /**
     * The item is read before removeAt because after the removal the same position would point at
     * the next row.
     */
    private boolean confirmRemoveLike(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("是否移除喜欢");
        builder.addAction("取消", (dialog, which) -> dialog.dismiss());
        builder.addAction("确认", (dialog, which) -> {
            ArticleDao.toggleFavorite(this.adapter.getItem(position));
            this.adapter.removeAt(position);
            dialog.dismiss();
            EventBus.getDefault().post(new RefreshEvent());
        });
        builder.show();
        return true;
    }

    /**
     * Works like confirmRemoveLike but for the collected flag: toggle, remove the row, then post
     * RefreshEvent.
     */
    private boolean confirmRemoveCollection(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("是否移除收藏");
        builder.addAction("取消", (dialog, which) -> dialog.dismiss());
        builder.addAction("确认", (dialog, which) -> {
            ArticleDao.toggleCollected(this.adapter.getItem(position));
            this.adapter.removeAt(position);
            EventBus.getDefault().post(new RefreshEvent());
            dialog.dismiss();
        });
        builder.show();
        return true;
    }
}
