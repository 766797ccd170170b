package tai.mengzhu.circle.base;

import android.os.Bundle;

/**
 * Base of the video tools with their own done button: the save runs in doSave() or, after the
 * interstitial ad, in saveVideo(); onViewCreated() runs once the screen is set up.
 */
public abstract class BaseActivity2 extends tai.mengzhu.circle.activty.BaseActivity {

    protected void doSave() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate(), so the layout is set, the views are bound and init() has
        // already run.
        onViewCreated();
    }

    protected void onViewCreated() {
    }

    /** Runs once the screen's views have their sizes. */
    protected void afterLayout() {
    }
}
