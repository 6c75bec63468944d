/*
 * Holds one lazily created manager for both update channels: a Retrofit client for the
 * forced-versions endpoint and the configured update client. The constructor builds the Retrofit
 * service with Gson parsing and RxJava2 observables over a default OkHttp client, then initializes
 * AppUpdateService. The first getInstance call therefore does all the setup. The activity takes
 * the Retrofit service from getUpdateService and calls the two query methods, which forward to
 * AppUpdateService.
 */
package com.obmevel.camera.upgrade;

import com.obmevel.basesdk.LazySingleton;
import com.obmevel.camera.uri.UriConfig;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.VersionUtil;
import com.yy.yyappupdate.AppUpdateService;
import com.yy.yyappupdate.AppUpdateSettings;
import com.yy.yyappupdate.callback.VerUpdateListener;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class UpdateManager {


    /**
     * LazySingleton obtains its object from newInstance, which goes through create() and so
     * through the protected constructor.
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
        // Retrofit rejects a base URL whose path does not end in a slash. The relative
        // getAllForceVersions path is resolved under UriConfig.updatePlfUrl.
        Retrofit.Builder retrofitBuilder =  new Retrofit.Builder().baseUrl(UriConfig.updatePlfUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient);
        Retrofit retrofit = retrofitBuilder.build();
        updateService = retrofit.create(UpdateApi.class);
        initAppUpdateService();
    }

    /**
     * The update client is set up with the manager, so it is ready before the first query: the
     * app's id, version and channel, and the update server (UriConfig.updatePlfUrl).
     */
    private void initAppUpdateService() {
        android.content.Context context = BasicConfig.getInstance().getAppContext();
        AppUpdateSettings settings = new AppUpdateSettings();
        settings.context = context;
        settings.appId = "yoyi-android";
        settings.isDebug = BasicConfig.getInstance().isDebuggable();
        settings.apiHost = UriConfig.updatePlfUrl;
        // Without an app context, the version, channel and log paths stay unset, but init still
        // runs.
        if (context != null) {
            settings.appVersion = VersionUtil.getLocalVer(context).getVersionNameWithoutSnapshot();
            settings.channel = com.obmevel.basesdk.util.ChannelUtil.getChannel(context);
            // Update logs go to update/update.log under the app's internal files directory.
            java.io.File logDir = new java.io.File(context.getFilesDir(), "update");
            settings.logDir = logDir.getAbsolutePath();
            settings.logPath = new java.io.File(logDir, "update.log").getAbsolutePath();
        }
        AppUpdateService.INSTANCE.init(settings);
    }

    public UpdateApi getUpdateService() {
        return updateService;
    }

    /**
     * Returns appUpdateQuery's result unchanged; processUpdateInfo ignores it.
     */
    public boolean queryAppUpdate(long sdkVersionCode, long sdkSilentVersionCode, VerUpdateListener c) {
        return AppUpdateService.INSTANCE.appUpdateQuery(sdkVersionCode, sdkSilentVersionCode, c);
    }

    public void queryForceUpdate(VerUpdateListener callback) {
        AppUpdateService.INSTANCE.forceUpdateQuery(callback);
    }
}
