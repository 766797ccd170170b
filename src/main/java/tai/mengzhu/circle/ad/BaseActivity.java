package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of the app's screens: sets the screen's layout, binds its views and runs its init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;
    protected Activity mActivity;
    protected Context context;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mActivity = this;
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPermissionAndLoad();
    }

    /** Runs each time the screen comes to the front, e.g. back from granting a permission. */
    protected void checkPermissionAndLoad() {
    }

    /**
     * Stand-in for the banner ad: there is no ad service here, so both containers stay empty and
     * the screen runs without them.
     */
    protected void showBannerAd(ViewGroup container, ViewGroup container2) {
    }

    /** Shows a short tip over the screen; the given view takes it away after a moment. */
    protected void showTip(View view, String tip) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO).setTipWord(tip).create();
        dialog.show();
        view.postDelayed(dialog::dismiss, 1500);
    }

    /** Shows a short success tip over the screen, taken away like showTip's. */
    protected void showSuccessTip(View view, String tip) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord(tip).create();
        dialog.show();
        view.postDelayed(dialog::dismiss, 1500);
    }

    private QMUITipDialog loading;

    /** Shows a loading tip with the given text until hideLoading(). */
    protected void showLoading(String tip) {
        hideLoading();
        loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(tip).create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    /**
     * Stand-in for the interstitial ad: there is no ad service here, so none shows and the screen
     * goes on at once, as after a closed ad, in onViewReady().
     */
    protected void showInterstitialAd() {
        onViewReady();
    }

    /** Runs when the interstitial ad is done with. */
    protected void onViewReady() {
    }

    private QMUITipDialog loading;

    /** Shows a loading tip with this text until hideLoading(). */
    protected void showLoading(String tip) {
        hideLoading();
        loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(tip).create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
