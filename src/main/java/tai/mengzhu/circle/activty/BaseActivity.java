package tai.mengzhu.circle.activty;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;

import VideoHandle.OnEditorListener;
import tai.mengzhu.circle.util.FileUtil;

/**
 * Base of the video tools: the video given in the "videoPath" extra, the top bar whose done
 * button asks for the save (after the interstitial ad, in saveVideo()), the editor listener that
 * ends the loading tip and reports the saved file, and back handling.
 */
public abstract class BaseActivity extends tai.mengzhu.circle.ad.BaseActivity {

    protected String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate(), because that call already runs the screen's init(), which
        // may use the path.
        videoPath = getIntent().getStringExtra("videoPath");
        super.onCreate(savedInstanceState);
    }

    /** @return whether the video exists; if not, says so and closes the screen */
    protected boolean checkVideoPath() {
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).isFile()) {
            Toast.makeText(this, "视频不存在", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        return true;
    }

    protected void initTopBar(QMUITopBarLayout topBar, String title) {
        topBar.setTitle(title).setTextColor(Color.WHITE);
        topBar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackAction());
        QMUIAlphaImageButton done = topBar.addRightImageButton(R.mipmap.ic_complete, R.id.topbar_right_btn);
        done.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The done button goes through the interstitial ad; onViewReady() then calls saveVideo().
        done.setOnClickListener(v -> showInterstitialAd());
    }

    @Override
    protected void onViewReady() {
        // Reached from the done button by way of showInterstitialAd().
        saveVideo();
    }

    /** Saves the edited video; the screens do it. */
    protected void saveVideo() {
    }

    protected void prepareVideo(VideoView videoView, String path) {
        videoView.setVideoPath(path);
    }

    /** Ends the loading and says where the video was saved, or that it was not (and drops the part written). */
    protected OnEditorListener createEditorListener(String outputPath) {
        return new OnEditorListener() {
            @Override
            public void onSuccess() {
                // The editor's callbacks may come off the main thread, and the dialog and toast
                // must be touched on it.
                runOnUiThread(() -> {
                    hideLoading();
                    Toast.makeText(BaseActivity.this, "视频已保存到：" + outputPath, Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    hideLoading();
                    // A failed save leaves no partial file at outputPath.
                    FileUtil.deleteFileIfExists(outputPath);
                    Toast.makeText(BaseActivity.this, "视频保存失败", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onProgress(float progress) {
            }
        };
    }

    /** The top bar's back button. */
    protected void onBackAction() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through handleBack(), which a screen may override to ask first; its super call
        // then reaches the base's confirmExit().
        handleBack();
    }

    protected void handleBack() {
        super.onBackPressed();
    }
}
