/*
 * Screen that lists the files being sent to an address and shows each file's send progress. init
 * sets up the top bar, the list and the banner ads, then calls initData. initData either keeps a
 * transmission already held in AppState or copies the type, address and files from the intent into
 * AppState. Only fresh intent data (result 0) starts BackgroundTask on a new thread. SendFileEvent
 * updates arrive on the main thread in doSendFileEvent, which refreshes one row, or shows a final
 * dialog when the position is -1.
 */
package tai.mengzhu.circle.activty

import android.content.Context
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.besrf.mcsens.mkerhs.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import lib.media.picker.model.FileItem
import tai.mengzhu.circle.ViewIds
import tai.mengzhu.circle.ad.BaseActivity
import tai.mengzhu.circle.adapter.TransmissionAdapter
import tai.mengzhu.circle.entity.event.SendFileEvent
import tai.mengzhu.circle.entity.event.TransmissionType
import tai.mengzhu.circle.util.AppState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class TransmissionActivity : BaseActivity() {

    /**
     * Assigned in init only for types 1 and 2, and it must exist before any SendFileEvent is
     * handled.
     */
    private lateinit var mediaAdapter: TransmissionAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_transmission
    }

    companion object Launcher {
        /**
         * These extra keys must match the ones initData reads back.
         */
        fun launch(context: Context, transmissionType: Int, mediaModels: ArrayList<FileItem>, address: String) {
            context.startActivity<TransmissionActivity>(
                "transmissionType" to transmissionType,
                "transmissionData" to mediaModels,
                "transmissionAddress" to address
            )
        }
    }

    /**
     * Returns 0 when new data was taken from the intent, 1 when the screen is closed
     * because of bad input, and 2 when a transmission is already in progress.
     */
    private fun initData(): Int {
        // When AppState already holds files and an address, a transmission counts as ongoing. The
        // intent is ignored, only the title is set from the stored type, and 2 is returned so no
        // second thread starts.
        if (AppState.mediaList?.isNotEmpty() == true && !AppState.transmissionAddress.isNullOrEmpty()) {
            when (AppState.transmissionType) {
                1 -> findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("图片")
                2 -> findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("视频")
            }
            return 2
        }
        var message: String? = intent.getStringExtra("transmissionAddress")
        when {
            message.isNullOrEmpty() -> {
                message = "传输错误！"
            }
            else -> {
                AppState.transmissionAddress = message
                // A missing type extra keeps the stored type, so a stored 2 with no extra stays 2.
                val type = intent.getIntExtra("transmissionType", AppState.transmissionType)
                AppState.transmissionType = type
                when (type) {
                    1 -> {
                        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("图片")
                    }
                    2 -> {
                        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("视频")
                    }
                    else -> {
                        // Any type other than 1 or 2 closes the screen without a toast.
                        // AppState.transmissionType now holds that value, so init returns before
                        // creating an adapter.
                        finish()
                        return 1
                    }
                }
                val resultData = intent.getParcelableArrayListExtra<FileItem>("transmissionData")
                // The new files replace the whole shared list. The address and type were already
                // written to AppState before this check.
                if (!resultData.isNullOrEmpty()) {
                    AppState.mediaList.clear()
                    AppState.mediaList.addAll(resultData)
                    return 0
                }
                // A missing or empty file list picks its error text by type, then falls through to
                // the toast and finish below.
                message = when (type) {
                    1 -> {
                        "图片错误！"
                    }
                    else -> {
                        "视频错误！"
                    }
                }
            }
        }
        // Reached from both the missing-address case and the empty-list case.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        finish()
        return 1
    }

    private fun showResultDialog(message: String) {
        val dialogBuilder = QMUIDialog.MessageDialogBuilder(this)
        dialogBuilder.setMessage(message)
        // Pressing this button also closes the screen. Cancelling and touching outside are
        // disabled, so this button is the only way out.
        dialogBuilder.addAction("知道了") { dialog, _ ->
            dialog.dismiss()
            finish()
        }
        dialogBuilder.setCancelable(false)
        dialogBuilder.setCanceledOnTouchOutside(false)
        dialogBuilder.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doSendFileEvent(event: SendFileEvent) {
        // -1 stands for the result of the whole transmission rather than a single row.
        val position = event.position
        when (event.type) {
            TransmissionType.SENDING -> {
                mediaAdapter.notifyItemChanged(position)
                // Scrolls so the row that has just started sending stays in view.
                findViewById<RecyclerView>(ViewIds.recycler_transmission).smoothScrollToPosition(position)
                return
            }
            TransmissionType.PROGRESS -> {
                mediaAdapter.notifyItemChanged(position)
                return
            }
            TransmissionType.SUCCESS -> {
                if (position == -1) {
                    showResultDialog("发送完成！")
                    return
                } else {
                    mediaAdapter.notifyItemChanged(position)
                    return
                }
            }
            else -> {
            }
        }
        // Every other event type ends here: a row refresh, or with -1 a failure dialog.
        if (position != -1) {
            mediaAdapter.notifyItemChanged(position)
        } else {
            showResultDialog("发送失败！请检查两台设备是否在同一网络下！")
        }
    }

    override fun init() {
        // Marks the screen as open; onDestroy sets this back to true.
        AppState.transmissionClosed = false
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        val recyclerView = findViewById<RecyclerView>(ViewIds.recycler_transmission)
        recyclerView.layoutManager = LinearLayoutManager(this)
        (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        showBannerAd(
            findViewById<FrameLayout>(ViewIds.firstAdContainer),
            findViewById<FrameLayout>(ViewIds.secondAdContainer)
        )
        val result = initData()
        // Uses the stored type, not result. For result 1 caused by a missing address, a leftover
        // type of 1 or 2 still gets an adapter.
        when (AppState.transmissionType) {
            1, 2 -> {
                mediaAdapter = TransmissionAdapter()
                recyclerView.adapter = mediaAdapter
            }
            else -> return
        }
        // Only fresh intent data starts a sender thread; results 1 and 2 start none.
        if (result == 0) {
            Thread(BackgroundTask).start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set after super.onDestroy so the flag tells other code the screen is gone.
        AppState.transmissionClosed = true
    }
}
