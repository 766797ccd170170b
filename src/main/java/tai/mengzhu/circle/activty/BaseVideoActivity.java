package tai.mengzhu.circle.activty;

import android.os.Handler;

/**
 * Base of the video tools that play the video themselves: while playing, the screen's progress
 * handler gets a message every 100 ms to show the position.
 */
public abstract class BaseVideoActivity extends BaseActivity {

    private Handler progressHandler;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            progressHandler.sendEmptyMessage(0);
            // Reposts itself, so one post keeps the position updating every 100 ms until it is
            // removed.
            progressHandler.postDelayed(this, 100);
        }
    };

    protected abstract Handler createProgressHandler();

    protected void startProgressUpdate() {
        if (progressHandler == null) {
            progressHandler = createProgressHandler();
        }
        // Removing first keeps a second start from running two ticks at once, e.g. 20 updates a
        // second instead of 10.
        progressHandler.removeCallbacks(tick);
        progressHandler.post(tick);
    }

    /** Stops the messages; a message already sent still arrives unless immediately. */
    protected void stopProgressUpdate(boolean immediately) {
        if (progressHandler != null) {
            progressHandler.removeCallbacks(tick);
            if (immediately) {
                progressHandler.removeMessages(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Also drops the pending message, so the handler gets none after the screen is gone.
        stopProgressUpdate(true);
        super.onDestroy();
    }
}
