/*
 * Plays a chosen video in a square TextureView preview, turns the preview in 90-degree steps on
 * each tap, and on save gives the video and the matching angle to EpEditor, which writes a new
 * file in the app's video folder. The surface-texture callbacks drive the MediaPlayer: an
 * available texture resets and prepares it, the prepared callback fits the preview and starts
 * playback with progress updates, and a destroyed texture stops or releases it. The rotate button
 * and saveVideo share the rotation field. The play button's click is reused wherever playback must
 * pause, so its icon and the progress updates stay in step.
 */
package tai.mengzhu.circle.activty

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.besrf.mcsens.mkerhs.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import tai.mengzhu.circle.util.FileUtil
import app.media.common.util.TimeFormatter
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import org.jetbrains.anko.startActivity
import tai.mengzhu.circle.App
import tai.mengzhu.circle.ViewIds

class RotateActivity : BaseVideoActivity(), TextureView.SurfaceTextureListener {

    companion object {
        @JvmStatic
        fun launch(context: Context?, path: String) {
            context?.startActivity<RotateActivity>("videoPath" to path)
        }
    }
    private val player = MediaPlayer()
    private var surface: Surface? = null
    /**
     * Clockwise angle of the preview, kept between 90 and 360; 360 stands for no turn, and
     * saveVideo reads it to choose the output angle.
     */
    private var rotation = 360
    private var viewCache: HashMap<Int, View>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_fun_rotate
    }

    override fun saveVideo() {
        // Turns the view's clockwise rotation into the counter-clockwise angle the editor takes:
        // after one tap rotation is 270, so degrees is 90.
        val degrees = 360 - rotation

        if (degrees == 0) {
            showTip(findViewCached(ViewIds.topBar) as? QMUITopBarLayout, "未旋转，无需保存")
            return
        }
        // Pausing goes through the play button's click, so its icon changes and progress updates
        // stop as well.
        if (player.isPlaying) {
            (findViewCached(ViewIds.playButton) as? QMUIAlphaImageButton)?.performClick()
        }
        showLoading("")
        val outputDir = App.getInstance().videoDir

        val fileName = FileUtil.generateFileName()
        val vp = videoPath
        // The extension keeps the source container; a file name without a dot is saved as .mp4.
        val index = vp.lastIndexOf(".") //找到文件名最后一个点的位置
        // Comparing with the last slash keeps a dot in a folder name from being taken: for
        // /a.b/clip the dot is at 3 and the slash at 4, so .mp4 is used.
        val subStr = if (index > vp.lastIndexOf("/")) vp.substring(index) else ".mp4"
        val outputFile = outputDir + "/" + fileName + subStr
        val videoEditor = EpVideo(videoPath)
        // degrees 是要旋转的角度
        videoEditor.rotation(degrees, false)
        EpEditor.exec(videoEditor, EpEditor.OutputOption(outputFile), createEditorListener(outputFile))
    }

    override fun init() {
        initTopBar(findViewCached(ViewIds.topBar) as? QMUITopBarLayout, "视频旋转")
        // With no valid path no texture listener is set, so the player is never given a source.
        if (checkVideoPath()) {
            initListeners()
        }
    }

    /**
     * 初始化监听
     */
    private fun initListeners() {
        (findViewCached(ViewIds.textureView) as TextureView).surfaceTextureListener = this
        (findViewCached(ViewIds.playButton) as QMUIAlphaImageButton).setOnClickListener {
            if (player.isPlaying) {
                (findViewCached(ViewIds.playButton) as QMUIAlphaImageButton).setImageResource(R.mipmap.ic_play)
                player.pause()
                stopProgressUpdate(false)
            } else {
                (findViewCached(ViewIds.playButton) as QMUIAlphaImageButton).setImageResource(R.mipmap.ic_pause)
                player.start()
                startProgressUpdate()
            }
        }
        (findViewCached(ViewIds.rotateButton) as QMUIAlphaImageButton).setOnClickListener {
            // The view gets the angle before the wrap: taps go 270, 180, 90, then 0 on the view
            // while the field goes back to 360, which saveVideo reads as no turn.
            rotation -= 90
            (findViewCached(ViewIds.textureView) as TextureView).rotation = rotation.toFloat()
            if (rotation <= 0) {
                rotation = 360
            }
        }

    }

    override fun onPause() {
        // Pausing before super goes through the button so the icon and progress updates match the
        // paused player.
        if (player.isPlaying) {
            (findViewCached(ViewIds.playButton) as? QMUIAlphaImageButton)?.performClick()
        }
        super.onPause()
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {

        this.surface = Surface(surface)
        // A texture that comes back (the screen was in the background) prepares the player anew.
        player.reset()
        player.setDataSource(videoPath)
        player.setSurface(this.surface)
        // Video size and duration are known only once preparation ends, so sizing and starting
        // wait for this callback.
        player.setOnPreparedListener {
            (findViewCached(ViewIds.tvTime2) as? TextView)?.text = TimeFormatter.formatTime(it.duration)
            updatePreviewSize()
            player.start()
            startProgressUpdate()
        }
        // At the end the video seeks to 0 and starts again, so the preview loops.
        player.setOnCompletionListener {
            player.seekTo(0)
            player.start()
        }
        player.prepareAsync()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        this.surface = null
        // The player is stopped and released while playing, and released when the screen is
        // leaving, where onPause has paused it.
        if (player.isPlaying) {
            player.stop()
            player.release()
        } else if (isFinishing) {
            player.release()
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    /**
     * 更新预览尺寸
     */
    private fun updatePreviewSize() {
        val videoWidth = player.videoWidth.toFloat()
        val videoHeight = player.videoHeight.toFloat()
        // The preview becomes a square whose side is the smaller of the view's width and height.
        val viewSize = Math.min((findViewCached(ViewIds.textureView) as TextureView).getWidth(), (findViewCached(ViewIds.textureView) as TextureView).getHeight()).toFloat()
        val wP = viewSize / videoWidth
        val hP = viewSize / videoHeight
        val layoutParams = (findViewCached(ViewIds.textureView) as TextureView).getLayoutParams() as FrameLayout.LayoutParams
        layoutParams.height = viewSize.toInt()
        layoutParams.width = viewSize.toInt()
        (findViewCached(ViewIds.textureView) as TextureView).setLayoutParams(layoutParams)
        // The TextureView stretches the frame to fill the square; the pre-scale undoes that to the
        // video's own pixel size and the pre-translate centres it. Example: a 1000 square with a
        // 1920×1080 video gives wP 0.52 and hP 0.93, so the post-scale by 0.52 shows it about 1000
        // by 562.
        val matrix = Matrix()
        matrix.preTranslate((viewSize - videoWidth) / 2, (viewSize - videoHeight) / 2)
        matrix.preScale(videoWidth / viewSize, videoHeight / viewSize)
        // 按较小的缩放比例以中心点缩放，使画面完整显示在正方形预览区域内
        if (wP >= hP) {
            matrix.postScale(hP, hP, viewSize / 2, viewSize / 2)
        } else {
            matrix.postScale(wP, wP, viewSize / 2, viewSize / 2)
        }
        (findViewCached(ViewIds.textureView) as TextureView).setTransform(matrix)
        (findViewCached(ViewIds.textureView) as TextureView).postInvalidate()
    }

    override fun createProgressHandler(): Handler {
        return object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Each message refreshes the elapsed time, and only while the player is playing.
                if (player.isPlaying) {
                    (findViewCached(ViewIds.tvTime1) as? TextView)?.text = TimeFormatter.formatTime(player.currentPosition)
                }
            }
        }
    }

    /**
     * Finds a view once and keeps it in a map made on first use; an id with no view is looked up
     * again on every call.
     */
    fun findViewCached(ViewId: Int): View? {
        val viewsCache = viewCache ?: HashMap<Int, View>().also { viewCache = it }

        var view = viewsCache[ViewId]
        if (view == null) {
            view = findViewById(ViewId)
            viewsCache[ViewId] = view
        }
        return view
    }
}
