/*
 * Camera stand-in (CameraX is not served; the camera is a device): what zxing-lite's
 * DefaultCameraScan binds to the camera.
 */
package androidx.camera.core;

public class UseCase {
}
