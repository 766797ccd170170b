package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the screen's layout, binds its views and runs its init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;
    protected Activity mActivity;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mActivity = this;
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
}
