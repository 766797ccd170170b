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
import f.l.a.p.f_2;

/**
 * Shows one article list chosen by the "type" extra; types 5 and 6 show liked and collected items
 * and let long-press remove them.
 */
public class MoreActivity extends BaseActivity {

    @BindView
    QMUITopBarLayout topbar;
    @BindView
    RecyclerView rv;

    private ArticleHomeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void init() {
        topbar.r(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        // Missing extra gives -1, which falls to default and shows an empty list with the empty
        // layout.
        int type = getIntent().getIntExtra("type", -1);
        setupList(type);
    }

    private void onItemClick(int type, BaseQuickAdapter adapter, View view, int position) {
        // Lists other than favourites and collections hint that long-press adds the item.
        if (type != 5 && type != 6) {
            Toast.makeText(activity, "长按添加喜欢或收藏",Toast.LENGTH_SHORT).show();
        }
        ArticleModel item = this.adapter.c0(position);
        ArticleDetailActivity.start(context, item);
    }

    // 辅助方法：准备列表数据
    private void setupList(int type) {
        List<ArticleModel> data = new ArrayList<>();
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        rv.k(new GridSpacingDecoration(2, f_2.a(context, 12), f_2.a(context, 12)));
        adapter = new ArticleHomeAdapter();
        rv.setAdapter(adapter);
        adapter.t0(R.layout.empty_ui);
        adapter.D0(this::showLikeOrCollectDialog);

        switch (type) {
            case 1:
                topbar.v("热门榜单");
                // Fixed slices of 30 items each; subList throws if ArticleDao.getAll() holds fewer
                // than the upper bound.
                data = ArticleDao.getAll().subList(60, 90);
                break;
            case 2:
                topbar.v("人气榜单");
                data = ArticleDao.getAll().subList(90, 120);
                break;
            case 3:
                topbar.v("高分榜单");
                data = ArticleDao.getAll().subList(120, 150);
                break;
            case 4:
                topbar.v("最近上映");
                data = ArticleDao.getAll().subList(0, 30);
                break;
            case 5:
                topbar.v("我的喜欢");
                data = ArticleDao.getFavorites();
                // Replaces the add dialog set above, so long-press in this list removes instead.
                adapter.D0(this::confirmRemoveLike);
                break;
            case 6:
                topbar.v("我的收藏");
                data = ArticleDao.getCollected();
                adapter.D0(this::confirmRemoveCollection);
                break;
            default:
                break;
        }
        adapter.w0(data);
        adapter.B0((adapter1, view, position) -> onItemClick(type, adapter1, view, position));

    }

    private void onBackClick(View v) {
        finish();
    }

    private boolean showLikeOrCollectDialog(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.a builder = new QMUIDialog.a(context);
        builder.v("请选择添加收藏或喜欢");
        builder.D(new CharSequence[]{"添加喜欢", "添加收藏"}, (dialog, which) -> {
            if (which == 0) {
                // A value of 1 means already added, so toggling would remove it; the toggle runs
                // only when it is not 1.
                if (this.adapter.c0(position).like == 1) {
                    Toast.makeText(activity, "已添加喜欢，不可重复添加",Toast.LENGTH_SHORT).show();
                } else {
                    ArticleDao.toggleFavorite(this.adapter.c0(position));
                    // Other screens are told to refresh after the data changes.
                    EventBus.c().l(new RefreshEvent());
                    Toast.makeText(activity, "已添加喜欢",Toast.LENGTH_SHORT).show();
                }
            } else if (which == 1) {
                if (this.adapter.c0(position).sc == 1) {
                    Toast.makeText(activity, "已添加收藏，不可重复添加",Toast.LENGTH_SHORT).show();
                } else {
                    ArticleDao.toggleCollected(this.adapter.c0(position));
                    EventBus.c().l(new RefreshEvent());
                    Toast.makeText(activity, "已添加收藏",Toast.LENGTH_SHORT).show();
                }
            }
            dialog.dismiss();
        });
        builder.w();
        return true;
    }

    private boolean confirmRemoveLike(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.c_2 builder = new QMUIDialog.c_2(context);
        builder.v("是否移除喜欢");
        builder.c("取消", (dialog, which) -> dialog.dismiss());
        builder.c("确认", (dialog, which) -> {
            ArticleDao.toggleFavorite(this.adapter.c0(position));
            // The row is removed by position after toggling, so the item is read before removal.
            this.adapter.r0(position);
            dialog.dismiss();
            EventBus.c().l(new RefreshEvent());
        });
        builder.w();
        return true;
    }

    private boolean confirmRemoveCollection(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.c_2 builder = new QMUIDialog.c_2(context);
        builder.v("是否移除收藏");
        builder.c("取消", (dialog, which) -> dialog.dismiss());
        builder.c("确认", (dialog, which) -> {
            ArticleDao.toggleCollected(this.adapter.c0(position));
            this.adapter.r0(position);
            EventBus.c().l(new RefreshEvent());
            dialog.dismiss();
        });
        builder.w();
        return true;
    }
}
