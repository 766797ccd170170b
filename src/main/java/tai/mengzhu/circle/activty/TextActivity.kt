/*
 * Lets the user type text, turn it into draggable stickers over a playing video, and export a new
 * video with those stickers burned in. init checks the video path, then setupVideoView sets a
 * prepared listener and calls setupListeners. The prepared listener sizes rl_sticker once to the
 * video's aspect ratio. Typed text in et_content is mirrored into tv_tag, and confirming snapshots
 * tv_tag into a TouchView added to rl_sticker. saveVideo snapshots rl_sticker, scales it to the
 * video's pixel size, saves it as an image and runs an overlay command through EpEditor.
 * savedPosition is shared by onPause, onResume and the prepared listener so playback resumes where
 * it stopped.
 */
package tai.mengzhu.circle.activty

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.besrf.mcsens.mkerhs.R
import com.marvhong.videoeffect.view.TouchView
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIViewHelper

import VideoHandle.EpEditor
import Jni.VideoUitls
import lib.media.picker.BitmapUtils
import tai.mengzhu.circle.util.FileUtil

import kotlinx.android.synthetic.main.activity_fun_text.*
import kotlin.concurrent.thread
import org.jetbrains.anko.startActivity

import tai.mengzhu.circle.App
import tai.mengzhu.circle.adapter.ColorAdapter

class TextActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_fun_text

    /**
     * Filled in setupListeners and passed to each new sticker; they stay 0 until then.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Pixel size of the video, read in the first prepared callback; saveVideo scales the sticker
     * snapshot to it.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Lets the sizing below run only on the first prepared callback, while the seek-and-start
     * above runs on every callback.
     */
    private var prepared = false
    /**
     * Playback position in milliseconds, saved in onPause and restored in onResume and in the
     * prepared listener.
     */
    private var savedPosition = 0

    override fun init() {
        initTopBar(topBar, "添加文字")

        // When checkVideoPath returns false, neither the player nor any listener is set up.
        if (checkVideoPath()) {
            setupVideoView()
        }
        showBannerAd(bannerView, findViewById<ViewGroup>(R.id.bannerView2))
    }

    private fun setupVideoView() {
        video_view.setOnPreparedListener { player ->
            if (!video_view.isPlaying) {
                video_view.seekTo(savedPosition)
                video_view.start()
            }

            if (prepared) return@setOnPreparedListener

            videoWidth = player.videoWidth
            videoHeight = player.videoHeight
            // Fits the overlay to rl_sticker's box. Example: a 1920x1080 video has a ratio of
            // 1.78, and a 1080x1200 box has 0.9. Since 1.78 > 0.9, the width is 1080 and the
            // height is 1080/1.78 = 607. A 720x1280 video (0.5625) takes the else branch, giving a
            // width of 0.5625*1200 = 675 and a height of 1200.
            val videoRatio = videoWidth.toFloat() / videoHeight
            val lp = rl_sticker.layoutParams
            if (videoRatio > rl_sticker.width.toFloat() / rl_sticker.height) {
                //此时使用宽度
                lp.width = rl_sticker.width
                lp.height = (lp.width / videoRatio).toInt()
            } else {
                lp.width = (videoRatio * rl_sticker.height).toInt()
                lp.height = rl_sticker.height
            }
            rl_sticker.layoutParams = lp
            prepared = true
        }

        prepareVideo(video_view, videoPath)

        setupListeners()
    }

    override fun onPause() {
        super.onPause()
        // The position is stored only when the video is playing, so an earlier value survives a
        // pause of a stopped video.
        if (video_view.isPlaying) {
            savedPosition = video_view.currentPosition
            video_view.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!video_view.isPlaying) {
            video_view.seekTo(savedPosition)
            video_view.start()
        }
    }

    override fun saveVideo() {
        super.saveVideo()
        // Runs on the UI thread after pending layout work, so rl_sticker's children and size are
        // current.
        video_view.post {
            if (rl_sticker.childCount == 0) {
                showTip(topBar, "未添加文字，无需保存")
                return@post
            }

            if (video_view.isPlaying) {
                video_view.pause()
            }
            showLoading("正在保存...")

            // Bitmap scaling and file writing happen off the main thread; EpEditor is then started
            // back on the UI thread.
            thread {
                val bitmap = BitmapUtils.viewToBitmap(rl_sticker)
                val matrix = Matrix()
                // Maps the on-screen overlay to video pixels. Example: a 1080x607 snapshot of a
                // 1920x1080 video gives scaleX 1.78 and scaleY 1.78.
                val scaleX = videoWidth * 1.0f / bitmap.width
                val scaleY = videoHeight * 1.0f / bitmap.height

                matrix.postScale(scaleX, scaleY)

                val scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

                val bitmapPath = BitmapUtils.saveBitmap(this, scaleBitmap, App.getInstance().tempDir)
                val out = App.getInstance().videoDir + "/video_" + FileUtil.generateFileName() + ".mp4"
                // Overlay with no offsets places the image at the top-left of the video; the
                // scaled snapshot covers the whole frame.
                val cmd = "-i $videoPath -i $bitmapPath -filter_complex overlay $out"

                runOnUiThread {
                    // The clip duration is passed along with the listener from
                    // createEditorListener, which receives the output path.
                    EpEditor.execCmd(cmd, VideoUitls.getDuration(videoPath), createEditorListener(out))
                }
            }
        }
    }

    override fun onBackAction() {
        onBackPressed()
    }

    companion object {
        @JvmStatic
        fun launch(context: Context?, path: String) {
            // A null context starts nothing.
            if (context != null) {
                context.startActivity<TextActivity>("videoPath" to path)
            }
        }
    }

    private fun addTextSticker() {
        val view = TouchView(this)
        // The sticker takes tv_tag's current size and starts centred in rl_sticker.
        val lp = RelativeLayout.LayoutParams(tv_tag.width, tv_tag.height)
        lp.addRule(RelativeLayout.CENTER_IN_PARENT)
        view.layoutParams = lp
        // Draws tv_tag into a bitmap, so the sticker keeps the text and colour of this moment even
        // after tv_tag changes.
        val b = Bitmap.createBitmap(tv_tag.width, tv_tag.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        tv_tag.draw(c)
        val bitmapDrawable = BitmapDrawable(resources, b)
        view.background = bitmapDrawable

        // Receives 0 to screenWidth here, and 0 to screenHeight minus 82dp below.
        view.d(0, screenWidth)

        view.e(0, screenHeight - QMUIDisplayHelper.dp2px(this, 82))

        // These callbacks only recolour the delete hint, white in a and red in b.
        view.setOnLimitsListener(object : TouchView.a {
            override fun a(x: Float, y: Float) {
                tv_hint_delete.setTextColor(Color.WHITE)
            }

            override fun b(x: Float, y: Float) {
                tv_hint_delete.setTextColor(Color.RED)
            }

        })

        view.setOnTouchListener(object : TouchView.b {
            override fun a(view: TouchView?, event: MotionEvent?) {
            }

            // Hides the hint and removes this sticker from rl_sticker when view.c() returns true.
            override fun b(view: TouchView, event: MotionEvent?) {
                tv_hint_delete.visibility = View.GONE
                if (view.c()) {
                    rl_sticker.removeView(view)
                }
            }

            override fun c(view: TouchView?, event: MotionEvent?) {
                tv_hint_delete.visibility = View.VISIBLE
            }

        })
        rl_sticker.addView(view)

        // Clears the input for the next sticker; the watcher also copies the empty text into
        // tv_tag.
        et_content.setText("")
        tv_tag.setText("")

    }

    private fun setupListeners() {
        screenWidth = QMUIDisplayHelper.getScreenWidth(this)
        screenHeight = QMUIDisplayHelper.getScreenHeight(this)
        ib_add_text.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                slideViewUp(cl_edit_text)
                //显示输入法
                QMUIKeyboardHelper.showKeyboard(et_content, 300)
            }
        })

        tv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                slideViewDown(cl_edit_text)
                QMUIKeyboardHelper.hideKeyboard(et_content)
            }
        })
        tv_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                slideViewDown(cl_edit_text)
                QMUIKeyboardHelper.hideKeyboard(et_content)

                val str = et_content.text.toString()
                // Text that is empty or only whitespace closes the panel without adding a sticker,
                // and the text stays in et_content.
                if (str.trim().isEmpty()) {
                    return
                }
                addTextSticker()
            }
        })

        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Mirrors the input into tv_tag, which addTextSticker later measures and draws.
                tv_tag.text = et_content.text
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        et_content.typeface = Typeface.DEFAULT
        tv_tag.typeface = Typeface.DEFAULT

        val adapter = ColorAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            //刷新选中状态
            if (adapter.selectPosition(position)) {
                tv_tag.setTextColor(adapter.getItem(position).toInt())
                et_content.setTextColor(adapter.getItem(position).toInt())
            }
        }

        // Shows the colour choices in 8 columns.
        recycler_text_color.layoutManager = GridLayoutManager(this, 8)
        recycler_text_color.adapter = adapter
        (recycler_text_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * The panel slides in over 200 ms from the bottom.
     */
    private fun slideViewUp(slidingView: View) {
        QMUIViewHelper.slideIn(
            slidingView,
            200,
            null,
            true,
            QMUIDirection.BOTTOM_TO_TOP
        )
    }

    private fun slideViewDown(slidingView: View) {
        QMUIViewHelper.slideOut(
            slidingView,
            200,
            null,
            true,
            QMUIDirection.TOP_TO_BOTTOM
        )
    }

    override fun handleBack() {
        // Back closes an open text panel and the keyboard first; only a second back reaches the
        // base handling.
        if (cl_edit_text.visibility == View.VISIBLE) {
            slideViewDown(cl_edit_text)
            QMUIKeyboardHelper.hideKeyboard(et_content)
            return
        }
        super.handleBack()
    }
}
