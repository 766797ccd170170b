/*
 * Plays a tone through SineWavePlayer at a frequency chosen with a seek bar. The start button
 * toggles running. While running, each seek bar change replaces the player with one at the new
 * frequency, and stopping or destroying the activity stops and drops the current player. The
 * frequency is always rate * 20 + 100.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.util.SineWavePlayer;

public class WaterActivity extends BaseActivity {

    @BindView(R.id.topBar)QMUITopBarLayout topBar;
    @BindView(R.id.seekBar)SeekBar seekBar;
    @BindView(R.id.curRate)TextView curRate;
    @BindView(R.id.startBtn)TextView startBtn;

    /**
     * The starting value 10 gives a frequency of 10 * 20 + 100 = 300 until the seek bar moves.
     */
    private int rate = 10;
    private boolean running;
    private SineWavePlayer cleanThread;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_water;
    }

    @OnClick(R.id.startBtn)
    public void OnClick(View view) {
        toggleCleaning();
    }

    protected void toggleCleaning() {
        // running flips first, so the branch below acts on the new state.
        running = !running;
        if (running) {
            startCleaning(true, true);
            startBtn.setText("停止");
        } else {
            if (cleanThread != null) {
                cleanThread.stopPlaying();
                cleanThread = null;
            }
            startBtn.setText("开始清理");
        }
    }

    private void finishActivity(View v) {
        finish();
    }

    @Override
    protected void init() {
        topBar.setTitle("清灰");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finishActivity(v));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rate = progress;
                updateRateText();

                // While running, each progress change rebuilds the player so the new frequency
                // takes effect at once; when stopped, only the label changes.
                if (running) {
                    startCleaning(true, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    /**
     * Any existing player is stopped before it is replaced, so only one plays at a time. Progress
     * 0 gives 100 and progress 50 gives 1100; both callers pass true for both channels.
     */
    private void startCleaning(boolean left, boolean right) {
        if (cleanThread != null) {
            cleanThread.stopPlaying();
            cleanThread = null;
        }

        int frequency = rate * 20 + 100;
        cleanThread = new SineWavePlayer(frequency);
        cleanThread.setChannelVolume(left, right);
        cleanThread.start();
    }

    private void updateRateText() {
        int frequency = rate * 20 + 100;
        curRate.setText("" + frequency);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.cleanThread != null) {
            this.cleanThread.stopPlaying();
            this.cleanThread = null;
        }
    }
}
