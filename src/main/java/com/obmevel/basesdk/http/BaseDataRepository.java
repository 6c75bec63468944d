package com.obmevel.basesdk.http;

import com.obmevel.baseapi.uriprovider.EnvUriSetting;
import com.yy.mobile.http.OkhttpClientMgr;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app's HTTP repositories: builds the Retrofit service {@link #getType()} against the
 * host of the current environment ({@link EnvUriSetting#getUriSetting()}), on the app's common
 * client (profile 4: common parameters) when it is set up.
 *
 * @param <T> the Retrofit service interface
 */
public abstract class BaseDataRepository<T> {

    /** OkhttpClientMgr profile with the app's common request parameters. */
    static final int CLIENT_PROFILE = 4;

    public final T api;

    /** The environment the repository was built for. */
    protected final EnvUriSetting env;

    protected BaseDataRepository() {
        env = EnvUriSetting.getUriSetting();
        // createApi calls getEnvHost and getType from this constructor, before a subclass's own
        // fields are initialised, so those methods must not depend on such fields.
        api = createApi();
    }

    protected abstract EnvHostProvider getEnvHost();

    protected abstract Class<T> getType();

    /** The host for the environment the app runs against. */
    protected String getHost() {
        EnvHostProvider host = getEnvHost();
        // Reads the current setting, not env. Dev and Test pick their own hosts; every other value
        // gets the product host.
        switch (EnvUriSetting.getUriSetting()) {
            case Dev:
                return host.devHost();
            case Test:
                return host.testHost();
            default:
                return host.productHost();
        }
    }

    protected OkHttpClient getClient() {
        return OkhttpClientMgr.getIns().getOkHttpClient(CLIENT_PROFILE);
    }

    private T createApi() {
        String host = getHost();
        // Retrofit rejects a base URL whose path does not end in '/', so one is appended when
        // missing.
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(host)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(getType());
    }
}
