package tai.mengzhu.circle;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/** The app as every test and the start command run it (Robolectric takes "Test" + the manifest's application class). */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // the graphics library's buffer classes looked up here, on the test's thread, at the start;
        // first looked up on an image loader's or the camera's thread, the lookup could overflow that
        // thread's stack and stop or hang the host
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // Runs after the warm-up, so the app's own start-up already finds those classes looked up.
        super.onCreate();
    }
}
