/*
 * Lists the video files kept in the app's video directory, newest first, lets the user add videos
 * through a media picker and plays one when tapped. Picked files are copied into that directory on
 * a worker thread, then the same reload runs as on start. The activity and adapter share one list,
 * videos: loadVideos refills it on the UI thread and its callers then post notifyDataSetChanged,
 * so the refresh follows the refill. init creates that list, the adapter and the picker launcher,
 * so it must run before the rest.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.besrf.mcsens.mkerhs.R;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import lib.media.picker.model.FileItem;
import lib.media.picker.model.PickRequest;
import lib.media.picker.result.PickResult;
import lib.media.picker.result.contract.PickerContract;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.LocalVideoAdapter;
import tai.mengzhu.circle.entity.LocalVideoInfo;
import tai.mengzhu.circle.entity.RefreshEvent;

public class AlbumPrivateActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    private LocalVideoAdapter adapter;

    private ActivityResultLauncher<PickRequest> launcher;

    /**
     * Shared with adapter by reference, so it is changed in place and never reassigned after init.
     */
    private List<LocalVideoInfo> videos;

    /**
     * Runs on a worker thread; the new rows are put into videos in place on the UI thread, so the
     * adapter holding the same list never sees it change while it lays out.
     */
    private void loadVideos() {
        File file = new File(App.getInstance().getVideoDir());
        // listFiles returns null when the path is not a readable directory, so the loop below
        // expects the video directory to exist.
        File files[] = file.listFiles();

        List<File> temp = new ArrayList<File>();
        for (File f : files) {
            temp.add(f);
        }
        // newest first
        Collections.sort(temp, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // Older sorts later: o1 modified at 2000 ms against o2 at 5000 ms gives 1, putting
                // o1 after o2.
                if (o1.lastModified() < o2.lastModified()) {
                    return 1;
                }
                if (o1.lastModified() == o2.lastModified()) {
                    return 0;
                }
                return -1;
            }
        });
        List<LocalVideoInfo> rows = new ArrayList<>();
        for (File f : temp) {
            LocalVideoInfo localVideoInfo = new LocalVideoInfo();
            localVideoInfo.setShowCreateTime(true);
            localVideoInfo.setUrl(f.getPath());
            localVideoInfo.setName(f.getName());
            localVideoInfo.setSize(f.length());
            // The duration field carries the last-modified time in milliseconds, not a play
            // length.
            localVideoInfo.setDuration(f.lastModified());
            rows.add(localVideoInfo);
        }
        // Posted from this worker thread ahead of the caller's notifyDataSetChanged post, so the
        // UI thread runs the refill first and the adapter is told only after its list holds the
        // new rows.
        runOnUiThread(() -> {
            videos.clear();
            videos.addAll(rows);
        });
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_private;
    }

    @Override
    protected void init() {
        topBar.setTitle("视频私密箱");
        topBar.addLeftBackImageButton().setOnClickListener(view -> {
            onBackClick(view);
        });
        topBar.addRightTextButton("添加", 0).setOnClickListener(view -> {
            onAddClick(view);
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        if (videos == null) {
            videos = new ArrayList<>();
        }
        adapter = new LocalVideoAdapter(videos);
        list.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            onItemClick(baseQuickAdapter, view, i);
        });
        // Registered here, during creation, because registerForActivityResult must be called
        // before the activity is started; onAddClick needs launcher to be set.
        launcher = registerForActivityResult(new PickerContract(), res -> {
            onPickResult(res);
        });
        loadVideosInBackground();
    }

    private void onBackClick(@SuppressLint("UnknownNullness") View view) {
        finish();
    }

    private void onAddClick(@SuppressLint("UnknownNullness") View view) {
        PickRequest request = new PickRequest();//创建文件选择配置,通常加选配置
        request.setBackIcon(R.mipmap.media_picker_back);
        request.setTitleBarColor(R.color.black);
        request.setStatusBarColor(R.color.black);
        request.setMaxCount(9);
        request.selectVideos();
        request.setMode(0);
        launcher.launch(request);
    }

    private void onItemClick(@SuppressLint("UnknownNullness") BaseQuickAdapter baseQuickAdapter, @SuppressLint("UnknownNullness") View view, int i) {
        LocalVideoInfo localVideoInfo = adapter.getItem(i);
        // Plays the row at the tapped position, passing its file name and full path.
        SimplePlayer.start(activity, localVideoInfo.getName(), localVideoInfo.getUrl());
    }

    private void onPickResult(@SuppressLint("UnknownNullness") PickResult res) {
        if (res.isSuccess()) {
            if (res.getResultCode() == 0) { //判断是否是确定
                showLoading("正在导入...");
                new Thread(() -> {
                    for (FileItem item : res.getItems()) {
                        // Example: the second item of a pick made at 5000 ms, with a path ending
                        // in .mp4, is copied to the video directory string followed directly by
                        // 5000_1.mp4, with no separator added between them.
                        String filePath = item.getPath();
                        // Each copy is named by the current millisecond time and its place in the
                        // pick, so copies made within the same millisecond keep apart.
                        FileUtils.copy(filePath, App.getInstance().getVideoDir() + System.currentTimeMillis() + "_" + res.getItems().indexOf(item) + "." + FileUtils.getFileExtension(filePath));
                    }
                    // Runs on this import thread only after every copy is done, so the new files
                    // are already in the directory when the list is read.
                    loadVideos();
                    runOnUiThread(() -> {
                        hideLoading();
                        adapter.notifyDataSetChanged();
                    });
                }).start();
            }
        }
    }

    private void loadVideosInBackground() {
        showLoading("加载中...");
        new Thread(() -> {
            loadVideos();
            runOnUiThread(() -> {
                hideLoading();
                adapter.notifyDataSetChanged();
            });
        }).start();
    }
}
