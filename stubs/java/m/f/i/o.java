/*
 * Stand-in for RxHttp's plug-in settings (RxHttp is not served on Maven Central), with the members
 * the app's NetworkInitializer calls: it keeps the OkHttp client and the debug switches it is given.
 */
package m.f.i;

import okhttp3.OkHttpClient;

public final class o {

    private static OkHttpClient client;
    private static boolean debug;
    private static boolean segmentPrint;

    /** Sets the client every request goes through. */
    public static void m(OkHttpClient okHttpClient) {
        // Only kept here; RxHttp sends requests through it.
        client = okHttpClient;
    }

    /** Sets whether requests are logged, and whether long logs are printed in pieces. */
    public static void p(boolean debugLog, boolean segmented) {
        debug = debugLog;
        segmentPrint = segmented;
    }
}
