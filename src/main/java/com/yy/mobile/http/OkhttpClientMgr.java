package com.yy.mobile.http;

import android.util.SparseArray;

import okhttp3.OkHttpClient;

/**
 * OkHttp clients by profile number, all sharing one connection pool and dispatcher: each profile is
 * built once from a builder derived from the shared base client.
 */
public class OkhttpClientMgr {

    /** Finishes a profile's client from the builder handed in. */
    public interface ClientBuilder {
        OkHttpClient build(OkHttpClient.Builder builder);
    }

    private static final OkhttpClientMgr INSTANCE = new OkhttpClientMgr();
    /**
     * SparseArray is not thread-safe, so every access holds this instance's lock.
     */
    private final SparseArray<OkHttpClient> mClients = new SparseArray<>();

    public static OkhttpClientMgr getIns() {
        return INSTANCE;
    }

    /**
     * Calling again with the same type replaces that profile's client. A null builder stores the
     * base client itself.
     */
    public synchronized void initOkHttpClient(int type, ClientBuilder builder) {
        OkHttpClient base = BaseHttpClient.getOkHttpClient();
        // newBuilder shares the base client's connection pool and dispatcher, so every profile
        // reuses them.
        mClients.put(type, builder == null ? base : builder.build(base.newBuilder()));
    }

    /** The profile's client, or the base client when the profile was never set up. */
    public synchronized OkHttpClient getOkHttpClient(int type) {
        OkHttpClient client = mClients.get(type);
        return client != null ? client : BaseHttpClient.getOkHttpClient();
    }
}
