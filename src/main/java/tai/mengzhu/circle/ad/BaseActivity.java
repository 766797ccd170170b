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

    /**
     * Stand-in for the banner ad: there is no ad service here, so both containers stay empty and
     * the screen runs without them.
     */
    protected void showBannerAd(ViewGroup container, ViewGroup container2) {
    }

    /**
     * A short tip over the screen; the given view (the screen's top bar) takes it away again.
     */
    protected void showTip(View view, String msg) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO).setTipWord(msg).create();
        tip.show();
        view.postDelayed(tip::dismiss, 1500);
    }
}
