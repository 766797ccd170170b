/*
 * Scans codes with the camera and accepts only a dotted IPv4 address. On a match it returns the
 * address to the caller with RESULT_OK and closes; any other text only shows a toast. If camera
 * permission is already granted, init starts the camera. Otherwise the preview stays hidden behind
 * an empty view whose button asks for permission and starts the camera once it is granted.
 * checkPermissions also starts the camera when permission exists and no scanner has been created
 * yet.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import com.besrf.mcsens.mkerhs.R;
import com.king.zxing.ViewfinderView;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.google.zxing.Result;
import f.h.a.h0;

import kotlin.text.Regex;

import java.util.HashMap;

import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.BaseActivity;

public final class ScanActivity extends BaseActivity {
    /**
     * Null until startCamera runs, which lets checkPermissions tell whether a camera is already
     * running.
     */
    private CameraScan cameraScan;

    private HashMap _$_findViewCache;

    /**
     * Calls findViewById once per id and reuses the result; a null result is searched for again on
     * the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null)
            this._$_findViewCache = new HashMap();

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View viewById = this.findViewById(id);
            this._$_findViewCache.put(id, viewById);
            view = viewById;
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) this._$_findCachedViewById(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                finish();
            }
        });
        // Makes the status bar translucent so the preview can extend behind it.
        QMUIStatusBarHelper.translucent(this);
        // Without camera permission the preview and viewfinder are hidden and an
        // empty view asks the user to grant it; granting starts the camera.
        if (h0.f(this.mActivity, "android.permission.CAMERA")) {
            this.startCamera();
        } else {
            PreviewView previewView = (PreviewView) this._$_findCachedViewById(ViewIds.preview_view);
            previewView.setVisibility(View.INVISIBLE);
            ViewfinderView viewfinderView = (ViewfinderView) this._$_findCachedViewById(ViewIds.viewfinderView);
            viewfinderView.setVisibility(View.INVISIBLE);
            ((QMUIEmptyView) this._$_findCachedViewById(ViewIds.emptyView)).show(false, "", "未未授予相机权限，无法进行扫描", "去授权", new View.OnClickListener() {
                public final void onClick(View it) {
                    BaseActivity activity = ScanActivity.this.mActivity;
                    f.m.a.k.b.a.a(activity, "用于调用摄像头进行扫描", new f.m.a.k.b.a.a_2() {
                        @Override
                        public void a() {
                            f.m.a.k.b.a.a_2.a_3.a(this);
                        }

                        @Override
                        public void b() {
                            ScanActivity.this.startCamera();
                        }
                    }, "android.permission.CAMERA");
                }
            });
        }

    }

    private final void startCamera() {
        PreviewView previewView = (PreviewView) this._$_findCachedViewById(ViewIds.preview_view);
        // This undoes the hiding done while permission was missing.
        previewView.setVisibility(View.VISIBLE);
        ViewfinderView viewfinderView = (ViewfinderView) this._$_findCachedViewById(ViewIds.viewfinderView);
        viewfinderView.setVisibility(View.VISIBLE);
        ((QMUIEmptyView) this._$_findCachedViewById(ViewIds.emptyView)).hide();
        // Each call builds a new scanner on the same preview view; the callback and startCamera
        // below act on it.
        this.cameraScan = new DefaultCameraScan(this, (PreviewView) this._$_findCachedViewById(ViewIds.preview_view));
        CameraScan scan = this.cameraScan;
        if (scan != null) {
            scan.setOnScanResultCallback(new CameraScan.OnScanResultCallback() {
                public final boolean onScanResultCallback(Result result) {
                    handleScanResult(result.getText());
                    return false;
                }
            });
        }

        scan = this.cameraScan;
        if (scan != null) {
            scan.startCamera();
        }

    }

    private final void handleScanResult(String text) {
        System.out.println("result=" + text);
        boolean isIpAddress = new Regex("((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)").matches(text);

        if (isIpAddress) {
            Intent intent = new Intent();
            intent.putExtra("ipAddress", text);
            // The caller reads the address from the "ipAddress" extra.
            this.setResult(RESULT_OK, intent);
            this.finish();
        } else {
            // Text that is not an address leaves the screen open with no result set.
            Toast.makeText(ScanActivity.this, "未识别的设备！", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void checkPermissions() {
        super.checkPermissions();
        // The camera starts only with its own permission, and only once: init may have started it.
        if (this.cameraScan == null && h0.f(this, "android.permission.CAMERA")) {
            startCamera();
        }

    }
}
