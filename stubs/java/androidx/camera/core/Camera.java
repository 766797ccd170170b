/* Camera stand-in (CameraX is not served; the camera is a device): the bound camera. */
package androidx.camera.core;

public interface Camera {
}
