/*
 * Casts a list of images, one video or one audio file to a remote player through the app-wide
 * castController, with the kind chosen by the "TYPE" intent extra. init reads the extras, shows a
 * loading indicator and calls one cast method. Each cast method builds BaseClingParams, sets them
 * on the controller, then calls startCast with a callback that hides loading and sets casting.
 * Image casting can reschedule itself after each success, looping through the list on a timer. The
 * play/pause button waits for casting to be set. confirmExit stops an active cast before closing
 * this screen, ImageTPActivity and VideoTPActivity.
 */
package tai.mengzhu.circle.activty

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.besrf.mcsens.mkerhs.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import lib.media.picker.model.FileItem
import tai.mengzhu.circle.ViewIds
import tai.mengzhu.circle.ad.BaseActivity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.toupin.lib.screening.callback.ControlCallback
import com.toupin.lib.screening.params.BaseClingParams

import java.util.ArrayList
import java.util.HashMap

import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.support.model.PositionInfo

import tai.mengzhu.circle.App

class TPActivity : BaseActivity() {
    /**
     * Raw "AUTO_PLAY" choice for image casting; computeAutoPlayDelay turns it into autoPlayDelay.
     */
    private var mode = 0
    /**
     * Milliseconds between images in auto-play; 0 means each image stays until the user leaves.
     */
    private var autoPlayDelay: Long = 0
    private var modelList: ArrayList<FileItem> = ArrayList()
    /**
     * Index into modelList of the image castImage sends next; it wraps back to 0 after the last
     * item.
     */
    private var currentIndex = 0
    private var model: FileItem? = null
    /**
     * Assumed remote play state; the play/pause handlers flip it before they send pause or play,
     * not after the device replies.
     */
    private var playing = false
    /**
     * Becomes true only in a startCast onSuccess. It gates the play/pause button and decides
     * whether confirmExit asks before stopping.
     */
    private var casting = false
    private var muted = false
    /**
     * 1 for images, 2 for video, 3 for audio, set from "TYPE"; also passed on as the cast media
     * type.
     */
    private var type = 0
    /**
     * Created on first use by getCachedView, so it stays null until a view is first looked up.
     */
    private var viewCache:HashMap<Int,View?>?=null

    override fun getLayoutId(): Int = R.layout.activity_tp

    /**
     * A missed id falls through to findViewById and the result is stored. Because a stored null
     * counts as a miss, an id that is absent from the layout is searched for again on every call.
     */
    fun getCachedView(id: Int): View? {
        if(viewCache==null) viewCache= HashMap<Int,View?>()
        var view=viewCache!![id]
        if(view==null){
            view=findViewById(id)
            viewCache!![id]=view
        }
        return view
    }

    override fun init() {
        // Keeps the phone screen on for as long as this screen is shown, so it does not sleep
        // during a cast.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (getCachedView(ViewIds.topBar) as QMUITopBarLayout).addLeftBackImageButton().setOnClickListener { onBackPressed() }
        showBannerAd(getCachedView(ViewIds.flBanner) as FrameLayout,findViewById<ViewGroup>(R.id.bannerView2))
        type = intent.getIntExtra("TYPE", 0)
        when (type) {
            1 -> {
                (getCachedView(ViewIds.topBar) as QMUITopBarLayout).setTitle("投图片")
                modelList = intent.getParcelableArrayListExtra("MODEL_LIST") ?: ArrayList()
                // An empty list returns after the title and banner are set but before loading is
                // shown, so nothing is cast.
                if (modelList.size == 0) return
                mode = intent.getIntExtra("AUTO_PLAY", 0)
                showLoading("正在准备投屏")
                // Must run before castImage, because castImage's onSuccess reads autoPlayDelay to
                // decide whether to go on to the next image.
                computeAutoPlayDelay()
                castImage()
            }
            2 -> {
                (getCachedView(ViewIds.topBar) as QMUITopBarLayout).setTitle("投视频")
                // A missing "MODEL" extra returns at once, leaving the screen without loading or a
                // cast.
                model = intent.getParcelableExtra("MODEL") ?: return
                muted = intent.getBooleanExtra("IS_MUTE", false)
                showLoading("正在准备投屏")
                castVideo()
            }
            3 -> {
                (getCachedView(ViewIds.topBar) as QMUITopBarLayout).setTitle("投音频")
                model = intent.getParcelableExtra("MODEL") ?: return
                showLoading("正在准备投屏")
                castAudio()
            }
        }
    }

