/*
 * Camera stand-in (CameraX is not served; the camera is a device): the preview use case; the
 * stand-in PreviewView draws what the camera sees itself.
 */
package androidx.camera.core;

public class Preview extends UseCase {

    public interface SurfaceProvider {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
