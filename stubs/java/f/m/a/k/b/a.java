/*
 * Stand-in for the permission request of a helper library that is not served on Maven Central:
 * a(activity, reason, callback, permissions) asks the system for the permissions not yet granted
 * and calls back b() when all are granted, a() when one is refused.
 */
package f.m.a.k.b;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class a {

    /** The answer to a request. */
    public interface a_2 {

        /** A permission was refused. */
        void a();

        /** Every permission is granted. */
        void b();

        final class a_3 {
            /** What a() does by default: nothing. */
            public static void a(a_2 callback) {
            }
        }
    }

    private static int requests;

    public static void a(Activity activity, String reason, a_2 callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!f.h.a.h0.f(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.b();
            return;
        }
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permissions-" + requests++, new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.b();
                    } else {
                        callback.a();
                    }
                });
        launcher[0] = request;
        request.launch(missing.toArray(new String[0]));
    }
}
