/*
 * Builds an OkHttpClient with 10-second connect, read and write timeouts and a cookie jar backed
 * by the RxHttpCookie file in the external cache directory. The client is passed to o.m, and then
 * the RxHttpCache file, the number 100000 and a cache mode are passed to m.e_2.h. init must run
 * with an Application whose external cache directory is used for both files.
 */
package tai.mengzhu.circle.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import m.f.i.o;

import okhttp3.OkHttpClient;

public class NetworkInitializer {
    static {
        new OkHttpClient.Builder().build();
    }

    public static void init(Application application) {
        // 创建 Cookie 持久化类
        File CookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");

        // 配置 OkHttp 参数
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new m.f.e.a(CookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        // 设置OkHttpClient
        o.m(client);

        o.p(true, true);

        File CacheFile = new File(application.getExternalCacheDir(), "RxHttpCache");
        m.e_2.h(CacheFile, 100000, m.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        m.e_2.j("time");
    }
}
