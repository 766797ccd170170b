/*
 * Bottom sheet that records audio while the record button is held. A long press starts the
 * recorder into a timestamp-named .mp3 under the app's save path. Lifting the finger stops it,
 * posts a RecordEvent with the path, the name and the shown duration on EventBus, and closes the
 * sheet. A timer started in onCreate refreshes the elapsed mm:ss label every 300 ms from a
 * background thread, moving to the UI thread for the write, and is cancelled when the view
 * detaches. Views are looked up once and cached by id.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.annotations.NotNull;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.util.AudioRecorder;
import tai.mengzhu.circle.entity.RecordEvent;

public final class RecordDialog extends BottomPopupView {

    public RecordDialog(@NotNull Context context) {
        super(context);
        // Throws if context is null, enforcing the @NotNull contract.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    private final AudioRecorder recorder = new AudioRecorder();
    /**
     * Set only after the recorder reports a successful start; it gates both the timer's label
     * updates and the stop on finger release.
     */
    private boolean recording;
    /**
     * Wall-clock millis at the start; the label shows now minus this value.
     */
    private long startTime;
    private Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask() {
        @Override public void run() {
            // The timer ticks from the moment the sheet is created, so this check skips updates
            // until recording begins.
            if (recording) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext()");
                class TimeUpdater extends Lambda<Unit> implements Function1<Context, Unit> {
                    public TimeUpdater() {
                        super(1);
                    }

                    public final void updateTime(Context receiver) {
                        Intrinsics.checkNotNullParameter(receiver, "$receiver");
                        final TextView tv_time = (TextView) findCachedView(ViewIds.tv_time);
                        Intrinsics.checkNotNullExpressionValue(tv_time, "tv_time");
                        // The difference is formatted as a timestamp, e.g. 75,000 ms reads 01:15
                        // where the default time zone has a whole-hour offset from UTC.
                        tv_time.setText(TimeUtils.millis2String(System.currentTimeMillis() - startTime, "mm:ss"));
                    }

                    @Override
                    public Unit invoke(Context o) {
                        updateTime(o);
                        return Unit.INSTANCE;
                    }
                }

                // the elapsed time label must be updated on the main thread
                AsyncKt.runOnUiThread(context, new TimeUpdater());
            }
        }
    };
    private String fileName;
    private String filePath;
    /**
     * Created lazily by findCachedView; maps boxed view ids to views.
     */
    private HashMap viewCache = null;

    private void startRecording(File file) {
        try {
            recorder.setOutputFile(file);
            // On a false result only a toast is shown and recording stays false, so releasing the
            // finger then does nothing.
            boolean success = recorder.startRecording();
            if (success) {
                recording = true;
                startTime = System.currentTimeMillis();
                ((ImageView) findCachedView(ViewIds.iv_record)).setImageResource(com.besrf.mcsens.mkerhs.R.mipmap.ic_record_stop);
                TextView tv_tip = (TextView) findCachedView(ViewIds.tv_tip);
                Intrinsics.checkNotNullExpressionValue(tv_tip, "tv_tip");
                tv_tip.setText("松开结束录音");
            } else {
                ToastUtils.showShort("启动录音失败");
            }
        } catch (Exception e) {
            ToastUtils.showShort("录音机已被占用或录音权限被禁止");
            e.printStackTrace();
        }
    }

    /**
     * Runs on the finger's release after recording started.
     */
    private void stopRecording() {
        recorder.stopRecording();
        recording = false;
        ((ImageView) findCachedView(ViewIds.iv_record)).setImageResource(com.besrf.mcsens.mkerhs.R.mipmap.ic_record_play);
        TextView tv_tip = (TextView) findCachedView(ViewIds.tv_tip);
        Intrinsics.checkNotNullExpressionValue(tv_tip, "tv_tip");
        tv_tip.setText("按住结束录音");
        ToastUtils.showShort("录音完成");

        // The duration is taken from the label text, so it reflects the last timer tick and can
        // lag by up to 300 ms.
        EventBus.getDefault().post(new RecordEvent(filePath, fileName, ((TextView) findCachedView(ViewIds.tv_time)).getText().toString()));
        // Dismissing detaches the sheet, which cancels the timer.
        dismiss();
    }

    @Override protected int getImplLayoutId() {
        return com.besrf.mcsens.mkerhs.R.layout.dialog_record;
    }

    @Override protected void onCreate() {
        super.onCreate();
        findCachedView(ViewIds.iv_close).setOnClickListener((v) -> dismiss());

        // The first run is immediate, then one every 300 ms on the timer's own thread.
        timer.schedule(timerTask, 0, 300);

        // The name and file are fixed once per sheet, so the sheet produces a single recording
        // file.
        fileName = System.currentTimeMillis() + ".mp3";
        filePath = App.getInstance().getSavePath() + '/' + fileName;
        File recordFile = FileUtils.getFileByPath(filePath);

        // Returning true consumes the long click.
        findCachedView(ViewIds.iv_record).setOnLongClickListener((it) -> {
            startRecording(recordFile);
            return true;
        });

        findCachedView(ViewIds.iv_record).setOnTouchListener((view, motionEvent) -> {
                    // Returning false lets the long-click detection still see the touch stream;
                    // only ACTION_UP while recording is handled here.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP && recording) {
                        stopRecording();
                    }
                    return false;
                }
        );
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The sheet is gone, so its timer stops.
        timer.cancel();
    }

    /**
     * A lookup that finds no view stores null, which reads back as a miss, so later calls retry
     * findViewById.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

}
