/*
 * Lazily builds one shared client with double-checked locking on the volatile field, using 15 s
 * connect and 30 s read and write timeouts and OkHttpDns for lookups. setOkHttpClient replaces it
 * for every later getOkHttpClient call, and passing null makes the next call build a fresh
 * default.
 */
package com.yy.mobile.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The OkHttp client the framework's BaseNetwork sends through. */
public class BaseHttpClient {
    public static final int CONNECT_TIMEOUT_S = 15;
    public static final int READ_TIMEOUT_S = 30;

    private static volatile OkHttpClient sClient;

    public static OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            synchronized (BaseHttpClient.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(CONNECT_TIMEOUT_S, TimeUnit.SECONDS)
                            .readTimeout(READ_TIMEOUT_S, TimeUnit.SECONDS)
                            .writeTimeout(READ_TIMEOUT_S, TimeUnit.SECONDS)
                            .dns(OkHttpDns.getInstance())
                            .build();
                }
            }
        }
        return sClient;
    }

    public static void setOkHttpClient(OkHttpClient client) {
        sClient = client;
    }
}
