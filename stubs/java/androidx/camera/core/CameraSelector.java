/* Camera stand-in (CameraX is not served; the camera is a device): the one camera there is. */
package androidx.camera.core;

public class CameraSelector {

    public static final class Builder {
        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
