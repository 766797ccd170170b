/*
 * Stand-in for Anko's async helpers (org.jetbrains.anko, not served on Maven Central): running a
 * block on the main thread.
 */
package org.jetbrains.anko;

import android.content.Context;

import com.blankj.utilcode.util.ThreadUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AsyncKt {

    public static void runOnUiThread(Context context, Function1<? super Context, Unit> f) {
        ThreadUtils.runOnUiThread(() -> f.invoke(context));
    }
}
