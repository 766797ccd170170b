/*
 * Stand-in for the bitmap helpers of the media picker library, which is not served on Maven
 * Central: a view drawn into a bitmap, two bitmaps merged, a bitmap saved as a PNG file.
 */
package lib.media.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtils {

    /** What the view shows, at its size. */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The background with the foreground drawn over it, stretched to the background's size. */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
        Bitmap merged = background.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(merged).drawBitmap(foreground, null, new Rect(0, 0, merged.getWidth(), merged.getHeight()), null);
        return merged;
    }

    /** Saves the bitmap as a PNG file in the folder dir; returns its path, or null if it cannot. */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        File file = new File(dir, "image_" + System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