    private fun castImage() {
        try {
            // An out-of-range currentIndex throws here and ends in the catch below, which hides
            // loading and shows the error toast.
            val url = modelList[currentIndex].path
            Glide.with(context).load(url).into(getCachedView(ViewIds.ivPreview) as ImageView)
            val clingParams = BaseClingParams()
            // With an empty or null path, neither URL is set, so the params carry only the title
            // and media type.
            if (!TextUtils.isEmpty(url)) {
                val mPathBytes = url!!.toByteArray()
                // NO_WRAP keeps the Base64 form of the path on one line, with no inserted line
                // breaks.
                clingParams.setEncodedUrl(Base64.encodeToString(mPathBytes, Base64.NO_WRAP))
                clingParams.setUrl(url)
            }
            clingParams.setTitle(modelList[currentIndex].title)
            clingParams.setMediaType(type)
            // The params go onto the shared controller before startCast is called on it.
            App.getInstance().castController.setControlParams(clingParams)
            App.getInstance().castController.startCast(object : ControlCallback {
                override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {
                    Log.i("8899", "onReceived: " + extra)
                }

                override fun onFailure(invocation: ActionInvocation<*>?, code: Int, msg: String?) {
                    ToastUtils.showShort("投屏错误，请重试")
                    // finish runs before hideCastLoading, so the loading indicator is hidden while
                    // the activity is already closing.
                    finish()
                    hideCastLoading()
                }

                override fun onSuccess(invocation: ActionInvocation<*>?) {
                    hideCastLoading()
                    casting = true
                    // Auto-play steps only for images with a nonzero delay. For example, with 3
                    // images and currentIndex 2, the index resets to 0. With mode 2, the next
                    // castImage runs 5000 ms later.
                    if (type == 1 && autoPlayDelay > 0) {
                        if (currentIndex == modelList.size - 1) {
                            currentIndex = 0
                        } else {
                            currentIndex++
                        }
                        (getCachedView(ViewIds.topBar) as QMUITopBarLayout).postDelayed({ if (!isDestroyed) castImage() }, autoPlayDelay)
                    }
                }
            })
        } catch (e: Exception) {
            // A cast that cannot be set up ends loading and says so, as a failed cast does.
            hideCastLoading()
            ToastUtils.showShort("投屏错误，请重试")
        }
    }



    private fun castAudio() {
        try {
            (getCachedView(ViewIds.clVideoController) as ConstraintLayout).setVisibility(View.VISIBLE)
            val url = model!!.path
            (getCachedView(ViewIds.ivPreview) as ImageView).setImageResource(R.mipmap.ic_audio_icon_5)
            val clingParams = BaseClingParams()
            if (!TextUtils.isEmpty(url)) {
                val mPathBytes = url!!.toByteArray()
                clingParams.setEncodedUrl(Base64.encodeToString(mPathBytes, Base64.NO_WRAP))
                clingParams.setUrl(url)
            }
            clingParams.setTitle(model!!.title)
            clingParams.setMediaType(type)
            App.getInstance().castController.setControlParams(clingParams)
            App.getInstance().castController.startCast(object : ControlCallback {
                override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {
                    Log.i("8899", "onReceived: " + extra)
                }

                override fun onFailure(invocation: ActionInvocation<*>?, code: Int, msg: String?) {
                    ToastUtils.showShort("投屏错误，请重试")
                    finish()
                    hideCastLoading()
                }

                override fun onSuccess(invocation: ActionInvocation<*>?) {
                    hideCastLoading()
                    casting = true
                    // Playback is taken to start with the cast, so the first tap on the button
                    // pauses.
                    playing = true
                }
            })
            (getCachedView(ViewIds.ivPlayPause) as ImageView).setOnClickListener(View.OnClickListener {
                // Taps before any cast has succeeded are ignored, so the icon and playing cannot
                // drift from a cast that never started.
                if (!casting) return@OnClickListener
                if (playing) {
                    playing = false
                    (getCachedView(ViewIds.ivPlayPause) as ImageView).setImageResource(R.mipmap.ic_play)
                    App.getInstance().castController.pause(PauseCallback())
                } else {
                    playing = true
                    (getCachedView(ViewIds.ivPlayPause) as ImageView).setImageResource(R.mipmap.ic_pause)
                    App.getInstance().castController.play(ResumeCallback())
                }
            })
            (getCachedView(ViewIds.ivMute) as ImageView).setOnClickListener {
                // Unlike play/pause, mute does not check casting. The toast describes the state
                // being switched to, then the flipped value is sent.
                if (muted) {
                    ToastUtils.showShort("取消静音")
                } else {
                    ToastUtils.showShort("已静音")
                }
                muted = !muted
                App.getInstance().castController.setMute(muted, MuteAudioCallback())
            }
        } catch (e: Exception) {
            // A cast that cannot be set up ends loading and says so, as a failed cast does.
            hideCastLoading()
            ToastUtils.showShort("投屏错误，请重试")
        }
    }

