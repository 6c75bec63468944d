package com.obmevel.camera.upgrade;

import com.obmevel.basesdk.LazySingleton;
import com.obmevel.camera.uri.UriConfig;
import com.yy.yyappupdate.AppUpdateService;
import com.yy.yyappupdate.callback.VerUpdateListener;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class UpdateManager {


    /**
     * Built lazily on first getInstance, which also builds the HTTP client and Retrofit service.
     */
    private static LazySingleton<UpdateManager> instance = new LazySingleton<UpdateManager>() {
        @Override
        protected UpdateManager newInstance() {
            return create();
        }

        protected UpdateManager create() {
            return new UpdateManager();
        }
    };
    protected final UpdateApi updateService;

    /**
     * Access the UpdateManager singleton instance
     *
     * @return the UpdateManager
     */
    public static UpdateManager getInstance() {
        return instance.get();
    }


    protected UpdateManager() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = httpClientBuilder.build();
        // Construction reads UriConfig.updatePlfUrl; Retrofit rejects a base URL that is invalid
        // or lacks a trailing slash.
        Retrofit.Builder retrofitBuilder =  new Retrofit.Builder().baseUrl(UriConfig.updatePlfUrl)
                .addConverterFactory(retrofit2.a.a.a.a())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient);
        Retrofit retrofit = retrofitBuilder.build();
        updateService = retrofit.create(UpdateApi.class);
    }

    /**
     * Returns whether the update service accepted the request; the result itself arrives through
     * the listener.
     */
    public boolean queryAppUpdate(long sdkVersionCode, long sdkSilentVersionCode, VerUpdateListener c) {
        return AppUpdateService.INSTANCE.appUpdateQuery(sdkVersionCode, sdkSilentVersionCode, c);
    }

    public void queryForceUpdate(VerUpdateListener callback) {
        AppUpdateService.INSTANCE.forceUpdateQuery(callback);
    }
}
