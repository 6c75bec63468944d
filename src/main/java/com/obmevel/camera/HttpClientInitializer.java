/*
 * Registers two OkHttp client setups with OkhttpClientMgr under profile keys 3 and 4. init runs
 * the empty prepare step, then initHttpClients passes each key a lambda that finishes whichever
 * builder it receives.
 */
package com.obmevel.camera;

import android.content.Context;

import com.obmevel.camera.data.http.CommonParamsInterceptor;
import com.yy.mobile.http.OkhttpClientMgr;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Initializes the OkHttp clients.
 */
public class  HttpClientInitializer {

    public static void init(Context context) {
        prepare(context);
        initHttpClients(context);
    }

    private static void prepare(Context context) {
    }

    /**
     * init the http clients of profile 3 (with cache) and profile 4 (with common params)
     */
    private static void initHttpClients(Context context) {
        OkhttpClientMgr.getIns().initOkHttpClient(
                3, builder -> buildCachedClient(context, builder));
        OkhttpClientMgr.getIns().initOkHttpClient(
                4, builder -> buildClientWithParams(builder));
    }

    /**
     * Adds a 100 MiB disk cache (104857600 = 100 × 1024 × 1024 bytes) in the external cache
     * directory. With a null context or no external cache directory, the client is built without a
     * cache.
     */
    private static OkHttpClient buildCachedClient(Context context, OkHttpClient.Builder builder) {
        if (context != null && context.getExternalCacheDir() != null) {
            builder.cache(new Cache(context.getExternalCacheDir(), 104857600L)); // 100M
        }
        return builder.build();
    }

    private static OkHttpClient buildClientWithParams(OkHttpClient.Builder builder) {
        builder.addInterceptor(new CommonParamsInterceptor());
        return builder.build();
    }
}