    private fun castVideo() {
        try {
            (getCachedView(ViewIds.clVideoController) as ConstraintLayout).setVisibility(View.VISIBLE)
            // model is non-null here because init returns early when "MODEL" is missing.
            val url = model!!.path
            Glide.with(context).load(url).into(getCachedView(ViewIds.ivPreview) as ImageView)
            val clingParams = BaseClingParams()
            if (!TextUtils.isEmpty(url)) {
                val mPathBytes = url!!.toByteArray()
                clingParams.setEncodedUrl(Base64.encodeToString(mPathBytes, Base64.NO_WRAP))
                clingParams.setUrl(url)
            }
            clingParams.setTitle(model!!.title)
            clingParams.setMediaType(type)

            App.getInstance().castController.setControlParams(clingParams)
            App.getInstance().castController.startCast(object : ControlCallback {
                override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {
                    Log.i("8899", "onReceived: " + extra)
                }

                override fun onFailure(invocation: ActionInvocation<*>?, code: Int, msg: String?) {
                    ToastUtils.showShort("投屏错误，请重试")
                    finish()
                    hideCastLoading()
                }

                override fun onSuccess(invocation: ActionInvocation<*>?) {
                    hideCastLoading()
                    casting = true
                    playing = true
                    // A mute requested through "IS_MUTE" is applied only once the cast has
                    // started, since there is nothing to mute before that.
                    if (muted) {
                        ToastUtils.showShort("已静音播放")
                        App.getInstance().castController.setMute(muted, MuteVideoCallback())
                    }
                    (getCachedView(ViewIds.ivPlayPause) as ImageView).postDelayed(PositionRunnable, 3000)
                }
            })
            (getCachedView(ViewIds.ivPlayPause) as ImageView).setOnClickListener(View.OnClickListener {
                if (!casting) return@OnClickListener
                if (playing) {
                    playing = false
                    (getCachedView(ViewIds.ivPlayPause) as ImageView).setImageResource(R.mipmap.ic_play)
                    // Video pause and resume use their own callback classes, but these ignore all
                    // results just as the audio ones do.
                    App.getInstance().castController.pause(PauseVideoCallback())
                } else {
                    playing = true
                    (getCachedView(ViewIds.ivPlayPause) as ImageView).setImageResource(R.mipmap.ic_pause)
                    App.getInstance().castController.play(ResumeVideoCallback())
                }
            })
            (getCachedView(ViewIds.ivMute) as ImageView).setOnClickListener {
                if (muted) {
                    ToastUtils.showShort("取消静音")
                } else {
                    ToastUtils.showShort("已静音")
                }
                muted = !muted
                // Sends the new mute state the same way castAudio does; the callback only differs
                // in its class.
                App.getInstance().castController.setMute(muted, UnmuteVideoCallback())
            }
        } catch (e: Exception) {
            // A cast that cannot be set up ends loading and says so, as a failed cast does.
            hideCastLoading()
            ToastUtils.showShort("投屏错误，请重试")
        }
    }

    /**
     * The one place cast paths hide loading, which wraps hideLoading from the base activity.
     */
    private fun hideCastLoading() {
        hideLoading()
    }

    /**
     * Maps modes 1 to 5 onto 3, 5, 8, 10 and 15 seconds. Any other value, including a missing
     * extra, gives 0, which turns auto-advance off.
     */
    private fun computeAutoPlayDelay() {
        when (mode) {
            1 -> autoPlayDelay = 3000
            2 -> autoPlayDelay = 5000
            3 -> autoPlayDelay = 8000
            4 -> autoPlayDelay = 10000
            5 -> autoPlayDelay = 15000
            else -> autoPlayDelay = 0
        }
    }

