/*
 * Lists files of at least 20 MiB found anywhere under external storage and deletes the ones the
 * user selects. init sets up the list, the adapter and the buttons. It then starts a scan if h0.f
 * returns true for the write-storage permission, and otherwise puts a permission button in the
 * empty view; checkPermissionAndLoad can also start a scan. startScan walks the directory tree on
 * a worker thread, and showScanResult fills largeFiles and the adapter on the UI thread and then
 * sets the button states. Clearing asks for confirmation, deletes files on a worker thread,
 * removes each row on the UI thread, and finally resets the select-all button.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import f.h.a.h0;

import java.io.File;
import java.util.ArrayList;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.LargeFileAdapter;
import tai.mengzhu.circle.entity.LargeFileModel;
import tai.mengzhu.circle.util.FileUtil;

/**
 * Registers itself as the adapter's SelectionListener, so the select-all button follows the
 * selection state that the adapter reports.
 */
@SuppressLint("NonConstantResourceId")
public class LargeFileCleanupActivity1 extends BaseActivity implements LargeFileAdapter.SelectionListener {

    /**
     * These fields are assigned by the LargeFileCleanupActivity1_ViewBinding constructor, which
     * looks up each required id in the layout.
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.recycler_large_file)
    RecyclerView recyclerLargeFile;
    @BindView(R.id.empty_large_file)
    QMUIEmptyView emptyView;
    @BindView(R.id.qib_all_check)
    QMUIAlphaImageButton allCheck;
    @BindView(R.id.btn_clear)
    Button clearBtn;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private LargeFileAdapter adapter;
    /**
     * Holds the latest scan result and is the list handed to adapter.setList; startScan and
     * showScanResult clear it.
     */
    private final ArrayList<LargeFileModel> largeFiles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_file_cleanup1;
    }

    @Override
    protected void checkPermissionAndLoad() {
        super.checkPermissionAndLoad();
        // Runs after the parent's check. startScan hides this loading view again right away, so
        // the message only stays up until the scan thread starts.
        if (h0.f(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            emptyView.show(true, "正在加载", null, null, null);
            startScan();
        }
    }

    /**
     * Copies the flag the adapter reports onto the select-all button, tinted colorPrimary when
     * selected and grey #BFBFBF when not, matching onAllCheckClick.
     */
    @Override
    public void onSelectionChanged(boolean selected) {
        allCheck.setSelected(selected);
        allCheck.setColorFilter(allCheck.isSelected() ? ContextCompat.getColor(LargeFileCleanupActivity1.this, R.color.colorPrimary) : Color.parseColor("#BFBFBF"));
    }

    @Override
    protected void init() {
        topBar.setTitle("大文件清理");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        showBannerAd(bannerView, findViewById(R.id.bannerView2));

        adapter = new LargeFileAdapter();
        adapter.setSelectionListener(this);
        recyclerLargeFile.setLayoutManager(new LinearLayoutManager(this));
        recyclerLargeFile.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerLargeFile.getItemAnimator()).setSupportsChangeAnimations(false);

        // Both buttons stay disabled until updateButtonsState finds at least one item after a
        // scan.
        allCheck.setEnabled(false);
        clearBtn.setEnabled(false);

        if (h0.f(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            startScan();
        } else {
            // The button asks for the permission through f.m.a.k.b.a.a with a reason text. Only
            // the b() callback shows the loading state and scans; a() does nothing.
            emptyView.show(false, "未授予存储权限，无法查看手机文件", "", "去授权", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    f.m.a.k.b.a.a(activity, "存储权限用于访问本地文件", new f.m.a.k.b.a.a_2() {
                        @Override
                        public void a() {
                        }

                        @Override
                        public void b() {
                            emptyView.show(true, "正在加载...", null, null, null);
                            startScan();
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            });
        }

        allCheck.setOnClickListener(this::onAllCheckClick);
        clearBtn.setOnClickListener(this::onClearClick);
    }

    //开始扫描存储
    private void startScan() {
        // Hiding the empty view clears any loading or permission message the caller left on
        // screen.
        emptyView.hide();
        largeFiles.clear();
        // Scanning runs off the UI thread into a list of its own; largeFiles takes the result on the
        // UI thread after the scan ends, so scans that overlap do not mix.
        new Thread(this::scanStorage).start();
    }

    //扫描存储
    private void scanStorage() {
        ArrayList<LargeFileModel> found = new ArrayList<>();
        // Starts the recursive walk at the external storage root, and this worker thread blocks
        // until every readable directory has been visited.
        scanDirectory(Environment.getExternalStorageDirectory(), found);
        runOnUiThread(() -> showScanResult(found));
    }

    // 显示扫描结果
    private void showScanResult(ArrayList<LargeFileModel> found) {
        // Clears the list again so that it holds only this scan's result, even if another scan
        // cleared it and finished in the meantime.
        largeFiles.clear();
        largeFiles.addAll(found);
        adapter.setList(largeFiles);
        // The adapter's item count then decides whether the empty message appears and whether the
        // buttons are enabled.
        updateButtonsState();
    }

    //遍历文件目录
    private void scanDirectory(File folder, ArrayList<LargeFileModel> found) {
        // folder.list() returns null for an unreadable path or a non-directory, which ends that
        // branch. Entries that are hidden or start with a dot are skipped along with their
        // subtrees.
        String[] str = folder.list();
        if (str != null && str.length > 0) {
            for (String s : str) {
                File file = new File(folder.getAbsoluteFile(), s);
                if (!file.isHidden() && !s.startsWith(".")) {
                    if (file.isDirectory()) {
                        scanDirectory(file, found);
                    } else {
                        long length = file.length();
                        // The threshold is 20 * 1024 * 1024 = 20,971,520 bytes, so a
                        // 20,971,519-byte file is left out. The size is kept as text from
                        // FileUtil.formatFileSize, and the absolute path is kept for deletion
                        // later.
                        if (length >= 20 * 1024 * 1024) {
                            LargeFileModel fileLargeModel = new LargeFileModel();
                            fileLargeModel.setName(s);
                            fileLargeModel.setPath(file.getAbsolutePath());
                            fileLargeModel.setSize(FileUtil.formatFileSize(length));
                            found.add(fileLargeModel);
                        }
                    }
                }
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onAllCheckClick(View v) {
        // Flips the button's own selected state, passes it to the adapter through selectAll, and
        // then recolours the button.
        allCheck.setSelected(!allCheck.isSelected());
        adapter.selectAll(allCheck.isSelected());
        allCheck.setColorFilter(allCheck.isSelected() ? ContextCompat.getColor(LargeFileCleanupActivity1.this, R.color.colorPrimary) : Color.parseColor("#BFBFBF"));
    }

    private void onClearClick(View v) {
        // The confirmation dialog opens only when the adapter reports at least one selected file;
        // otherwise a tip tied to topBar says nothing is chosen.
        if (adapter.getSelectedFiles().size() > 0) {
            showClearConfirmDialog();
        } else {
            showTip(topBar, "未选择文件！");
        }
    }

    private void showClearConfirmDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setMessage("确定清理选中文件吗？");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        // Only the confirm action goes on to deletion; the cancel action just dismisses the
        // dialog.
        builder.addAction("确定", this::onClearConfirmed);
        builder.show();
    }

    private void onClearConfirmed(QMUIDialog qmuiDialog, int index) {
        qmuiDialog.dismiss();
        showLoading("正在清理...");
        // The loading indicator from showLoading stays up while this thread runs, until
        // onClearFinished hides it.
        new Thread(this::deleteSelectedFiles).start();
    }

    private void deleteSelectedFiles() {
        // Each file is deleted on this worker thread, and then a separate task posted to the UI
        // thread removes its row from the adapter.
        for (LargeFileModel data : adapter.getSelectedFiles()) {
            FileUtil.deleteFileIfExists(data.getPath());
            runOnUiThread(() -> {
                          removeFileItem(data);
            });
        }
        // Empties the adapter's selection after the loop, so the next clear starts with nothing
        // selected.
        adapter.getSelectedFiles().clear();
        // Posted after every per-file removal task, so the UI thread runs it only once those
        // removals are done.
        runOnUiThread(this::onClearFinished);
    }


    /**
     * Resets the select-all button to unselected and grey without calling adapter.selectAll.
     * updateButtonsState then shows the empty message if no rows are left.
     */
    private void onClearFinished() {
        hideLoading();
        showSuccessTip(topBar, "清理完成");
        allCheck.setSelected(false);
        allCheck.setColorFilter(Color.parseColor("#BFBFBF"));
        updateButtonsState();
    }

    private void removeFileItem(LargeFileModel data) {
        adapter.remove(data);
    }

    /**
     * Any item in the adapter enables both buttons and hides the empty view; zero items disable
     * them and show the no-large-files message.
     */
    private void updateButtonsState() {
        if (adapter.getItemCount() > 0) {
            emptyView.hide();
            allCheck.setEnabled(true);
            clearBtn.setEnabled(true);
        } else {
            emptyView.show(false, "暂无可清理的大文件", null, null, null);
            allCheck.setEnabled(false);
            clearBtn.setEnabled(false);
        }
    }
}
