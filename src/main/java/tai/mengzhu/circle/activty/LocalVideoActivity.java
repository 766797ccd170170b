package tai.mengzhu.circle.activty;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.besrf.mcsens.mkerhs.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import f.h.a.h0;
import f.l.a.p.f_2;
import lib.media.picker.model.FileItem;

import i.q;

import java.util.ArrayList;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.LocalFileAdapter;
import tai.mengzhu.circle.decoration.GridSpacingDecoration;

/**
 * Shows local videos in a two-column grid, loaded page by page as the list scrolls.
 */
public class LocalVideoActivity extends BaseActivity {

    @BindView
    QMUITopBarLayout topbar;
    @BindView
    RecyclerView list;
    @BindView
    QMUIEmptyView empty_view;


    private LocalFileAdapter adapter;
    private FileItem currentItem;
    private boolean hasLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local;
    }

    @Override
    protected void init() {
        topbar.v("本地视频播放");
        topbar.r(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        setupList();
    }

    private void setupList() {
        list.setLayoutManager(new GridLayoutManager(context, 2));
        list.k(new GridSpacingDecoration(2, f_2.a(context, 24), f_2.a(context, 20)));
        adapter = new LocalFileAdapter();
        list.setAdapter(adapter);

        adapter.B0(this::onVideoItemClick);

        adapter.e0().t(true);
        adapter.e0().v(1);

        // Either storage permission is enough to start loading.
        if (h0.f(context, "android.permission.MANAGE_EXTERNAL_STORAGE") || h0.f(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            requestVideos();
        } else {
            empty_view.L(false, "未授予储存权限，无法获取本地视频", "", "去授权", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    f.m.a.k.b.a.a(activity, "用于获取本地视频", new f.m.a.k.b.a.a_2() {
                        @Override
                        public void a() {
                        }
                        @Override
                        public void b() {
                            requestVideos();
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            });
        }
        adapter.e0().u(this::loadNextPage);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        currentItem = this.adapter.c0(position);
        SimplePlayer.start(context, currentItem.getName(), currentItem.getPath());
    }

    /**
     * Page 0 replaces the list; higher pages are appended.
     */
    private int pageIndex = 0;

    private void loadNextPage() {
        // Incremented before the request, so the first loaded-more page is 1.
        pageIndex++;
        requestVideos();
    }

    private void requestVideos() {
        f.m.a.k.a.t(context, pageIndex, this::handleVideoResult);
    }

    private q handleVideoResult(ArrayList<FileItem> fileItems) {
        // The result may arrive off the UI thread, so views are updated through a post.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                hasLoaded = true;
                showVideos(fileItems);
            }
        });
        // Only the side effect matters; the callback's return value is not used.
        return null;
    }


    private void showVideos(ArrayList<FileItem> fileItems) {
        // An empty first page shows the empty view; an empty later page marks load-more as
        // finished.
        if (fileItems.size() > 0) {
            if (pageIndex == 0) {
                empty_view.H();
                adapter.w0(fileItems);
            } else {
                adapter.H(fileItems);
                adapter.e0().p();
            }
        } else {
            if (pageIndex == 0) {
                empty_view.L(false, "暂无视频文件", null, null, null);
            } else {
                adapter.e0().q(true);
            }
        }
        Log.d("TAG", "loadOver: " + adapter.U().size());
        Log.d("TAG", "mPageIndex: " + pageIndex);
    }
}
