/*
 * Stand-in for RxHttp's cache settings (RxHttp is not served on Maven Central), with the members
 * the app's NetworkInitializer calls: it keeps the cache folder, size, mode and the request
 * parameters left out of the cache key.
 */
package m;

import java.io.File;

import m.f.b.b;

public final class e_2 {

    private static File cacheDir;
    private static long maxSize;
    private static b cacheMode;
    private static String[] excludedKeys = new String[0];

    /** Sets the cache folder, its largest size and the default cache mode. */
    public static void h(File dir, long size, b mode) {
        // Only kept here; RxHttp caches responses in that folder.
        cacheDir = dir;
        maxSize = size;
        cacheMode = mode;
    }

    /** Sets the request parameters that are not part of a response's cache key. */
    public static void j(String... keys) {
        excludedKeys = keys;
    }
}
