/*
 * Stand-in for the permission check of a permission library that is not served on Maven Central:
 * f(context, permission) answers from the app's real granted state.
 */
package f.h.a;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class h0 {

    public static boolean f(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
