/*
 * Camera stand-in (CameraX is not served; the camera is a device): the preview shows what the
 * stand-in camera sees (ProcessCameraProvider.scene) in its middle, on black.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setWillNotDraw(false);
    }

    /**
     * This gives null in this stub, whereas CameraX's PreviewView gives its own provider.
     */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap picture = ProcessCameraProvider.scene;
        if (picture != null) {
            int side = Math.min(getWidth(), getHeight()) / 2;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawBitmap(picture, null, new Rect(left, top, left + side, top + side), null);
        }
    }
}
