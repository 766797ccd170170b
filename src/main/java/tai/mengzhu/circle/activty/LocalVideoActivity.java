/*
 * Shows local videos page by page in a two-column grid and opens the tapped video in SimplePlayer.
 * setupList configures the grid and load-more, then requests page 0 if h0.f returns true for
 * either storage permission; otherwise it puts a permission button in the empty view. Each request
 * passes pageIndex to f.m.a.k.a.t, whose callback posts the list to the UI thread through topbar.
 * showVideos replaces the data for page 0 and appends later pages. pageIndex is the shared state,
 * and loadNextPage raises it before each further request.
 */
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
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import lib.media.picker.model.FileItem;

import kotlin.Unit;

import java.util.ArrayList;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.LocalFileAdapter;
import tai.mengzhu.circle.decoration.GridSpacingDecoration;

public class LocalVideoActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler_local)
    RecyclerView list;
    @BindView(R.id.empty_view)
    QMUIEmptyView empty_view;


    private LocalFileAdapter adapter;
    /**
     * The last tapped item, set in onVideoItemClick.
     */
    private FileItem currentItem;
    /**
     * Set to true once a page result reaches the UI thread.
     */
    private boolean hasLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local;
    }

    @Override
    protected void init() {
        topbar.setTitle("本地视频播放");
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        setupList();
    }

    private void setupList() {
        list.setLayoutManager(new GridLayoutManager(context, 2));
        // Two columns, with 24 dp and 20 dp spacing converted to pixels for GridSpacingDecoration.
        list.addItemDecoration(new GridSpacingDecoration(2, QMUIDisplayHelper.dp2px(context, 24), QMUIDisplayHelper.dp2px(context, 20)));
        adapter = new LocalFileAdapter();
        list.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onVideoItemClick);

        // With auto load-more and a preload number of 1, the next page is requested when the list
        // scrolls within one item of its end.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setPreLoadNumber(1);

        if (h0.f(context, "android.permission.MANAGE_EXTERNAL_STORAGE") || h0.f(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            requestVideos();
        } else {
            empty_view.show(false, "未授予储存权限，无法获取本地视频", "", "去授权", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the b() callback starts the request; a() does nothing.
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
        // Every page after page 0 arrives through this listener, with each one going through
        // loadNextPage.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Reads the row from the adapter field, not from the lambda parameter of the same name, and
     * starts SimplePlayer with the item's name and path.
     */
    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        currentItem = this.adapter.getItem(position);
        SimplePlayer.start(context, currentItem.getName(), currentItem.getPath());
    }

    /**
     * Zero-based page number. In showVideos, 0 means replace the list and any higher value means
     * append.
     */
    private int pageIndex = 0;

    private void loadNextPage() {
        // Raised before the request, so showVideos sees the page that was asked for; after page 0,
        // the first load-more asks for page 1.
        pageIndex++;
        requestVideos();
    }

    private void requestVideos() {
        f.m.a.k.a.t(context, pageIndex, this::handleVideoResult);
    }

    /**
     * Callback from f.m.a.k.a.t. Posting through topbar means the views are touched on the UI
     * thread, and null is returned as the Kotlin Unit result.
     */
    private Unit handleVideoResult(ArrayList<FileItem> fileItems) {
        topbar.post(new Runnable() {
            @Override
            public void run() {
                hasLoaded = true;
                showVideos(fileItems);
            }
        });
        return null;
    }


    private void showVideos(ArrayList<FileItem> fileItems) {
        // There are four cases. Items on page 0 replace the data and hide the empty view. Items on
        // a later page are appended and load-more is marked complete. No items on page 0 shows the
        // no-videos message. No items on a later page ends load-more, with true hiding the end
        // footer.
        if (fileItems.size() > 0) {
            if (pageIndex == 0) {
                empty_view.hide();
                adapter.setList(fileItems);
            } else {
                adapter.addData(fileItems);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            if (pageIndex == 0) {
                empty_view.show(false, "暂无视频文件", null, null, null);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
        // Logs the total row count and the current page under the tag TAG.
        Log.d("TAG", "loadOver: " + adapter.getData().size());
        Log.d("TAG", "mPageIndex: " + pageIndex);
    }
}
