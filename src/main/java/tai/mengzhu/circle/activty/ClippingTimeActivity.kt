/*
 * Plays one video and lets the user pick a time range with a two-thumb seek bar, then exports that
 * range as a new file. On the first prepare, the bar is set to span the whole duration in
 * milliseconds and playback starts. Each range change updates startSec and endSec in seconds and
 * the estimate label. PlaybackHandler refreshes the play icon and time label about every 50 ms
 * while the video plays. The complete button calls showInterstitialAd unless the range is empty or
 * uncut, and the saveVideo override posts doSave, which pauses playback and runs an EpEditor clip
 * into the app's video directory.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.besrf.mcsens.mkerhs.R
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import app.media.common.util.TimeFormatter
import tai.mengzhu.circle.App
import tai.mengzhu.circle.ViewIds
import tai.mengzhu.circle.base.BaseActivity2
import tai.mengzhu.circle.util.FileUtil
import VideoHandle.EpEditor
import VideoHandle.EpVideo

/**
 * 视频时长剪辑
 */
class ClippingTimeActivity : BaseActivity2() {
    override fun getLayoutId(): Int {
        return R.layout.activity_clipping_time
    }

    override fun init() {
        if (!checkVideoPath()) return
        findViewById<QMUITopBarLayout>(ViewIds.topBarClipping).setTitle("视频时长裁剪").setTextColor(Color.WHITE)
        findViewById<QMUITopBarLayout>(ViewIds.topBarClipping).addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener {
            finish()
        }
        val completeBtn = findViewById<QMUITopBarLayout>(ViewIds.topBarClipping).addRightImageButton(R.mipmap.ic_complete, R.id.topbar_right_btn)
        completeBtn.scaleType = ImageView.ScaleType.CENTER_INSIDE
        completeBtn.setOnClickListener {
            // Both still 0 means the bar has not reported a range yet, or the selected range is
            // empty at the start.
            if (startSec == 0F && endSec == 0F) {
                showTip(findViewById(ViewIds.topBarClipping), "裁剪错误！")
            } else if (startSec == 0F) {
                // With the start at 0, the end is compared with the full length in seconds. For
                // example, a 12,500 ms video gives 12.5F, so an end of 12.5 selects the whole
                // video and there is nothing to cut.
                if (endSec == (findViewById<VideoView>(ViewIds.videoView).duration / 1000F)) {
                    showTip(findViewById(ViewIds.topBarClipping), "没有裁剪，无需保存！")
                } else {
                    showInterstitialAd()
                }
            } else
                showInterstitialAd()
        }

        // 初始化视频播放器
        setupVideoPlayer()

        // 初始化裁剪范围拖动条
        setupRangeSeekBar()

        // 设置广告
        showBannerAd(findViewById(ViewIds.bannerContainer), findViewById(ViewIds.bannerContainer2))

    }

    override fun saveVideo() {
        super.saveVideo()
        // 延后到顶栏的消息队列中执行
        findViewById<QMUITopBarLayout>(ViewIds.topBarClipping).post {
            doSave()
        }
    }


    /**
     * Set only from onRangeChanged, which reports milliseconds; these fields are divided by 1000
     * because EpVideo.clip takes seconds.
     */
    private var startSec = 0F    // 剪辑开始时间，秒
    private var endSec = 0F    // 剪辑结束时间，秒
    private var durationText = "00:00"    // 视频总时长文本
    /**
     * Written by the tick handler, and read by onResume to seek back to the last shown position.
     */
    private var currentPosition = 0    // 当前播放位置，毫秒

    private fun setupRangeSeekBar() {
        findViewById<RangeSeekBar>(ViewIds.sbRangeTime).setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar, min: Float, max: Float, b: Boolean) {
                findViewById<RangeSeekBar>(ViewIds.sbRangeTime).leftSeekBar.L(TimeFormatter.formatTime(min.toLong()))
                findViewById<RangeSeekBar>(ViewIds.sbRangeTime).rightSeekBar.L(TimeFormatter.formatTime(max.toLong()))
                // min and max are milliseconds because setupVideoPlayer sets the bar's range to
                // 0..duration.
                startSec = min / 1000F
                endSec = max / 1000F
                findViewById<TextView>(ViewIds.tvClippingTime).text = TimeFormatter.formatDurationLabel(
                    "预估裁剪后时长：",
                    max.toLong(), min.toLong())
            }

            override fun b(rangeSeekBar: RangeSeekBar, b: Boolean) {
            }

