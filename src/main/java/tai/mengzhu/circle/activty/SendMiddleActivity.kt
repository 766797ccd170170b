/*
 * Collects files, images or videos with the media picker, then opens ScanActivity to get an IP
 * address, and passes the mode, the picked items and that address to TransmissionActivity before
 * closing. Both result launchers are registered in init. Data flows from the pick result into
 * selectedFiles and mode, then to the scan, then to the transfer. On init the screen also checks
 * through reflection whether the Wi-Fi hotspot is on and, if it is not, asks the user to be on the
 * same network.
 */
package tai.mengzhu.circle.activty

import android.app.Activity
import android.content.Intent
import android.net.wifi.WifiManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.besrf.mcsens.mkerhs.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import lib.media.picker.model.FileItem
import lib.media.picker.model.PickRequest
import lib.media.picker.result.contract.PickerContract
import tai.mengzhu.circle.ad.BaseActivity
import tai.mengzhu.circle.ViewIds

class SendMiddleActivity : BaseActivity() {
    /**
     * Set in init; the pick buttons launch it with a PickRequest.
     */
    private var pickLauncher: ActivityResultLauncher<PickRequest>? = null
    /**
     * Each successful pick replaces its contents, and it is passed to TransmissionActivity with
     * the scanned address.
     */
    private val selectedFiles = ArrayList<FileItem>()
    /**
     * Content type of the last successful pick, as the pick buttons set it and TransmissionActivity
     * takes it: 1 (图片) for files and images, 2 (视频) for videos.
     */
    private var mode = 1
    private var scanLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var wifiManager: WifiManager
    private var viewCache: HashMap<Int, View>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_send_middle
    }

    override fun init() {
        val topBar = findViewCached(ViewIds.topBar) as QMUITopBarLayout
        topBar.setTitle("数据选择")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        pickLauncher = registerForActivityResult(PickerContract()) { result ->
            if (result.isSuccess()) {
                mode = result.mode
                // Clearing first makes a new pick replace the earlier one rather than add to it.
                selectedFiles.clear()
                selectedFiles.addAll(result.items)
                // 启动 ScanActivity。
                val intent = Intent(this, ScanActivity::class.java)
                // scanLauncher is assigned below, but this callback only runs after a pick, by
                // which time it is set.
                scanLauncher?.launch(intent)
            }
        }
        // 手动创建 ActivityResultLauncher 来处理 ScanActivity 的返回结果。
        scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val ipAddress = data?.getStringExtra("ipAddress")
                // A cancelled scan or an empty address leaves this screen open with the selection
                // kept, so the user can pick or scan again.
                if (!ipAddress.isNullOrEmpty()) {
                    TransmissionActivity.launch(this, mode, selectedFiles, ipAddress)
                    // Finishing removes this screen, so going back from the transfer does not
                    // return here.
                    finish()
                }
            }
        }
        (findViewCached(ViewIds.pickFilesButton) as QMUIAlphaImageButton).setOnClickListener {
            // Each pick button allows up to 50 items; files and images both use mode 1.
            pickLauncher?.launch(PickRequest().apply { selectFiles()
                setMaxCount(50)
                setMode(1)
            })
        }

        (findViewCached(ViewIds.pickImagesButton) as QMUIAlphaImageButton).setOnClickListener {
            pickLauncher?.launch(PickRequest().apply { selectImages()
                setMaxCount(50)
                setMode(1)
            })
        }

        (findViewCached(ViewIds.pickVideosButton) as QMUIAlphaImageButton).setOnClickListener {
            pickLauncher?.launch(PickRequest().apply { selectVideos()
                setMaxCount(50)
                setMode(2)
            })
        }

        // 该按钮点击后不做任何操作
        (findViewCached(ViewIds.noOpButton) as QMUIAlphaImageButton).setOnClickListener { }

        wifiManager = this.getSystemService(WifiManager::class.java)
        checkHotspot()
    }

    private fun checkHotspot() {
        // 通过反射检查热点是否已开启
        // Where the platform blocks the hidden method, the hotspot counts as closed
        val isApOpen = try {
            val method = wifiManager.javaClass.getDeclaredMethod("isWifiApEnabled")
            method.isAccessible = true
            method.invoke(wifiManager) as Boolean
        } catch (e: ReflectiveOperationException) {
            false
        }
        // The check only warns: with the hotspot off nothing else on the screen is blocked.
        if(isApOpen) {
            println("isApOpen")
        }else {
            println("isApClose")
            val dialog = QMUIDialog.MessageDialogBuilder(this)
            dialog.setMessage("请在同一网络下传输数据")
            dialog.addAction("确认", QMUIDialogAction.ActionListener { dialog2: QMUIDialog, index: Int -> dialog2.dismiss() })
            dialog.show()
        }
    }

    /**
     * Finds a view once and keeps it in a map made on first use; an id with no view is looked up
     * again on each call.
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
