/*
 * Shows picked images one at a time so they can be decorated with watermark and text stickers
 * before casting, and lets the user choose an auto-play interval. The FileItem list and
 * imagePosition are the shared state: the arrows move through them, loadCurrentImage fetches the
 * current path with Glide, and fitImageToFrame sizes the image and sticker layer to the frame.
 * While any sticker is on the image, moving, re-picking and casting all go to showApplyDialog,
 * which either discards the stickers or saves a merged bitmap over the item's path. Casting passes
 * the list, a type of 1 and autoPlayIndex to TPActivity.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.ToastUtils
import com.besrf.mcsens.mkerhs.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zero.magicshow.stickers.addImageSticker
import com.zero.magicshow.stickers.addTextSticker

import kotlinx.android.synthetic.main.activity_image_tp.*

import lib.media.picker.BitmapUtils
import lib.media.picker.model.FileItem
import lib.media.picker.model.PickRequest
import lib.media.picker.result.PickResult
import lib.media.picker.result.contract.PickerContract
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIViewHelper

import org.jetbrains.anko.startActivity

import tai.mengzhu.circle.App
import tai.mengzhu.circle.ad.BaseActivity
import tai.mengzhu.circle.adapter.ColorAdapter
import tai.mengzhu.circle.adapter.WatermarkAdapter
import tai.mengzhu.circle.util.DecimalDivider
import tai.mengzhu.circle.util.WatermarkUtils

class ImageTPActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_image_tp

    /**
     * The list must be read before anything loads, because an empty list finishes the activity and
     * returns before any listener or panel is set up.
     */
    override fun init() {

        topbar.apply {
            setTitle("图片投屏")
            addLeftBackImageButton().setOnClickListener {
                finish()
            }
            // Pending stickers must be applied or discarded first. Otherwise TPActivity gets the
            // current list, including paths rewritten by earlier applies, and the chosen interval
            // index.
            addRightTextButton("投屏", R.id.topbar_right_btn).setOnClickListener {
                if (!sticker_view.hasNoSticker())
                    showApplyDialog()
                else
                    startActivity<TPActivity>("MODEL_LIST" to modelList, "TYPE" to 1, "AUTO_PLAY" to autoPlayIndex)
            }
        }


        // A missing extra becomes an empty list, so it takes the same finish path as an empty
        // selection.
        modelList = intent.getParcelableArrayListExtra<FileItem>("MODEL_LIST") ?: arrayListOf()

        if (modelList.size == 0) {
            ToastUtils.showShort("请选择图片")
            finish()
            return
        }

        // The arrows only make sense with at least two images. The picker callback repeats this
        // check after the list is replaced.
        iv_up.visibility = if (modelList.size > 1) View.VISIBLE else View.GONE
        iv_next.visibility = if (modelList.size > 1) View.VISIBLE else View.GONE

        loadCurrentImage()

        // Moving to another image would drop unsaved stickers, so it is blocked until the dialog
        // resolves them. Index 0 is the lower bound.
        iv_up.setOnClickListener {
            if (!sticker_view.hasNoSticker()) {
                showApplyDialog()
                return@setOnClickListener
            }

            if (imagePosition == 0) {
                ToastUtils.showShort("没有上一张了")
                return@setOnClickListener
            }

            imagePosition -= 1
            loadCurrentImage()

        }

        iv_next.setOnClickListener {
            if (!sticker_view.hasNoSticker()) {
                showApplyDialog()
                return@setOnClickListener
            }
            // The upper bound is size - 1. With three images, a tap at position 2 only shows the
            // tip.
            if (imagePosition == modelList.size - 1) {
                ToastUtils.showShort("没有下一张了")
                return@setOnClickListener
            }

            imagePosition += 1
            loadCurrentImage()

        }


        // The auto-play tab starts active. The two tabs toggle each other and their recycler
        // views, so exactly one panel is visible.
        tv_auto_play.isSelected = true

        tv_auto_play.setOnClickListener {
            // Tapping the tab that is already active does nothing.
            if (tv_auto_play.isSelected) return@setOnClickListener
            tv_auto_play.isSelected = true
            tv_edit.isSelected = false
            recycler_view_auto_play.visibility = View.VISIBLE
            recycler_view_edit.visibility = View.GONE
        }

        tv_edit.setOnClickListener {
            if (tv_edit.isSelected) return@setOnClickListener
            tv_auto_play.isSelected = false
            tv_edit.isSelected = true
            recycler_view_auto_play.visibility = View.GONE
            recycler_view_edit.visibility = View.VISIBLE
        }


        // The edit panels also register the picker launcher that the first edit tool needs.
        setupEditPanels()

        initTopAndBottomBlurViews(rl_blur_top, rl_blur_bottom)

    }

    /**
     * Replaced wholesale by the picker result, and single paths are overwritten when edits are
     * applied.
     */
    private var modelList: ArrayList<FileItem> = arrayListOf()

    /**
     * Index into modelList for the image on screen. It stays between 0 and size - 1 and is reset
     * to 0 when a new list arrives.
     */
    private var imagePosition = 0

    /**
     * Holds the last Glide target so the next load can clear it first.
     */
    private var imageTarget: CustomTarget<Bitmap>? = null

    /**
     * 加载指定position的图片
     */
    private fun loadCurrentImage() {

        // The load is async; layout sizing waits until the bitmap is ready so its real width and
        // height are known.
        // A load still running for another image is cancelled, so only this one shows.
        imageTarget?.let { Glide.with(this).clear(it) }
        imageTarget = Glide.with(this).asBitmap().load(modelList[imagePosition].path).into(object : CustomTarget<Bitmap>() {

            override fun onLoadCleared(placeholder: Drawable?) {
            }

            // The panels are set up again on every finished load, each time with new adapters and
            // listeners.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                hideLoading()

                iv_image.setImageBitmap(resource)

                // Posting the sizing lets it run after the frame has been laid out, so its width
                // and height are read from a measured view.
                fl_picture_editor.post { fitImageToFrame(resource.width, resource.height) }

                setupWatermarkPanel()
                setupTextPanel()
            }
        })

    }

    /**
     * The text panel works through a live preview: typed text, the chosen color and the alpha
     * slider all style tv_text, and applying copies that preview's color, typeface and alpha into
     * a new sticker.
     */
    private fun setupTextPanel() {

        iv_text_back.setOnClickListener {
            QMUIKeyboardHelper.hideKeyboard(et_text)
            slideOutToBottom(rl_text)
        }

        btn_text_application.setOnClickListener {

            val content = et_text.text.toString()

            // Empty input shows the field's hint as a tip and keeps the panel open.
            if (content.isEmpty()) {
                showTip(topbar, et_text.hint.toString())
                return@setOnClickListener
            }

            QMUIKeyboardHelper.hideKeyboard(et_text)

            slideOutToBottom(rl_text)

            // The sticker takes its style from the preview view rather than the input field, so
            // the color and alpha choices carry over.
            sticker_view.addTextSticker(content, tv_text.currentTextColor, tv_text.typeface, tv_text.alpha)
        }


        val colorAdapter = ColorAdapter()

        colorAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The preview color changes only when selectPosition reports a change.
                if (colorAdapter.selectPosition(position)) {
                    tv_text.setTextColor(colorAdapter.getItem(position))
                }
            }

        })

        // Colors are laid out ten per row.
        recycler_text.layoutManager = GridLayoutManager(mContext, 10)
        recycler_text.adapter = colorAdapter
        (recycler_text.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        et_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                tv_text.text = et_text.text
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })


        sb_text_alpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Alpha comes from the slider progress measured against 255 through DecimalDivider
                // and parsed back to a Float. The same value drives the label and the preview.
                val value = DecimalDivider.divideToString(progress, 255, 1).toFloat()
                tv_alpha.text = "透明度:$value"
                tv_text.alpha = value
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

    }

    /**
     * Tapping a watermark adds it as an image sticker right away, so both the back and apply
     * buttons only hide the panel and the stickers stay until the dialog applies or discards them.
     */
    private fun setupWatermarkPanel() {
        iv_watermark_back.setOnClickListener {
            slideOutToBottom(rl_watermark)
        }
        btn_watermark_application.setOnClickListener {
            slideOutToBottom(rl_watermark)
        }

        val watermarkAdapter = WatermarkAdapter()
        watermarkAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The adapter position indexes WatermarkUtils.getWatermarks(), so the adapter's
                // item order must match that list.
                sticker_view.addImageSticker(WatermarkUtils.getWatermarks()[position])
            }
        })

        // Watermarks are laid out five per row.
        recycler_watermark.layoutManager = GridLayoutManager(this, 5)
        recycler_watermark.adapter = watermarkAdapter


    }

    /**
     * Stays null until setupEditPanels registers it. Until then, the safe call in the add tool
     * does nothing.
     */
    private var imagePickerLauncher: ActivityResultLauncher<PickRequest>? = null

    /**
     * 编辑按钮适配器
     */
    private fun setupEditPanels() {
        // The position in this list is what autoPlayIndex stores and TPActivity receives. Position
        // 0 is the off choice, and 0 is also the default index.
        val list = arrayListOf<String>()
        list.add("关闭")
        list.add("3S")
        list.add("5S")
        list.add("8S")
        list.add("10S")
        list.add("15S")

        var adapter = AutoPlayAdapter(list)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The index is stored only when the adapter accepts the new selection.
                if (adapter.selectPosition(position))
                    autoPlayIndex = position
            }
        })

        recycler_view_auto_play.adapter = adapter
        recycler_view_auto_play.layoutManager = GridLayoutManager(mContext, 3)


        // The icon order sets the positions handled below: 0 picks images, 1 opens watermarks and
        // 2 opens text.
        val editList = arrayListOf<Int>()
        editList.add(R.mipmap.ic_image_icon_add)
        editList.add(R.mipmap.ic_image_icon_stickers)
        editList.add(R.mipmap.ic_image_icon_text)

        var editAdapter = EditToolAdapter(editList)
        editAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (position) {
                    0 -> {
                        if (!sticker_view.hasNoSticker()) {
                            showApplyDialog()
                            return
                        }

                        // The picker opens with the current list pre-picked, a cap of 20 images
                        // and request code 1, which the result callback checks.
                        imagePickerLauncher?.launch(PickRequest().apply {
                            this.selectImages()
                            this.setMaxCount(20)
                            this.setPickedList(modelList)
                            this.setRequestCode(1)
                        })

                    }
                    1 -> slideInFromBottom(rl_watermark)
                    2 -> {
                        // The keyboard is hidden before the text panel slides in.
                        QMUIKeyboardHelper.hideKeyboard(et_text)
                        slideInFromBottom(rl_text)
                    }
                }
            }

        })

        recycler_view_edit.adapter = editAdapter
        recycler_view_edit.layoutManager = GridLayoutManager(mContext, 3)


        // Only a successful result carrying request code 1 replaces the list. It then resets to
        // the first image, updates the arrows and reloads.
        imagePickerLauncher = registerForActivityResult(PickerContract()) { result: PickResult ->
            if (result.isSuccess && result.requestCode == 1) {
                modelList = result.items
                iv_up.visibility = if (modelList.size > 1) View.VISIBLE else View.GONE
                iv_next.visibility = if (modelList.size > 1) View.VISIBLE else View.GONE
                imagePosition = 0
                loadCurrentImage()
            }
        }
    }

    /**
     * The panel slides up from the bottom over 200 ms.
     */
    private fun slideInFromBottom(view: View) {
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }


    /**
     * The panel slides back down over 200 ms, the reverse of slideInFromBottom.
     */
    private fun slideOutToBottom(view: View) {
        QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }


    /**
     * Fits the image inside the frame while keeping its aspect ratio. For a 1000x500 image (ratio
     * 2.0) in a 1080x1620 frame (ratio about 0.67), width wins: 1080x540. For a 500x1000 image
     * (ratio 0.5) in a 1080x1920 frame (0.5625), height wins: 960x1920.
     */
    private fun fitImageToFrame(imageWidth: Int, imageHeight: Int) {
        val layoutParams = iv_image.layoutParams

        //计算图片宽高比
        val widthHeightRatio = imageWidth.toFloat() / imageHeight

        //计算FrameLayout的宽高比
        val frameWidthHeightRatio = fl_picture_editor.width.toFloat() / fl_picture_editor.height.toFloat()

        //对比图片宽高比和FrameLayout的宽高比,确定缩放最大的边
        //如果frameWidthHeightRatio比widthHeightRatio大，则说明FrameLayout的宽最大，缩放宽和高，使两者相等,反之同理
        if (widthHeightRatio > frameWidthHeightRatio) {

            layoutParams.width = fl_picture_editor.width

            val nw = fl_picture_editor.width
            //根据图片原始的宽高比，得到缩放后的高
            val nh = (nw / widthHeightRatio).toInt()

            //对应的设置缩放后的高
            layoutParams.height = nh

        } else {

            val nh = fl_picture_editor.height
            //同理得到缩放后的宽
            val nw = (nh * widthHeightRatio).toInt()

            layoutParams.width = nw
            layoutParams.height = nh

        }

        iv_image.layoutParams = layoutParams

        // The sticker layer gets exactly the image's size, so stickers sit over the picture and
        // line up with it when the bitmaps are merged.
        sticker_view.layoutParams = sticker_view.layoutParams.apply {
            width = layoutParams.width
            height = layoutParams.height
        }
    }

    /**
     * 是否应用当前图片修改
     */
    private fun showApplyDialog() {
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(this).apply {
            this.setMessage("是否应用当前修改？")
            // Cancelling discards every sticker, which unblocks navigation and casting.
            addAction("取消") { dialog, index ->
                dialog.dismiss()
                sticker_view.removeAllStickers()
            }
            addAction("确定") { dialog, index ->
                run {
                    // Applying locks the sticker view while the image view and sticker layer are
                    // rendered and merged. The result is saved under the app's save path and
                    // replaces the current item's path, so casting uses the edited file. The
                    // merged bitmap is then shown, and the stickers are unlocked and cleared.
                    showLoading("正在保存")
                    dialog.dismiss()
                    sticker_view.setLocked(true)
                    val bitmap = BitmapUtils.mergeBitmap(BitmapUtils.viewToBitmap(iv_image), sticker_view.createBitmap())
                    val path = BitmapUtils.saveBitmap(mContext, bitmap, App.getInstance().savePath)
                    modelList[imagePosition].path = path
                    iv_image.setImageBitmap(bitmap)
                    sticker_view.setLocked(false)
                    sticker_view.removeAllStickers()
                    hideLoading()
                }
            }
        }.show()
    }

    /**
     * 自动播放定时时间
     */
    private var autoPlayIndex = 0
}