            override fun c(rangeSeekBar: RangeSeekBar, b: Boolean) {
            }

        })
    }


    @SuppressLint("SetTextI18n")
    private fun setupVideoPlayer() {
        // Only the first prepare configures the bar and starts playback, so later prepare
        // callbacks leave the chosen range untouched.
        var hasZoneActivate = false
        findViewById<VideoView>(ViewIds.videoView).setVideoPath(videoPath)
        findViewById<VideoView>(ViewIds.videoView).setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(player: MediaPlayer) {
                if (!hasZoneActivate) {
                    hasZoneActivate = true
                    durationText = TimeFormatter.formatTime(player.duration.toLong())
                    findViewById<TextView>(ViewIds.tvTime).text = "00:00/$durationText"
                    findViewById<TextView>(ViewIds.tvClippingTime).text = "预估裁剪后时长：$durationText"
                    // The bar works in milliseconds, from 0 to the player's duration.
                    findViewById<RangeSeekBar>(ViewIds.sbRangeTime).setRange(0F, player.duration.toFloat(), 1000F)
                    findViewById<RangeSeekBar>(ViewIds.sbRangeTime).q(0F, player.duration.toFloat())
                    findViewById<VideoView>(ViewIds.videoView).start()
                    playbackHandler.scheduleTick()
                }
            }
        })
        // Loops playback from the beginning when the end is reached.
        findViewById<VideoView>(ViewIds.videoView).setOnCompletionListener {
            findViewById<VideoView>(ViewIds.videoView).seekTo(0)
            findViewById<VideoView>(ViewIds.videoView).start()
        }
        findViewById<QMUIAlphaImageButton>(ViewIds.playButton).setOnClickListener {
            if (findViewById<VideoView>(ViewIds.videoView).isPlaying)
                findViewById<VideoView>(ViewIds.videoView).pause()
            else {
                findViewById<VideoView>(ViewIds.videoView).start()
                // A new tick is needed because the tick loop stops itself once it sees the video
                // paused.
                playbackHandler.scheduleTick()
            }
        }
    }

    /**
     * Each message redraws the icon and, while the video plays, the time label, then reposts
     * itself through tickRunnable after 50 ms. The first check that finds the video not playing
     * shows the play icon and ends the loop.
     */
    inner class PlaybackHandler : Handler(Looper.getMainLooper()) {
        private val tickRunnable: Runnable = Runnable {
            scheduleTick()
        }

        public fun scheduleTick() {
            sendEmptyMessage(0)
        }

        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (findViewById<VideoView>(ViewIds.videoView).isPlaying) {
                findViewById<QMUIAlphaImageButton>(ViewIds.playButton).setImageResource(R.mipmap.ic_video_pause)
                currentPosition = findViewById<VideoView>(ViewIds.videoView).currentPosition
                findViewById<TextView>(ViewIds.tvTime).text = TimeFormatter.formatTime(currentPosition.toLong()) + "/" + durationText
                postDelayed(tickRunnable, 50)
            } else {
                findViewById<QMUIAlphaImageButton>(ViewIds.playButton).setImageResource(R.mipmap.ic_video_play)
            }
        }
    }

    /**
     * Bound to the main looper at construction, so it is ready before init runs.
     */
    private val playbackHandler = PlaybackHandler()

    override fun doSave() {
        // Pausing through the play button keeps the pause and play state on one path.
        if (findViewById<VideoView>(ViewIds.videoView).isPlaying)
            findViewById<QMUIAlphaImageButton>(ViewIds.playButton).performClick()

        // 执行剪辑
        showLoading("正在裁剪...")

        // 剪辑输出文件路径
        val fileMidName = FileUtil.generateFileName()
        // The extension: from the file name's last dot on; a name without one is saved as .mp4.
        val startIndex = videoPath.lastIndexOf(".")
        // For "/a/b.c/clip", the last dot is at 4 and the last slash is at 6, so the output gets
        // ".mp4". For "/a/v.mov", it keeps ".mov".
        val fileEndsName = if (startIndex > videoPath.lastIndexOf("/")) videoPath.substring(startIndex) else ".mp4"
        val outputPath = App.getInstance().getVideoDir() + "/video_" + fileMidName + fileEndsName
        val editor = EpVideo(videoPath)
        // A range of 2000–7500 ms gives clip(2.0, 5.5).
        editor.clip(startSec, endSec - startSec)  // Range的起始值和持续时间，单位:秒
        // 执行
        EpEditor.exec(editor, EpEditor.OutputOption(outputPath), createEditorListener(outputPath))
    }


    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses playback through the same button path, so the tick loop ends
        // and the play icon shows.
        if (findViewById<VideoView>(ViewIds.videoView).isPlaying)
            findViewById<QMUIAlphaImageButton>(ViewIds.playButton).performClick()
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // When not playing, for example after returning from the background, seeks back to the
        // last position the tick loop recorded.
        if (!findViewById<VideoView>(ViewIds.videoView).isPlaying)
            findViewById<VideoView>(ViewIds.videoView).seekTo(currentPosition)
    }
}
