/*
 * Shows a receiving screen. Once storage access is settled, it draws a QR code of the device's
 * Wi-Fi IPv4 address and starts a PollingTask thread. It then switches to a scrolling log when
 * ReceiveFileEvent messages arrive. init either calls showWaiting directly or defers it behind a
 * prompt in the empty view, and checkStoragePermission can also trigger it. showWaiting must set
 * wifiManager before showQrCode, and it then registers a receiver that redraws the QR code on each
 * connectivity change. Static AppState fields carry the polling flag, mode, connection text and a
 * destroyed flag across instances.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import f.h.a.h0;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.entity.event.ReceiveFileEvent;
import tai.mengzhu.circle.util.AppState;

public final class WaitingConnectionActivity extends BaseActivity {

    /**
     * Set in showWaiting; showQrCode does nothing while it is still null.
     */
    private WifiManager wifiManager;
    /**
     * Registered by showWaiting, then unregistered and cleared in onDestroy.
     */
    private BroadcastReceiver connectivityReceiver;
    /**
     * True while the zero-address dialog is on screen, so repeated connectivity broadcasts do not
     * stack more dialogs; the dialog's button clears it.
     */
    private boolean dialogShown;
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_connection;
    }

    @Override
    protected void checkStoragePermission() {
        super.checkStoragePermission();
        // showWaiting runs only when h0.f returns true for MANAGE_EXTERNAL_STORAGE; otherwise the
        // screen stays as init left it.
        if (h0.f(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            showWaiting();
        }
    }

    /**
     * EventBus delivers this on the main thread, so views are touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doReceiveFileEvent(ReceiveFileEvent event) {
        ScrollView scrollView = (ScrollView) findViewCached(ViewIds.sl_waiting_connection);
        // The first event hides the waiting layout, shows the log and clears any old text; later
        // events only append.
        if (scrollView.getVisibility() != View.VISIBLE) {
            ((LinearLayout) findViewCached(ViewIds.ll_waiting_connection)).setVisibility(View.GONE);
            ((ScrollView) findViewCached(ViewIds.sl_waiting_connection)).setVisibility(View.VISIBLE);
            ((TextView) findViewCached(ViewIds.tv_waiting_connection)).setText("");
        }

        ((TextView) findViewCached(ViewIds.tv_waiting_connection)).append(event.getInfo());
        ((TextView) findViewCached(ViewIds.tv_waiting_connection)).post(new Runnable() {
            // Posting defers fullScroll until the appended text has been laid out, so the scroll
            // reaches the new end.
            @Override
            public void run() {
                ((ScrollView) findViewCached(ViewIds.sl_waiting_connection)).fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected void init() {
        // onDestroy sets this back to true.
        AppState.activityDestroyed = false;
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(v -> finish());
        showBannerAd((FrameLayout) findViewCached(ViewIds.ad), (FrameLayout) findViewCached(ViewIds.adBatchBloc));
        // If either h0.f check returns true, the screen goes straight to showWaiting.
        boolean hasStorage = h0.f(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                || h0.f(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasStorage) {
            QMUIEmptyView emptyView = (QMUIEmptyView) findViewCached(ViewIds.empty_view);
            // The button opens the f.m.a.k.b.a.a prompt; its b callback blanks the empty view and
            // continues to showWaiting.
            emptyView.show(false, "未授予存储权限，无法进行接收！是否需要去授权？", "", "去授权", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    f.m.a.k.b.a.a(activity, "用于接收文件", new f.m.a.k.b.a.a_2() {
                        @Override
                        public void a() {
                            f.m.a.k.b.a.a_2.a_3.a(this);
                        }

                        @Override
                        public void b() {
                            QMUIEmptyView emptyView = (QMUIEmptyView) findViewCached(ViewIds.empty_view);
                            emptyView.show(false, "", null, null, null);
                            showWaiting();
                        }
                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                }
            });

            // Returning here keeps showWaiting from running until the b callback calls it.
            return;
        }
        showWaiting();
    }

    // Looks a view up once by id and keeps it for later calls
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // findViewById returning null is stored too, but a null entry reads the same as an absent
        // one, so a missing id is looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    private void registerConnectivityReceiver() {
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The null check skips intents without an action; each CONNECTIVITY_ACTION redraws
                // the QR code for the current address.
                if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    showQrCode();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    private void showWaiting() {
        ((TextView) findViewCached(ViewIds.tv_tip)).setVisibility(View.VISIBLE);
        QMUIEmptyView emptyView = (QMUIEmptyView) findViewCached(ViewIds.empty_view);
        emptyView.hide();
        // Must be assigned before showQrCode, which returns early while it is null.
        wifiManager = getSystemService(WifiManager.class);

        showQrCode();
        // Guarded by AppState.pollingStarted, so calling showWaiting again starts no further
        // thread while that flag stays set.
        startPollingThread();

        // When AppState.mode equals 1, the log view is shown at once with AppState.connectionInfo,
        // replacing the waiting layout as doReceiveFileEvent does.
        if (AppState.mode == 1) {
            ScrollView scrollView = (ScrollView) findViewCached(ViewIds.sl_waiting_connection);
            if (scrollView.getVisibility() != View.VISIBLE) {
                ((LinearLayout) findViewCached(ViewIds.ll_waiting_connection)).setVisibility(View.GONE);
                ((ScrollView) findViewCached(ViewIds.sl_waiting_connection)).setVisibility(View.VISIBLE);
                TextView textView = (TextView) findViewCached(ViewIds.tv_waiting_connection);
                textView.setText(AppState.connectionInfo);

                ((TextView) findViewCached(ViewIds.tv_waiting_connection)).post(new Runnable() {
                    @Override
                    public void run() {
                        ((ScrollView) findViewCached(ViewIds.sl_waiting_connection)).fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        }

        // Registered after the first QR code is drawn; later network changes redraw it through
        // showQrCode.
        registerConnectivityReceiver();
    }

    private void startPollingThread() {
        if (AppState.pollingStarted) {
            return;
        }
        // The flag is set before the thread starts, and PollingTask.run loops with no exit
        // condition.
        AppState.pollingStarted = true;
        new Thread(PollingTask.INSTANCE).start();
    }

    private void showQrCode() {
        if (wifiManager == null) {
            return;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Example: 0x0100A8C0 gives 192.168.0.1. The final mask also drops the sign bits the
        // arithmetic shift copies in when the top byte is above 127. An address of zero gives
        // 0.0.0.0.
        int ipAddress = wifiInfo.getIpAddress();
        // The IPv4 address is stored with the first octet in the lowest byte
        String ipText = (ipAddress & 0xFF)
                + "."
                + ((ipAddress >> 8) & 0xFF)
                + "."
                + ((ipAddress >> 16) & 0xFF)
                + "."
                + (ipAddress >> 24 & 0xFF);
        System.out.println("WaitingConnection: " + ipText);
        // The QR code encodes only the dotted address text, drawn in colorPrimary.
        Bitmap bitmap = com.king.zxing.util.CodeUtils.createQRCode(ipText, 800, ContextCompat.getColor(this, R.color.colorPrimary));

        ImageView imageView = (ImageView) findViewCached(ViewIds.iv_qr_code);
        imageView.setImageBitmap(bitmap);
        if ("0.0.0.0".equals(ipText) && !dialogShown) {
            dialogShown = true;
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder
                    .setMessage("请连接发送设备热点或在同一无线网络下，否则无法传输！")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addAction("知道了", new QMUIDialogAction.ActionListener() {
                        @Override
                        public final void onClick(QMUIDialog dialog, int index) {
                            dialogShown = false;
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        AppState.activityDestroyed = true;
        super.onDestroy();
        BroadcastReceiver receiver = connectivityReceiver;
        // The null check avoids unregistering a receiver that was never registered, as when
        // showWaiting never ran because storage access was not granted.
        if (receiver != null) {
            unregisterReceiver(receiver);
            connectivityReceiver = null;
        }
    }
}
