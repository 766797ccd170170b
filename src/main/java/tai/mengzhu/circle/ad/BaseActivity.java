package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import tai.mengzhu.circle.base.AppActivity;

/**
 * Base of the app's screens: sets the screen's layout, binds its views and runs its init().
 */
public abstract class BaseActivity extends tai.mengzhu.circle.base.BaseActivity {

    protected Activity activity;
    protected BaseActivity mActivity;
    protected Context context;
    protected Context mContext;
    /** The screen itself, as the loaders, dialogs and permission helpers take it. */
    protected AppActivity lifecycleHost;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mActivity = this;
        context = this;
        mContext = this;
        lifecycleHost = this;
        // The layout is set before ButterKnife.bind(), which looks up the views in it; init()
        // comes last so it sees bound views and the fields above.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Registration throws for a screen without an @Subscribe method; such screens simply get
        // no events.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // the screen has no @Subscribe method
        }
        init();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, including the first showing just after onCreate().
        checkPermissionAndLoad();
    }

    /** Runs each time the screen comes to the front, e.g. back from granting a permission. */
    protected void checkPermissionAndLoad() {
    }

    /**
     * No banner ad: there is no ad service here, so both containers stay empty and
     * the screen runs without them.
     */
    protected void showBannerAd(ViewGroup container, ViewGroup container2) {
    }

    /** Shows a short tip over the screen; the given view takes it away after a moment. */
    protected void showTip(View view, String tip) {
        showTip(view, tip, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    private void showTip(View view, String tip, int iconType) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(tip).create();
        dialog.show();
        // Dismissed after 1.5 s through the view's message queue.
        view.postDelayed(dialog::dismiss, 1500);
    }

    /** Dims the bars laid over a picture (above and below it) so their controls stay readable. */
    protected void initTopAndBottomBlurViews(View top, View bottom) {
        // Alpha 0x99 is 153 of 255, about 60% black.
        top.setBackgroundColor(0x99000000);
        bottom.setBackgroundColor(0x99000000);
    }

    /** Shows a short success tip over the screen, taken away like showTip's. */
    protected void showSuccessTip(View view, String tip) {
        showTip(view, tip, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    private QMUITipDialog loading;

    /** Shows a loading tip with the given text until hideLoading(). */
    protected void showLoading(String tip) {
        // Any earlier loading tip is closed first, so only one is open and hideLoading() closes
        // it.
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
     * No interstitial ad: there is no ad service here, so none shows and the screen
     * goes on at once, as after a closed ad, in onViewReady().
     */
    protected void showInterstitialAd() {
        // Goes on at once, as if the ad had closed.
        onViewReady();
    }

    /** Runs when the interstitial ad is done with. */
    protected void onViewReady() {
    }

    /** Hooks where a screen looks at its camera or storage permission again; nothing here calls them. */
    protected void checkPermissions() {
    }

    protected void checkStoragePermission() {
    }
}