    /**
     * The controller's answer to a pause is discarded, so a failed pause still leaves the icon and
     * playing showing paused.
     */
    class PauseCallback : ControlCallback {
        override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {}
        override fun onFailure(invocation: ActionInvocation<*>?, code: Int, msg: String?) {}
        override fun onSuccess(invocation: ActionInvocation<*>?) {}
    }

    /**
     * Resume results are discarded too, so the UI shows playing even if the device did not resume.
     */
    class ResumeCallback : ControlCallback {
        override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {}
        override fun onFailure(invocation: ActionInvocation<*>?, code: Int, msg: String?) {}
        override fun onSuccess(invocation: ActionInvocation<*>?) {}
    }

    /**
     * Handles the audio mute toggle and ignores every outcome.
     */
    class MuteAudioCallback : ControlCallback {
        override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {}
        override fun onFailure(invocation: ActionInvocation<*>?, code: Int, msg: String?) {}
        override fun onSuccess(invocation: ActionInvocation<*>?) {}
    }

    /**
     * Used for the initial mute applied when a video cast succeeds; results are ignored.
     */
    class MuteVideoCallback : ControlCallback {
        override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {}
        override fun onFailure(invocation: ActionInvocation<*>?, code: Int, msg: String?) {}
        override fun onSuccess(invocation: ActionInvocation<*>?) {}
    }

    class PauseVideoCallback : ControlCallback {
        override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {}
        override fun onFailure(invocation: ActionInvocation<*>?, code: Int, msg: String?) {}
        override fun onSuccess(invocation: ActionInvocation<*>?) {}
    }

    /**
     * Video resume outcome is ignored like the audio one.
     */
    class ResumeVideoCallback : ControlCallback {
        override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {}
        override fun onFailure(invocation: ActionInvocation<*>?, code: Int, msg: String?) {}
        override fun onSuccess(invocation: ActionInvocation<*>?) {}
    }

    /**
     * Despite the name, used for every mute toggle in castVideo, both muting and unmuting; results
     * are ignored.
     */
    class UnmuteVideoCallback : ControlCallback {
        override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {}
        override fun onFailure(invocation: ActionInvocation<*>?, code: Int, msg: String?) {}
        override fun onSuccess(invocation: ActionInvocation<*>?) {}
    }

    /**
     * While casting, the user must confirm. The cast is stopped first, and the screens close only
     * when stop succeeds. If stop fails, the dialog is already dismissed and everything stays
     * open.
     */
    override fun confirmExit() {
        if (casting) {
            QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("是否退出投屏？")
                    .addAction("取消", DismissDialogListener)
                    .addAction("确定") { dialog, index ->
                        dialog.dismiss()
                        App.getInstance().castController.stop(object : ControlCallback {
                            override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {}
                            override fun onFailure(invocation: ActionInvocation<*>?, code: Int, msg: String?) {}
                            override fun onSuccess(invocation: ActionInvocation<*>?) {
                                ActivityUtils.finishActivity(ImageTPActivity::class.java)
                                ActivityUtils.finishActivity(VideoTPActivity::class.java)
                                finish()
                            }
                        })
                    }
                    .show()
        } else {
            // With no active cast there is nothing to stop, so the related screens close at once
            // and the base exit runs.
            ActivityUtils.finishActivity(ImageTPActivity::class.java)
            ActivityUtils.finishActivity(VideoTPActivity::class.java)
            super.confirmExit()
        }
    }

    /**
     * Cancel only closes the dialog, leaving the cast and this screen as they were.
     */
    private object DismissDialogListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }

    /**
     * A singleton with no reference to the activity; it reaches the controller through App, so it
     * can be posted from any view.
     */
    object PositionRunnable : Runnable {
        override fun run() {
            App.getInstance().castController.getPositionInfo(PositionCallback())
        }

        class PositionCallback : ControlCallback {
            override fun onReceived(invocation: ActionInvocation<*>?, vararg extra: Any?) {
                // Only a PositionInfo in the first extra is logged; any other payload or an empty
                // one is ignored.
                if (extra.isNotEmpty() && extra[0] is PositionInfo) {
                    LogUtils.i(extra[0] as PositionInfo)
                }
            }

            override fun onFailure(invocation: ActionInvocation<*>?, code: Int, msg: String?) {}
            override fun onSuccess(invocation: ActionInvocation<*>?) {}
        }
    }
}
