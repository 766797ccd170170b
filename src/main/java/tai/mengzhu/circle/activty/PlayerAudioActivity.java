/*
 * Plays one audio file from the app's assets, named by the intent's "path" extra, and shows the
 * "title" and "img" extras as the title and cover. init sets up the top bar, banner ad and loading
 * indicator and wires the seek bar and play button. loadAndPlay then prepares a MediaPlayer
 * asynchronously and starts it once it is prepared. A scheduled executor posts a message every 50
 * ms to a handler on the main looper, which moves the seek bar and elapsed time unless the user is
 * dragging. onDestroy stops the ticks and releases the player.
 */
package tai.mengzhu.circle.activty;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.besrf.mcsens.mkerhs.R;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdActivity;

public final class PlayerAudioActivity extends AdActivity {
    private MediaPlayer mediaPlayer;
    /**
     * True while the user drags the seek bar; the progress handler skips its updates then so it
     * does not pull the thumb away from the finger.
     */
    private boolean isSeeking;
    private String title = "";
    private String imageUrl = "";
    private String audioPath = "";

    private HashMap _$_findViewCache;

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null)
            this._$_findViewCache = new HashMap();

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View viewById = this.findViewById(id);
            this._$_findViewCache.put(id, viewById);
            view = viewById;
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idiom_audio;
    }

    @Override
    protected void init() {
        // String.valueOf turns a missing extra into the text "null", so the title is never null.
        this.title = String.valueOf(this.getIntent().getStringExtra("title"));
        ((QMUITopBarLayout) this._$_findCachedViewById(ViewIds.topbar)).setTitle(this.title);
        this.showBannerAd((FrameLayout) this._$_findCachedViewById(ViewIds.adContainer), (FrameLayout) this._$_findCachedViewById(ViewIds.adContainer2));
        // Hidden again when the player is prepared or when loading fails.
        this.showLoading("加载中");
        ((QMUITopBarLayout) this._$_findCachedViewById(ViewIds.topbar)).addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                PlayerAudioActivity.this.finish();
            }
        });
        this.initControls();
        this.loadAndPlay();
    }

    private final void initControls() {

        ((SeekBar) this._$_findCachedViewById(ViewIds.sb_idiom)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is applied only on release. The seek bar's max is the duration in
                // milliseconds, so its progress is a position in milliseconds that goes straight
                // to seekTo.
                isSeeking = false;
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    SeekBar progressBar = (SeekBar) _$_findCachedViewById(ViewIds.sb_idiom);
                    player.seekTo(progressBar.getProgress());
                }

                TextView timeView = (TextView) _$_findCachedViewById(ViewIds.tv_time1);
                SeekBar progressBar = (SeekBar) _$_findCachedViewById(ViewIds.sb_idiom);
                // Updates the elapsed time at once, because the handler skipped updates during the
                // drag.
                timeView.setText(app.media.common.util.TimeFormatter.formatTime(progressBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                PlayerAudioActivity.this.isSeeking = true;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        ((QMUIAlphaImageButton) this._$_findCachedViewById(ViewIds.playButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // If the player is playing, this pauses it and shows the play icon. In every other
                // case, including after completion, it shows the pause icon and calls start.
                if (mediaPlayer != null) {
                    MediaPlayer player = mediaPlayer;
                    if (player != null && player.isPlaying()) {
                        ((QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.playButton)).setImageResource(R.mipmap.ic_music_play);
                        player = mediaPlayer;
                        if (player != null) {
                            player.pause();
                        }

                        return;
                    }
                }

                ((QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.playButton)).setImageResource(R.mipmap.ic_music_pause);
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    player.start();
                }

            }
        });
    }

    private final void loadAndPlay() {
        // A missing extra becomes "null" here, so the emptiness check below skips the cover only
        // when the extra is present but empty.
        this.imageUrl = String.valueOf(this.getIntent().getStringExtra("img"));
        this.audioPath = String.valueOf(this.getIntent().getStringExtra("path"));
        CharSequence url = this.imageUrl;
        boolean isEmpty;
        if (url != null) {
            isEmpty = url.length() == 0;
        } else {
            isEmpty = true;
        }

        if (!isEmpty) {
            Glide.with(this.mActivity)
                    .load(this.imageUrl).placeholder(R.mipmap.ic_launcher)
                    .into((QMUIRadiusImageView2) this._$_findCachedViewById(ViewIds.coverImage));
        }

        // Stops any player from an earlier load before a new one replaces it.
        if (mediaPlayer != null) {
            MediaPlayer oldPlayer = mediaPlayer;
            if (oldPlayer != null) {
                oldPlayer.stop();
            }

            mediaPlayer = null;
        }

        // Two threads are used only to post a tick to the main thread every 50 ms, starting at
        // once. The executor of an earlier track is shut down, and this one is at destroy.
        if (scheduledThreadPoolExecutor != null) {
            scheduledThreadPoolExecutor.shutdownNow();
        }
        scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(2);
        mediaPlayer = new MediaPlayer();

        try {
            // The descriptor gives the file's offset and length inside the app package, and
            // setDataSource reads exactly that range.
            AssetFileDescriptor descriptor = this.mContext.getAssets().openFd(this.audioPath);
            MediaPlayer player = mediaPlayer;
            if (player != null) {
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            }
            descriptor.close();

            player = mediaPlayer;
            if (player != null) {
                // Preparation finishes in the background and is reported through the main looper,
                // so the listeners set next are in place before they can be called.
                player.prepareAsync();
            }

            player = mediaPlayer;
            if (player != null) {
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public final void onPrepared(MediaPlayer it) {
                        hideLoading();
                        // The duration in milliseconds becomes the seek bar's max, so progress,
                        // seekTo and the time labels all share one unit.
                        int duration = it.getDuration();
                        SeekBar seekBar = (SeekBar) _$_findCachedViewById(ViewIds.sb_idiom);
                        seekBar.setMax(duration);
                        TextView totalTimeView = (TextView) _$_findCachedViewById(ViewIds.tv_time2);
                        totalTimeView.setText(app.media.common.util.TimeFormatter.formatTime(duration));
                        ((QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.playButton)).setImageResource(R.mipmap.ic_music_pause);
                        // Playback starts by itself once prepared; the pause icon is set just
                        // before.
                        it.start();
                    }
                });
            }

            player = mediaPlayer;
            if (player != null) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // On completion only the icon changes back to play; the position stays at the
                    // end.
                    @Override
                    public final void onCompletion(MediaPlayer it) {
                        ((QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.playButton)).setImageResource(R.mipmap.ic_music_play);
                    }
                });
            }

            scheduledThreadPoolExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public final void run() {
                    // The message carries no data and only asks the handler to read the current
                    // position.
                    progressHandler.sendEmptyMessage(0);
                }
            }, 0L, 50L, TimeUnit.MILLISECONDS);
        } catch (Exception it) {
            // A failed open or prepare clears the loading indicator and leaves the play icon
            // showing.
            hideLoading();
            ((QMUIAlphaImageButton) this._$_findCachedViewById(ViewIds.playButton)).setImageResource(R.mipmap.ic_music_play);
        }
    }

    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    /**
     * Bound to the main looper, so ticks sent from executor threads update views on the UI thread.
     */
    private final PlayerProgressHandler progressHandler = new PlayerProgressHandler(Looper.getMainLooper());

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the ticks first keeps new messages from asking a released player for its
        // position.
        if (scheduledThreadPoolExecutor != null) {
            scheduledThreadPoolExecutor.shutdownNow();
        }
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.stop();
        }

        player = this.mediaPlayer;
        if (player != null) {
            player.release();
        }

        // Cleared so that any tick still queued on the handler returns at its null check.
        this.mediaPlayer = null;
    }

    // Updates the seek bar and the elapsed time while playing
    private class PlayerProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mediaPlayer == null) {
                return;
            }

            // A drag in progress owns the seek bar until onStopTrackingTouch.
            if (isSeeking) {
                return;
            }

            int position;
            MediaPlayer player = mediaPlayer;
            if (player != null) {
                // The position is in milliseconds, matching the seek bar's max set from the
                // duration.
                position = player.getCurrentPosition();
            } else {
                position = 0;
            }

            SeekBar seekBar = (SeekBar) _$_findCachedViewById(ViewIds.sb_idiom);
            seekBar.setProgress(position);
            TextView timeView = (TextView) _$_findCachedViewById(ViewIds.tv_time1);
            timeView.setText(app.media.common.util.TimeFormatter.formatTime(position));
        }

        public PlayerProgressHandler(Looper looper) {
            super(looper);
        }
    }
}
