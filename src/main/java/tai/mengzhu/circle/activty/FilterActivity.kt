/*
 * Shows a video with a live filter preview and saves a filtered copy of it. init sets up the top
 * bar, puts the video path into the shared filter config and waits for the GL view to hand over a
 * SurfaceTexture, which preparePlayer attaches to a looping MediaPlayer. The first prepare fits
 * the view to the video and, if the screen is resumed, starts playback together with a 50 ms
 * handler loop that updates the play icon and time label. Tapping a filter stores it in the config
 * and on the view, and saveVideo pauses playback, adds an output path and runs a g_2 built from
 * that config, handling failure or completion on the UI thread.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.besrf.mcsens.mkerhs.R
import com.marvhong.videoeffect.GlVideoView
import com.marvhong.videoeffect.i.g_2
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import app.media.common.util.TimeFormatter

import tai.mengzhu.circle.App
import tai.mengzhu.circle.ViewIds
import tai.mengzhu.circle.adapter.FilterAdapter
import tai.mengzhu.circle.base.BaseActivity2
import tai.mengzhu.circle.entity.FilterModel
import tai.mengzhu.circle.entity.RecodModel
import tai.mengzhu.circle.util.FileUtil

class FilterActivity : BaseActivity2() {
    /**
     * Last playback position read by the refresh loop, and the point onResume seeks back to when
     * the player is not playing.
     */
    private var currentPosition: Int = 0
    /**
     * Set only in saveVideo; onDestroy calls f on it when it is non-null.
     */
    private var processor: g_2? = null
    /**
     * One player for the whole screen, prepared once in preparePlayer and released in onDestroy.
     */
    private val player = MediaPlayer()
    private lateinit var adapter: FilterAdapter
    /**
     * Collects settings across the screen: a gets the video path in init, d the chosen filter, i a
     * value built from the video size at prepare, and b_4 the output path in saveVideo.
     */
    private val filterConfig = com.marvhong.videoeffect.a()

    /**
     * Stays "00:00" until the player is prepared, then holds the formatted total length shown
     * after the slash.
     */
    private var durationText: String = "00:00"

    // Refreshes the play button and the time label every 50 ms while the video plays
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        // Posted with a 50 ms delay, so each handled message queues the next one for as long as
        // the player keeps playing.
        private val runnable: Runnable = object : Runnable {
            override fun run() {
                tick()
            }
        }

        fun tick() {
            sendEmptyMessage(0)
        }

        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The loop ends by itself once the player stops, because this branch posts nothing
            // further; the next tick call starts it again.
            if (player.isPlaying) {
                findViewById<QMUIAlphaImageButton>(ViewIds.play_button).setImageResource(R.mipmap.ic_video_pause)
                currentPosition = player.currentPosition
                findViewById<TextView>(ViewIds.tv_time).text =
                    TimeFormatter.formatTime(currentPosition) + "/" + durationText
                postDelayed(runnable, 50)
            } else {
                findViewById<QMUIAlphaImageButton>(ViewIds.play_button).setImageResource(R.mipmap.ic_video_play)
            }
        }
    }

    private fun initAdapter() {
        // Position 0 acts as the no-filter entry: the save button in init refuses to save while it
        // is selected.
        adapter = FilterAdapter(FilterModel.getVideoModel())
        adapter.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {
            override fun onItemClick(clickedAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The filter is reapplied only when selectPosition returns true for the tapped
                // position.
                if (adapter.selectPosition(position)) {
                    val filterModel = adapter.getItem(position)
                    // The same filter object goes to the config, which the save step uses, and to
                    // the view, which previews it.
                    filterConfig.d = com.marvhong.videoeffect.k.a.c(filterModel.type)
                    findViewById<GlVideoView>(ViewIds.video_view).setFilter(filterConfig.d)
                }
            }

        })
        findViewById<RecyclerView>(ViewIds.recycler_filter).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.recycler_filter).adapter = adapter
        (findViewById<RecyclerView>(ViewIds.recycler_filter).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    @SuppressLint("SetTextI18n")
    private fun preparePlayer(surfaceTexture: SurfaceTexture) {
        try {
            player.setDataSource(videoPath)
            val surface = Surface(surfaceTexture)
            player.setSurface(surface)
            surface.release()
            player.isLooping = true
            player.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                // Guards the setup below so it runs only on the first prepare callback this
                // listener receives.
                var prepared: Boolean = false
                override fun onPrepared(mp: MediaPlayer) {
                    if (!prepared) {
                        prepared = true

                        // Example: a 65000 ms video is formatted once here, and every tick then
                        // shows the current time in front of it.
                        durationText = TimeFormatter.formatTime(mp.duration)
                        findViewById<TextView>(ViewIds.tv_time).text = "00:00/" + durationText

                        // Starts the UI refresh loop together with the first playback, unless the
                        // screen was left before the video was ready.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            player.start()
                            uiHandler.tick()
                        }
                        filterConfig.i = com.marvhong.videoeffect.g_2(mp.videoWidth, mp.videoHeight)

                        // Fit the view to the video while keeping the video's aspect ratio
                        val v = findViewById<GlVideoView>(ViewIds.video_view)
                        val fl = v.layoutParams
                        val videoWHRatio: Float =
                            mp.videoWidth.toFloat() / mp.videoHeight.toFloat()
                        // Example: a 1920x1080 video (ratio 1.78) in a 1080x1920 view (ratio 0.56)
                        // takes the first branch, giving 1080 wide and 1080 / 1.78 = 607 high; a
                        // taller video takes the else branch and fills the height instead.
                        val viewWHRatio: Float = v.width.toFloat() / v.height
                        if (videoWHRatio > viewWHRatio) {
                            fl.width = v.width
                            fl.height = (v.width / videoWHRatio).toInt()
                        } else {
                            fl.width = (videoWHRatio * v.height).toInt()
                            fl.height = v.height
                        }

                        v.layoutParams = fl
                    }
                }
            })
            // Asynchronous, so the listener above runs later; any exception thrown before this
            // point is caught below and shown as a load-failure toast.
            player.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread { Toast.makeText(this, "视频加载失败", Toast.LENGTH_SHORT).show() }
        }
        // The listener is attached even when loading failed. onPause and saveVideo use
        // performClick on this button to pause, so this handler is the one place where playback is
        // toggled.
        findViewById<QMUIAlphaImageButton>(ViewIds.play_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.start()
                    uiHandler.tick()
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_filter
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Posting through the top bar delays afterLayout until the message queue reaches it, after
        // the current setup call returns.
        findViewById<QMUITopBarLayout>(ViewIds.topbar).post(object : Runnable {
            override fun run() {
                afterLayout()
            }

        })
    }

    override fun saveVideo() {
        if(player.isPlaying){
            // Pauses through the play button so that the icon and the refresh loop stay in step
            // with the player.
            findViewById<QMUIAlphaImageButton>(ViewIds.play_button).performClick()
        }
        showLoading("正在处理...")
        // A fresh file name under the app's video directory for each save; the failure branch
        // deletes this same path.
        filterConfig.b_4 = App.getInstance().getVideoDir() + "/video_" + FileUtil.generateFileName() + ".mp4"
        val p = g_2(filterConfig)
        // Of the callback methods, a only logs progress, while b and c move to the UI thread
        // before touching views.
        p.h(object : g_2.b {
            override fun a(progress: Double) {
                println("doFilter---onProgress: $progress")
            }

            override fun b(exception: java.lang.Exception) {
                println("doFilter---onFailed()")
                runOnUiThread(object : Runnable {
                    override fun run() {
                        hideLoading()
                        FileUtil.deleteFileIfExists(filterConfig.b_4)
                        showTip(findViewById<QMUITopBarLayout>(ViewIds.topbar), "视频保存失败！")
                    }
                })
            }

            override fun c() {
                println("doFilter---onCompleted")
                runOnUiThread(object : Runnable {
                    override fun run() {
                        hideLoading()
                        // The output goes to the gallery and is recorded as a RecodModel before
                        // the screen closes.
                        TimeFormatter.saveToGallery(mContext, filterConfig.b_4)
                        val model = RecodModel()
                        model.path = filterConfig.b_4
                        model.save()
                        Toast.makeText(this@FilterActivity, "保存成功", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                })
            }

        })
        p.i()
        // Kept so that onDestroy can call f on it if the screen is closed while it is still in
        // use.
        this.processor = p
    }

    override fun init() {
        // When the check fails, none of the views, the filter list or the player are set up.
        if (checkVideoPath()) {
            findViewById<QMUITopBarLayout>(ViewIds.topbar).setTitle("视频滤镜").setTextColor(Color.WHITE)
            findViewById<QMUITopBarLayout>(ViewIds.topbar).addLeftImageButton(
                R.mipmap.icon_back_white,
                R.id.qmui_topbar_item_left_back
            ).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
            findViewById<QMUITopBarLayout>(ViewIds.topbar).addRightImageButton(
                R.mipmap.ic_complete,
                R.id.topbar_right_btn
            ).apply {
                this.scaleType = ImageView.ScaleType.CENTER_INSIDE
                this.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Index 0 is the no-filter entry, so there is nothing to save.
                        if (adapter.selectedPosition == 0) {
                            showTip(this@FilterActivity.findViewById<QMUITopBarLayout>(ViewIds.topbar), "未选择滤镜，无需保存")
                        } else {
                            showInterstitialAd()
                        }
                    }
                })
            }

            filterConfig.a = videoPath
            // The video is loaded only when the view hands over its SurfaceTexture, so
            // preparePlayer never runs before that callback.
            findViewById<GlVideoView>(ViewIds.video_view).b(object : com.marvhong.videoeffect.d_2 {
                override fun a(surfaceTexture: SurfaceTexture) {
                    preparePlayer(surfaceTexture)
                }

            })
            initAdapter()
            showBannerAd(findViewById<FrameLayout>(ViewIds.banner_view), findViewById<FrameLayout>(ViewIds.banner_view2))
        }
    }

    override fun onDestroy() {
        // A refresh still waiting would ask the released player whether it plays.
        uiHandler.removeCallbacksAndMessages(null)
        // Only set once saveVideo has run.
        if (processor != null) {
            processor!!.f()
        }
        player.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (player.isPlaying) {
            // Pausing through the button keeps the icon in step; currentPosition still holds the
            // last position the loop read.
            findViewById<QMUIAlphaImageButton>(ViewIds.play_button).performClick()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        if (!player.isPlaying) {
            // Moves the player back to the position last read by the refresh loop; playback itself
            // resumes only through the play button.
            player.seekTo(currentPosition)
        }
    }
}
