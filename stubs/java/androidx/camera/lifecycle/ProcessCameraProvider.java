/*
 * Camera stand-in (CameraX is not served; the camera is a device): the device's camera. What it
 * sees is the picture in `scene` (the host puts it there); binding the camera hands a frame showing
 * that picture to each analysis use case (YUV_420_888: its luminance plane).
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;

public final class ProcessCameraProvider {

    /** What is in front of the camera; null for nothing. */
    public static volatile Bitmap scene;

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(new ProcessCameraProvider());
    }

    /**
     * This sends one frame, once, at binding. CameraX keeps streaming frames while the lifecycle
     * is started.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Bitmap picture = scene;
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis && picture != null) {
                ((ImageAnalysis) useCase).frame(frame(picture));
            }
        }
        return new Camera() {
        };
    }

    /**
     * This does nothing, unlike CameraX, which unbinds every use case.
     */
    public void unbindAll() {
    }

    /** A frame of the camera's 1280 x 960 sensor: the picture in its middle, half its height, on white. */
    private static ImageProxy frame(Bitmap scene) {
        int width = 1280;
        int height = 960;
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(scene, null, new Rect(400, 240, 880, 720), null);
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luminance = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            luminance[i] = (byte) ((299 * ((p >> 16) & 0xFF) + 587 * ((p >> 8) & 0xFF) + 114 * (p & 0xFF)) / 1000);
        }
        return new ImageProxy() {
            public int getFormat() {
                return ImageFormat.YUV_420_888;
            }

            public PlaneProxy[] getPlanes() {
                return new PlaneProxy[]{() -> ByteBuffer.wrap(luminance)};
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public void close() {
            }
        };
    }
}
