/*
 * Torch screen: tapping the torch image switches the camera flash on or off through CameraManager.
 * init sets up the top bar, gets the camera service and installs the click handler. The handler
 * reads torchOn to choose the next state and updates it.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.besrf.mcsens.mkerhs.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.BaseActivity;

public class ShouDianTongActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @BindView(R.id.common)
    ImageView torchImage;

    /**
     * Starts false, so the first tap always asks for the torch to turn on, whatever its actual
     * state.
     */
    protected boolean torchOn = false; // Indicates whether flash is ON or OFF

    /**
     * Assigned in init before the click handler is installed, so every tap finds it set.
     */
    private CameraManager cameraManager;

    private void onBackClicked(View view){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoudiantong;
    }

    @Override
    protected void init() {
        topbar.setTitle( "手电筒");
        topbar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v->onBackClicked(v));
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

        torchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The state flips only when switching the torch succeeds
                        if (torchOn) {
                            // Both branches address the same camera id, "0".
                            cameraManager.setTorchMode("0", false);
                            torchOn = false;
                        } else {
                            cameraManager.setTorchMode("0", true);
                            torchOn = true;
                        }

                } catch (CameraAccessException | IllegalArgumentException e) {
                    // Access errors, and a camera without a flash unit, are only logged; the torch
                    // and torchOn stay as they were.
                    e.printStackTrace();
                }
            }
        });


    }
}
