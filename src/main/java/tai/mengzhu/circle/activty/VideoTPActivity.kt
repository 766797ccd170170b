/*
 * Previews one picked video and lets the user trim it, mute the preview, and lay image or text
 * stickers over it before handing a video to TPActivity. init reads the first FileItem, starts
 * looping playback and wires the buttons and panels. startExport then takes one of three paths. If
 * there are no stickers and the range is untrimmed, it forwards the original file. If there are no
 * stickers but the range is trimmed, it runs an EpVideo clip. If there are stickers, a worker
 * thread renders them to a PNG, and the UI thread then builds a draw-plus-clip edit. runVideoEdit
 * writes the result and points the shared model at it before launching the next screen.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaPlayer
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.besrf.mcsens.mkerhs.R
import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.zero.magicshow.stickers.addImageSticker
import com.zero.magicshow.stickers.addTextSticker
import tai.mengzhu.circle.util.FileUtil
import lib.media.picker.model.FileItem
import VideoHandle.EpDraw
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import kotlinx.android.synthetic.main.activity_video_tp.*
import org.jetbrains.anko.startActivity
import tai.mengzhu.circle.App
import tai.mengzhu.circle.ad.BaseActivity
import tai.mengzhu.circle.adapter.ColorAdapter
import tai.mengzhu.circle.adapter.WatermarkAdapter
import tai.mengzhu.circle.util.DecimalDivider
import tai.mengzhu.circle.util.WatermarkUtils
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

class VideoTPActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_video_tp
    }

    override fun init() {
        topBar.setTitle("视频投屏")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("投屏", R.id.topbar_right_btn).setOnClickListener {
            startExport()
        }

        // Only the first item of the list is used. A missing extra counts as an empty list, which
        // shows a toast and closes the screen. The return keeps the rest of init from reading the
        // lateinit model before it is set.
        val list = intent.getParcelableArrayListExtra<FileItem>("MODEL_LIST") ?: ArrayList()
        if (list.size == 0) {
            ToastUtils.showShort("请选择视频")
            finish()
            return
        }
        model = list[0]
        // start is called here and again once the player is prepared. The prepared callback is
        // also where looping is switched on and the MediaPlayer is captured for volume control.
        video_view.setVideoPath(model.path)
        video_view.start()
        video_view.setOnPreparedListener {
            player = it
            it.start()
            it.isLooping = true
        }
        playButton.setOnClickListener {
            if (video_view.isPlaying) {
                video_view.pause()
                // The icon shows the action the next tap will perform, so it flips to play after
                // pausing.
                playButton.setImageResource(R.mipmap.ic_play)
            } else {
                video_view.start()
                playButton.setImageResource(R.mipmap.ic_pause)
            }
        }
        cropButton.setOnClickListener {
            // This only shows or hides the bar. Its slider positions are read at export whether
            // the bar is visible or not.
            video_crop_seek_bar.visibility = if (video_crop_seek_bar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        watermarkButton.setOnClickListener {
            showPanel(rl_watermark)
        }
        textButton.setOnClickListener {
            showPanel(rl_text)
        }
        iv_mute.setOnClickListener {
            // Before the video is prepared, player is null and the tap does nothing. The selected
            // state is the flag sent on as IS_MUTE. Muting changes only the preview's volume, not
            // the edit built here.
            if (player != null) {
                iv_mute.isSelected = if (iv_mute.isSelected) {
                    ToastUtils.showShort("取消静音")
                    player!!.setVolume(1F, 1F)
                    false
                } else {
                    ToastUtils.showShort("已静音")
                    player!!.setVolume(0F, 0F)
                    true
                }
            }
        }
        initCropBar()
        initWatermark()
        initTextTools()
        showBannerAd(adBanner1, adBanner2)
    }

    private fun initCropBar() {
        video_crop_seek_bar.videoUri = Uri.parse(model.path)
        // The model's duration sets the longest span the crop bar may select.
        video_crop_seek_bar.cropMaxInterval= model.duration
    }

    private fun initWatermark() {
        // Back and confirm both just hide the panel, because a watermark is added to the sticker
        // view at the moment its cell is tapped.
        watermarkBackButton.setOnClickListener {
            hidePanel(rl_watermark)
        }
        watermarkConfirmButton.setOnClickListener {
            hidePanel(rl_watermark)
        }
        val adapter = WatermarkAdapter()
        // The tapped position indexes WatermarkUtils.getWatermarks(), so the adapter's cells must
        // keep the same order as that list.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            sticker_view.addImageSticker(WatermarkUtils.getWatermarks()[i])
        }
        // Watermarks are laid out five per row.
        recycler_watermark.layoutManager = GridLayoutManager(this, 5)
        recycler_watermark.adapter = adapter
    }

    private fun startExport() {
        // Playback is paused during processing; the failure paths start it again.
        player?.pause()
        showLoading("正在处理视频")
        // Stickers present: render them to an image off the UI thread and draw it onto the video
        if (!sticker_view.hasNoSticker()) {
            hidePanel(rl_watermark)
            hidePanel(rl_text)
            Thread(Runnable {
                exportStickerFrame()
            }).start()
        } else {
            // The selected range covers the whole video, so the original file is passed on unchanged
            if (video_crop_seek_bar.leftSlideSecond <= 0 && Math.abs(video_crop_seek_bar.rightSlideSecond - video_view.duration) <= 10) {
                hideLoading()
                startActivity<TPActivity>(
                    "MODEL" to model,
                    "TYPE" to 2,
                    "IS_MUTE" to iv_mute.isSelected
                )
                return
            }
            // Slider values are in milliseconds and are divided by 1000 to get seconds. clip takes
            // a start and a length. For example, left 2000 and right 7000 give clip(2.0, 5.0).
            val editor = EpVideo(model.path)
            video_crop_seek_bar.run {
                val start = leftSlideSecond / 1000F
                editor.clip(start, rightSlideSecond / 1000F - start)
            }
            runVideoEdit(editor)
        }
    }

    /**
     * Runs on the worker thread started by startExport. It captures the sticker layer, scales it
     * to the video's pixel size, saves it as a PNG in the temp dir, and posts the edit back to the
     * UI thread.
     */
    private fun exportStickerFrame() {
        try {
            // The sticker view stays locked while createBitmap() renders it, so touches cannot move stickers
            // during the capture; it is unlocked again after it.
            sticker_view.setLocked(true)
            val watermarkBitmap: Bitmap = sticker_view.createBitmap()
            // Scale the sticker layer to the video's size
            val matrix = Matrix()
            // With a 1920x1080 video and a 960x540 capture, both factors are 2.0. If the aspect
            // ratios differ, the two factors differ and the layer is stretched to fill the whole
            // frame.
            val scaleX: Float = model.width * 1.0F / watermarkBitmap.width
            val scaleY: Float = model.height * 1.0F / watermarkBitmap.height
            matrix.postScale(scaleX, scaleY)
            val scaledBitmap: Bitmap = Bitmap.createBitmap(
                watermarkBitmap,
                0,
                0,
                watermarkBitmap.width,
                watermarkBitmap.height,
                matrix,
                true
            )
            val watermarkFile = File(
                App.getInstance().getTempDir(),
                "${System.currentTimeMillis()}.png"
            )
            val fileOutputStream =
                FileOutputStream(
                    watermarkFile
                )
            try {
                // use closes the stream whether or not compress throws.
                fileOutputStream.use {
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }
            } catch (e: Exception) {
                // a part-written image is not kept
                watermarkFile.delete()
                throw e
            }
            sticker_view.setLocked(false)
            runOnUiThread {
                val editor = EpVideo(model.path)
                // The image is drawn at the origin at full video width and height, matching the
                // scaling above, so stickers land where they appeared in the preview.
                editor.addDraw(
                    EpDraw(
                        watermarkFile.absolutePath,
                        0,
                        0,
                        model.width.toFloat(),
                        model.height.toFloat(),
                        false
                    )
                )
                // This is the inverse of the full-range test in startExport. A clip is added only
                // when the start is past zero or the end is more than 10 ms from the player's
                // duration.
                if (video_crop_seek_bar.leftSlideSecond > 0
                    || Math.abs(video_crop_seek_bar.rightSlideSecond - video_view.duration) > 10
                ) {
                    val start = video_crop_seek_bar.leftSlideSecond / 1000F
                    editor.clip(start, video_crop_seek_bar.rightSlideSecond / 1000F - start)
                }
                runVideoEdit(editor)
            }
        } catch (e: Exception) {
            // Any failure while rendering or writing the image ends loading and resumes playback,
            // since startExport paused the player first.
            runOnUiThread {
                sticker_view.setLocked(false)
                hideLoading()
                ToastUtils.showShort("视频编辑失败")
                player?.start()
            }
        }
    }

    /**
     * Shared final step for both edit paths. Success and failure both reach the UI through
     * runOnUiThread, and progress reports are ignored.
     */
    private fun runVideoEdit(editor: EpVideo) {
        // The output name comes from generateFileName() and is reused below as the model's file name, so the
        // next screen receives the edited copy, not the source.
        val fileName = "video_${FileUtil.generateFileName()}.mp4"
        val output = "${App.getInstance().getVideoDir()}/$fileName"
        EpEditor.exec(
            editor,
            EpEditor.OutputOption(output),
            object : OnEditorListener {
                override fun onProgress(progress: Float) {
                }

                override fun onSuccess() {
                    runOnUiThread {
                        hideLoading()
                        // model is changed in place. After a successful export it names the edited
                        // copy, so a later export from this screen starts from that copy, even
                        // though the preview still plays the original.
                        model.name = fileName
                        model.path = output
                        this@VideoTPActivity.startActivity<TPActivity>(
                            "MODEL" to model,
                            "TYPE" to 2,
                            "IS_MUTE" to iv_mute.isSelected
                        )
                    }
                }

                override fun onFailure() {
                    // On failure the partially written output is deleted before the error is
                    // shown.
                    FileUtil.deleteFileIfExists(output)
                    runOnUiThread {
                        hideLoading()
                        ToastUtils.showShort("视频编辑失败")
                        player?.start()
                    }
                }
            })
    }

    private fun initTextTools() {
        textBackButton.setOnClickListener {
            // Leaving the text panel hides the keyboard first, so it does not stay open over the
            // video.
            QMUIKeyboardHelper.hideKeyboard(et_text)
            hidePanel(rl_text)
        }
        textConfirmButton.setOnClickListener {
            val text = et_text.text.toString()
            // Empty input adds no sticker. The field's hint is shown as a tip instead.
            if (text.isEmpty()) {
                showTip(topBar, et_text.hint.toString())
            } else {
                QMUIKeyboardHelper.hideKeyboard(et_text)
                hidePanel(rl_text)
                // The sticker copies colour, typeface and alpha from the tv_text preview, which
                // the colour list, the text field and the alpha bar keep up to date.
                sticker_view.addTextSticker(
                    text,
                    tv_text.currentTextColor,
                    tv_text.typeface,
                    tv_text.alpha
                )
            }
        }
        val colorAdapter = ColorAdapter()
        colorAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            if (colorAdapter.selectPosition(i)) {
                tv_text.setTextColor(colorAdapter.getItem(i).toInt())
            }
        }
        // Colours are laid out ten per row.
        recycler_text.layoutManager = GridLayoutManager(mContext, 10)
        recycler_text.adapter = colorAdapter
        (recycler_text.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        et_text.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(p0: Editable?) {
                // Every edit is mirrored into tv_text, so the preview shows the text before it
                // becomes a sticker.
                tv_text.text = et_text.text
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        alphaSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is divided by 255 through DecimalDivider and parsed back to a Float.
                // The same value becomes both the label and the preview's alpha, and the text
                // sticker later takes that alpha.
                val value = DecimalDivider.divideToString(progress, 255, 1).toFloat()
                tv_alpha.text = "透明度:$value"
                tv_text.alpha = value
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }


    private fun showPanel(view: View) {
        // Panels slide in from the bottom over 200 ms.
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    private fun hidePanel(view: View) {
        // Panels slide back out downward over 200 ms.
        QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * Stays null until the video is prepared, which is why every use goes through a null check.
     */
    private var player: MediaPlayer? = null
    /**
     * Set in init after the empty-list check. Every other method assumes that assignment has
     * happened.
     */
    private lateinit var model: FileItem
}
