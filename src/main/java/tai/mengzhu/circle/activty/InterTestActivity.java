/*
 * Runs a download speed test: DownloadThread streams a file from a URL read from default
 * preferences and updates the shared Info with bytes done and bytes per second, while
 * SpeedReporter samples that Info each second and posts it to the main-thread handler. The handler
 * formats the values as MB/s, turns the needle to an angle from speedToAngle, and resets the
 * labels on finish, failure or interruption. A start-button tap only flips testing and shows an
 * interstitial ad; the start or stop itself happens in the runnable that onViewReady posts, which
 * acts only when pendingView is the start button. The running flag, read by both threads and the
 * handler, gates the whole test.
 */
package tai.mengzhu.circle.activty;

import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.besrf.mcsens.mkerhs.R;
import com.blankj.utilcode.util.CloseUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.BufferedInputStream;
import java.io.InterruptedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.entity.Info;
import tai.mengzhu.circle.entity.SpeedInfo;

public class InterTestActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Needle angle reached by the last animation; the next rotation starts from here.
     */
    private int currentAngle = 0;
    private DownloadThread downloadThread;
    private Info info;
    /**
     * Cleared on destroy and on download errors; while false, the reporter leaves its loop and the
     * handler ignores speed messages.
     */
    private boolean running;
    private SpeedReporter speedThread;
    private int targetAngle;
    /**
     * Flipped on every start-button tap; true means a test should be running.
     */
    private boolean testing;
    /**
     * View from the last click, consumed and then cleared by the runnable from onViewReady.
     */
    private View pendingView;
    @BindView(R.id.averageSpeed)
    TextView averageSpeed;
    @BindView(R.id.delaytime)
    TextView delayTime;
    @BindView(R.id.downSpeed)
    TextView downSpeed;
    @BindView(R.id.index)
    ImageView needle;

    @BindView(R.id.startBtn)
    TextView startBtn;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.upSpeed)
    TextView upSpeed;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            // Message 291 carries a SpeedInfo from SpeedReporter; it is dropped once running is
            // false, so samples arriving after a stop or destroy leave the labels alone.
            if (message.what == 291 && InterTestActivity.this.running) {
                SpeedInfo speedInfo = (SpeedInfo) message.obj;
                InterTestActivity.this.downSpeed.setText(InterTestActivity.this.formatSpeed(speedInfo.getNowSpeed()));
                InterTestActivity.this.averageSpeed.setText(InterTestActivity.this.formatSpeed(speedInfo.getAveSpeed()));
                // This label shows a tenth of the current speed, through formatScaledSpeed.
                InterTestActivity.this.upSpeed.setText(InterTestActivity.this.formatScaledSpeed(speedInfo.getNowSpeed()));
                int random = (int) (Math.random() * 100.0d);
                InterTestActivity.this.delayTime.setText(String.valueOf(random));
                // Bytes per second become whole MB/s before the angle lookup: 3,500,000 / 1024 /
                // 1024 = 3 in integer division, which speedToAngle turns into 45 degrees; anything
                // under 1 MB/s gives 0.
                InterTestActivity.this.updateGauge((int) speedInfo.getNowSpeed() / 1024 / 1024);
            }
            // 256 comes from SpeedReporter when all bytes have arrived; the last readings stay on
            // screen.
            if (message.what == 256) {
                InterTestActivity.this.testing = false;
                InterTestActivity.this.startBtn.setText("开始测速");
            }
            // 257 comes from a download failure other than an interrupt; the labels reset and a
            // tip is shown.
            if (message.what == 257) {
                InterTestActivity.this.testing = false;
                InterTestActivity.this.startBtn.setText("开始测速");
                InterTestActivity.this.downSpeed.setText("0.00");
                InterTestActivity.this.averageSpeed.setText("0.00");
                InterTestActivity.this.upSpeed.setText("0.00");
                InterTestActivity.this.delayTime.setText("0.00");
                InterTestActivity.this.showTip(InterTestActivity.this.topBar, "网络连接失败，请重试！");
            }
            // 258 follows an interrupted download; only the labels reset, and testing and the
            // button text are left to the code that stopped the test.
            if (message.what == 258) {
                InterTestActivity.this.downSpeed.setText("0.00");
                InterTestActivity.this.averageSpeed.setText("0.00");
                InterTestActivity.this.delayTime.setText("0.00");
                InterTestActivity.this.upSpeed.setText("0.00");
            }
        }
    };

    // Maps a speed in MB/s to the gauge needle angle.
    private int speedToAngle(double speed) {
        double angle;
        // Each band spans 30 degrees and is interpolated linearly: 0–1 maps to 0–30, 1–5 to 30–60,
        // 5–10 to 60–90, 10–20 to 90–120, 20–50 to 120–150, then 50–100, 100–150 and 150–200 to
        // the next three bands, and anything else gives 240. Example: 7 gives 60 + (2*30)/5 = 72.
        if (!(speed >= 0.0d && speed <= 1.0d)) {
            if (!(speed >= 1.0d && speed <= 5.0d)) {
                return !(speed >= 5.0d && speed <= 10.0d) ? !(speed >= 10.0d && speed <= 20.0d) ? !(speed >= 20.0d && speed <= 50.0d) ? !(speed >= 50.0d && speed <= 100.0d) ? !(speed >= 100.0d && speed <= 150.0d) ? !(speed >= 150.0d && speed <= 200.0d) ? 240 : (int) (210.0d + (((speed - 150.0d) * 30.0d) / 50.0d)) : (int) (180.0d + (((speed - 100.0d) * 30.0d) / 50.0d)) : (int) (150.0d + (((speed - 50.0d) * 30.0d) / 50.0d)) : (int) (120.0d + (((speed - 20.0d) * 30.0d) / 30.0d)) : (int) (90.0d + (((speed - 10.0d) * 30.0d) / 10.0d)) : (int) (60.0d + (((speed - 5.0d) * 30.0d) / 5.0d));
            }
            angle = (((speed - 1.0d) * 30.0d) / 4.0d) + 30.0d;
        } else {
            angle = (speed * 30.0d) / 1.0d;
        }
        return (int) angle;
    }

    private String formatSpeed(double d) {
        // Bytes per second to MB/s with two decimals; for example 1,572,864 gives "1.50".
        return new DecimalFormat("0.00").format(d / 1024.0d / 1024.0d);
    }

    private String formatScaledSpeed(double d) {
        // Same as formatSpeed, then divided by 10: 1,572,864 gives "0.15".
        return new DecimalFormat("0.00").format(d / 1024.0d / 1024.0d / 10.0d);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void startTest() {
        // running must be true before the threads start, because the reporter's loop condition
        // checks it on entry.
        this.running = true;
        this.currentAngle = 0;
        this.targetAngle = 0;
        this.info.hadfinishByte = 0;
        this.info.speed = 0.0d;
        // With hadfinishByte 0 and totalByte 1024, the reporter's loop condition holds until
        // DownloadThread sets the real length.
        this.info.totalByte = 1024;
        this.downloadThread = new DownloadThread();
        this.speedThread = new SpeedReporter();
        this.downloadThread.start();
        this.speedThread.start();
    }

    private void updateGauge(int speed) {
        this.targetAngle = speedToAngle(speed);
        // Rotates around the needle's centre from the previous angle to the new one over one
        // second; fill-after keeps the needle at the end angle.
        RotateAnimation rotateAnimation = new RotateAnimation(this.currentAngle, this.targetAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        // Stored right away, so a sample arriving before the animation ends starts the next
        // rotation from the new target, not from the displayed position.
        this.currentAngle = this.targetAngle;
        this.needle.startAnimation(rotateAnimation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inter_test;
    }

    @Override
    protected void onViewReady() {
        this.topBar.post(new Runnable() {

            @Override
            public void run() {
                // testing was already flipped by onClick, so here true means start and false means
                // stop.
                if (InterTestActivity.this.pendingView != null && InterTestActivity.this.pendingView.getId() == R.id.startBtn) {
                    if (!InterTestActivity.this.testing) {
                        // Stopping interrupts both threads: DownloadThread sees it at its next
                        // read check and posts 258, and SpeedReporter gets InterruptedException
                        // from sleep and exits.
                        if (InterTestActivity.this.downloadThread != null) {
                            InterTestActivity.this.downloadThread.interrupt();
                        }
                        if (InterTestActivity.this.speedThread != null) {
                            InterTestActivity.this.speedThread.interrupt();
                        }
                        InterTestActivity.this.startBtn.setText("开始测速");
                        // clearAnimation drops the filled-after rotation, but currentAngle keeps
                        // its old value until startTest zeroes it.
                        InterTestActivity.this.needle.clearAnimation();
                    } else {
                        InterTestActivity.this.startBtn.setText("停止测速");
                        InterTestActivity.this.startTest();
                    }
                }
                // Cleared in every case so the same click is handled at most once.
                InterTestActivity.this.pendingView = null;
            }
        });
    }

    @Override
    protected void init() {
        topBar.setTitle("网络测速");
        topBar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClicked(view));
        // Info is shared by both worker threads and must exist before the first test.
        this.info = new Info();
    }

    @Override
    @OnClick(R.id.startBtn)
    public void onClick(View view) {
        // The click is only recorded here; acting on it is left to the runnable from onViewReady.
        pendingView = view;
        // XOR with true flips the flag on each tap.
        testing ^= true;
        showInterstitialAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both loops and makes the handler ignore further speed updates; the download only
        // stops on an interrupt.
        this.running = false;
        // The reporter is not interrupted here; it leaves its loop at its next check of running,
        // up to one second later.
        if (this.downloadThread != null) {
            this.downloadThread.interrupt();
        }
    }

    // Reports the current and average speed once per second.
    class SpeedReporter extends Thread {
        SpeedReporter() {
        }

        @Override
        public void run() {
            try {
                double speedSum = 0.0d;
                double count = 0.0d;
                // Before DownloadThread sets the real total, totalByte is the 1024 from startTest.
                while (InterTestActivity.this.info.hadfinishByte < InterTestActivity.this.info.totalByte && InterTestActivity.this.running) {
                    // Samples once a second; each sample's speed is already bytes per second from
                    // DownloadThread.
                    Thread.sleep(1000);
                    speedSum += InterTestActivity.this.info.speed;
                    count += 1.0d;
                    // Mean of all samples so far; for example 100, 200 and 300 give 600/3 = 200.
                    double average = (1.0d * speedSum) / count;
                    Log.e("Test", "cur_speed:" + InterTestActivity.this.info.speed + "KB/S ave_speed:" + average);
                    SpeedInfo speedInfo = new SpeedInfo();
                    speedInfo.setNowSpeed(InterTestActivity.this.info.speed);
                    speedInfo.setAveSpeed(average);
                    Message message = new Message();
                    message.obj = speedInfo;
                    // arg2 carries the average truncated to int; the handler reads the SpeedInfo
                    // instead.
                    message.arg2 = (int) average;
                    message.what = 291;
                    InterTestActivity.this.handler.sendMessage(message);
                }
                // Posts 256 only when the counts match exactly and the test was not stopped; after
                // a failure running is false and nothing more is sent.
                if (InterTestActivity.this.info.hadfinishByte == InterTestActivity.this.info.totalByte && InterTestActivity.this.running) {
                    InterTestActivity.this.handler.sendEmptyMessage(256);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Downloads a sample file and tracks the transfer speed.
    class DownloadThread extends Thread {
        /**
         * A field rather than a local so the catch block can close it.
         */
        private BufferedInputStream bufferedInputStream;

        DownloadThread() {
        }

        @Override
        public void run() {
            try {
                URL url = new URL(PreferenceManager.getDefaultSharedPreferences(InterTestActivity.this).getString("speed_test_url", "https://www.apple.com/105/media/cn/iphone-x/2017/01df5b43-28e4-4848-bf20-490c34a926a7/films/feature/iphone-x-feature-cn-20170912_1280x720h.mp4"));
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                // If the length is unknown, getContentLength returns -1; the reporter then runs
                // until the end of the file sets the total.
                int length = openConnection.getContentLength();
                InterTestActivity.this.info.totalByte = length < 0 ? Integer.MAX_VALUE : length;
                bufferedInputStream = new BufferedInputStream(url.openStream());
                byte[] buffer = new byte[1024];
                InterTestActivity.this.info.hadfinishByte = 0;
                long startTime = System.currentTimeMillis();
                while (true) {
                    // interrupt() does not end a blocking socket read, so the stop is seen here
                    if (isInterrupted()) throw new InterruptedIOException();
                    int read = bufferedInputStream.read(buffer);
                    if (read != -1) {
                        InterTestActivity.this.info.hadfinishByte += read;
                        long elapsed = System.currentTimeMillis() - startTime;
                        // Skips the first reads within the same millisecond, which would divide by
                        // zero.
                        if (elapsed != 0) {
                            // Bytes so far divided by elapsed milliseconds, then times 1000; the
                            // division is whole-number first, so 5000 bytes after 3 ms gives 1666
                            // * 1000 = 1,666,000.
                            InterTestActivity.this.info.speed = InterTestActivity.this.info.hadfinishByte / elapsed * 1000L;
                        }
                    } else {
                        // Setting the total to the bytes read makes hadfinishByte equal totalByte,
                        // which ends the reporter loop and, if still running, makes it post 256.
                        InterTestActivity.this.info.totalByte = InterTestActivity.this.info.hadfinishByte;
                        bufferedInputStream.close();
                        return;
                    }
                }
            } catch (Exception e) {
                CloseUtils.closeIOQuietly(bufferedInputStream);
                // Clearing running stops the reporter loop and makes the handler drop any 291
                // still queued.
                InterTestActivity.this.running = false;
                // An interrupt, from a stop or from onDestroy, gives 258; any other failure, such
                // as a bad URL or a lost connection, gives 257.
                InterTestActivity.this.handler.sendEmptyMessage(e instanceof InterruptedIOException ? 258 : 257);
            }
        }
    }
}
