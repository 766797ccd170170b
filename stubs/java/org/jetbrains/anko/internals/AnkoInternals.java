/*
 * Stand-in for Anko's internals (org.jetbrains.anko, not served on Maven Central): starting an
 * activity with its extras given as name/value pairs.
 */
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        Bundle extras = new Bundle();
        for (Pair<String, ?> param : params) {
            Object value = param.getSecond();
            if (value instanceof Parcelable) {
                extras.putParcelable(param.getFirst(), (Parcelable) value);
            } else {
                // A value of any other type fails with ClassCastException here, where Anko throws
                // AnkoException.
                extras.putSerializable(param.getFirst(), (Serializable) value);
            }
        }
        intent.putExtras(extras);
        ctx.startActivity(intent);
    }
}
