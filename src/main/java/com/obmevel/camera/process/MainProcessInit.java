/*
 * Starts up the main process: media logging tagged by process name, then the component holder,
 * statistics, activity lifecycle callbacks, HTTP client, network monitor, config, AppsFlyer,
 * ObjectBox and push, in that order. AppsFlyer install-conversion data flows from the listener
 * into two one-time steps. report sends it as a statistics event, and fillAppsFlyerData copies
 * selected keys into AttributionParams. The two boolean fields keep each step to a single run per
 * instance.
 */
package com.obmevel.camera.process;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.obmevel.baseapi.callbacks.ActivityLifecycleProvider;
import com.obmevel.baseapi.service.push.IPushService;
import com.obmevel.basesdk.lifecycle.ComponentLifecycle.ComponentHolder;
import com.obmevel.basesdk.core.CoreFactory;
import com.obmevel.basesdk.hiido.AttributionParams;
import com.obmevel.basesdk.hiido.ExtendProperty;
import com.obmevel.basesdk.hiido.HiidoManager;
import com.obmevel.basesdk.hiido.HiidoStatisticApi;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.camera.AppNetWorkMonitor;
import com.obmevel.camera.HttpClientInitializer;
import com.obmevel.camera.YoyiApplication;
import com.obmevel.camera.laucher.InitializeManager;
import com.obmevel.camera.logging.MediaLogManager;
import com.obmevel.camera.objectbox.ObjectBoxManager;
import com.obmevel.config.soda.SoDaConfig;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

import org.json.JSONObject;

@DontProguardClass
public class MainProcessInit implements ProcessInit {

    private boolean mHadReport = false;
    /**
     * Set only once AttributionParams has been filled.
     */
    private boolean mHadFillAppsFlyer = false;

    @Override
    public void init(Context context, String processName, boolean bIsDebug) {
        // Example: with package "com.app", the process "com.app:upload" leaves ":upload" and gives
        // the flag "upload". The main process name equals the package, leaves "" and keeps "main".
        String temp = processName.replace(context.getPackageName(), "");
        String flag = "main";
        if (temp != null && !"".equals(temp)) {
            flag = temp.replace(":", "");
        }
        MediaLogManager.getInstance().initMediaLog(context, flag);

        MLog.debug("MainProcessInit", "init():" + bIsDebug);

        ComponentHolder.setInstance(InitializeManager.INSTANCE);

        MLog.info("SodaLaunch", "Hey Soda, Let's Rock n Roll [version:%s][OS:%s][model:%s]",
                VersionUtil.getLocalVer(context).getOriginalVersion(), Build.VERSION.RELEASE, Build.MODEL);
        HiidoManager.init(context.getApplicationContext());
        ((YoyiApplication)context).registerActivityLifecycleCallbacks(CoreFactory.getCore(ActivityLifecycleProvider.class).getLifecycleCallbacks());
        HttpClientInitializer.init(context);
        new AppNetWorkMonitor(context).registerNetWorkMonitor();

        SoDaConfig.init();

        initAppsFlyer(context);

        ObjectBoxManager.INSTANCE.init(context);
        //推送
        ServiceManager.getInstance().getService(IPushService.class).init(context);
        MLog.info("SodaLaunch", "init: 主进程初始化");
    }

    private void initAppsFlyer(final Context context) {
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionFailure(String errorMessage) {
                MLog.info("SodaLaunch", "onInstallConversionFailure: " + errorMessage);
            }

            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                // report runs before the log line and fillAppsFlyerData, and each has its own
                // once-only flag. A later callback therefore only logs, unless the earlier data
                // was empty and the fill is still pending.
                report(conversionData);
                MLog.info("SodaLaunch", "onInstallConversionDataLoaded: " + conversionData);
                fillAppsFlyerData(conversionData);
            }

            @Override
            public void onAttributionFailure(String attributionFailure) {
                MLog.info("SodaLaunch", "onAttributionFailure: " + attributionFailure);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                MLog.info("SodaLaunch", "onAppOpenAttribution: " + attributionData);
            }
        };

        appsFlyer.a(true);

        appsFlyer.b(true);

        appsFlyer.d(true);

        appsFlyer.c(true);

        appsFlyer.registerConversionListener(context, conversionListener);

        AppsFlyerInAppPurchaseValidatorListener validateCallbackListener = new AppsFlyerInAppPurchaseValidatorListener() {
            @Override
            public void onValidateInApp() {
                MLog.info("SodaLaunch", "onValidateInApp: ");
            }

            @Override
            public void onValidateInAppFailure(String s) {
                MLog.info("SodaLaunch", "onValidateInAppFailure: " + s);
            }
        };

        appsFlyer.a(context,validateCallbackListener);
        // Tracking starts last, after both listeners are registered.
        appsFlyer.startTracking((Application)context.getApplicationContext(), "YOUR_APPSFLYER_DEV_KEY");
    }

    private void report(Map<String, String> conversionData) {
        if (mHadReport) {
            return;
        }

        // Set before the event is built, so a throw while building or sending it still blocks
        // later attempts.
        mHadReport = true;
        String jsonStr = new JSONObject(conversionData).toString();
        // Example: {"af_status":"Organic"} becomes %7B%22af_status%22%3A%22Organic%22%7D, which is
        // placed under key25 of the event properties.
        String utf8 = Uri.encode(jsonStr);
        ExtendProperty extendProperty = new ExtendProperty();
        extendProperty.putString("key25", utf8);
        // Sent with the value from LoginUtils.getSdkLongValue() and the fixed strings "50101" and
        // "0001".
        CoreFactory.getCore(HiidoStatisticApi.class).reportEventWithProperty(LoginUtils.getSdkLongValue(), "50101", "0001", extendProperty);
        MLog.info("SodaLaunch", "report appflyer static data: ");
    }

    private void fillAppsFlyerData(Map<String, String> conversionData) {
        if (mHadFillAppsFlyer) {
            MLog.info("YOYiLaunch", "fillAppsFlyerData mHadFillAppsFlyer=" + mHadFillAppsFlyer);
            return;
        }
        // A null or empty map returns without setting the flag, so a later callback with data can
        // still fill the parameters.
        if (conversionData == null || conversionData.isEmpty()) {
            MLog.info("YOYiLaunch", "fillAppsFlyerData conversionData isEmpty");
            return;
        }

        // Each key is read with Map.get, so a missing key passes null to its setter.
        AttributionParams.getInstance().setAfStatus(conversionData.get("af_status"));
        AttributionParams.getInstance().setMediaSource(conversionData.get("media_source"));
        AttributionParams.getInstance().setAgency(conversionData.get("agency"));
        AttributionParams.getInstance().setCampaign(conversionData.get("campaign"));
        AttributionParams.getInstance().setAdId(conversionData.get("af_ad"));
        mHadFillAppsFlyer = true;
    }
}
