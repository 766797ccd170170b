/*
 * Plays the video passed under the "videoPath" extra and lets the user mark a crop rectangle over
 * it. The crop view is sized once to the video's aspect ratio when playback is first prepared, and
 * that prepared callback also records the video's pixel size. saveVideo maps the crop window's
 * edges into video pixels using that size and runs EpEditor to write a new file. onPause and
 * onResume share videoPosition so playback continues where it stopped.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.besrf.mcsens.mkerhs.R
import com.edmodo.cropper.g.b
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import com.edmodo.cropper.cropwindow.edge.Edge
import tai.mengzhu.circle.util.FileUtil
import kotlinx.android.synthetic.main.activity_fun_crop.*
import org.jetbrains.anko.startActivity
import tai.mengzhu.circle.App

class CropActivity : BaseActivity() {

    /**
     * The video's pixel size, filled in by the first prepared callback; it stays 0 until then, so
     * every crop value computed in saveVideo would be 0.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Despite the names, these four hold pixel sizes and offsets in video coordinates, not
     * fractions.
     */
    private var cropWidthRatio = 0f
    private var cropHeightRatio = 0f
    private var cropLeftRatio = 0f
    private var cropTopRatio = 0f
    /**
     * Set after the first prepared callback so a later prepare does not resize the crop view
     * again.
     */
    private var sizeInitialized = false
    private var videoPosition = 0

    companion object {
        @JvmStatic
        fun start(context: Context?, path: String) {
            context?.startActivity<CropActivity>("videoPath" to path)
        }
    }

    override fun getLayoutId() = R.layout.activity_fun_crop

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        video_view.setOnPreparedListener { mp ->
            if (!video_view.isPlaying) {
                // Restarts playback from the position that onPause saved, or 0 on first start.
                video_view.seekTo(videoPosition)
                video_view.start()
            }
            if (!sizeInitialized) {
                videoWidth = mp.videoWidth
                videoHeight = mp.videoHeight
                // Fit the crop view to the video's aspect ratio inside its current bounds
                val params = crop_view.layoutParams
                val videoRatio: Float = videoWidth.toFloat() / videoHeight
                val viewRatio = crop_view.width.toFloat() / crop_view.height
                // Example: a 1920x1080 video (ratio about 1.78) in a 1000x800 view (ratio 1.25) is
                // wider, so the view becomes 1000 wide and 562 high.
                if (videoRatio > viewRatio) {
                    params.width = crop_view.width
                    params.height = (crop_view.width / videoRatio).toInt()
                } else {
                    params.width = (videoRatio * crop_view.height).toInt()
                    params.height = crop_view.height
                }
                crop_view.layoutParams = params
                // The blank bitmap matches the new layout size, so edge coordinates share the
                // fitted view's space.
                crop_view.setImageBitmap(
                    Bitmap.createBitmap(
                        params.width,
                        params.height,
                        Bitmap.Config.ARGB_8888
                    )
                )
                sizeInitialized = true
            }
        }
        prepareVideo(video_view, videoPath)
        recycler_crop.apply {
            layoutManager = LinearLayoutManager(this@CropActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = b().apply {
                I(Color.GRAY)
                H(ContextCompat.getColor(this@CropActivity, R.color.colorPrimary))
                J { model ->
                    crop_view.setFixedAspectRatio(model.e())
                    if (model.e()) {
                        crop_view.setAspectRatio(model.a(), model.b())
                    }
                }
            }
        }
    }

    override fun saveVideo() {
        if (video_view.isPlaying) {
            video_view.pause()
        }
        showLoading("")
        // Map the crop window edges from view coordinates to video coordinates
        cropLeftRatio =
            Edge.LEFT.getCoordinate() * videoWidth / crop_view.width
        cropTopRatio =
            Edge.TOP.getCoordinate() * videoHeight / crop_view.height
        cropWidthRatio =
            Edge.RIGHT.getCoordinate() * videoWidth / crop_view.width - cropLeftRatio
        cropHeightRatio =
            Edge.BOTTOM.getCoordinate() * videoHeight / crop_view.height - cropTopRatio
        val dot = videoPath.lastIndexOf(".")
        val outputFile = App.getInstance().videoDir + "/video_" + FileUtil.generateFileName() +
                if (dot > videoPath.lastIndexOf("/")) videoPath.substring(dot) else ".mp4"
        EpVideo(videoPath).apply {
            crop(cropWidthRatio, cropHeightRatio, cropLeftRatio, cropTopRatio)
            EpEditor.exec(this, EpEditor.OutputOption(outputFile), createEditorListener(outputFile))
        }
    }

    override fun init() {
        initTopBar(qbar, "尺寸裁剪")
        // The views and player are set up only when checkVideoPath returns true.
        if (checkVideoPath()) initViews()
        showBannerAd(ad_top, ad_bottom)
    }

    override fun onPause() {
        if (video_view.isPlaying) {
            // The position is saved only if the video was playing when the activity paused.
            videoPosition = video_view.currentPosition
            video_view.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!video_view.isPlaying) {
            video_view.seekTo(videoPosition)
            video_view.start()
        }
    }
}
