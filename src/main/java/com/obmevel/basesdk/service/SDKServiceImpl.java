/*
 * Runs as the first service ServiceManager registers during its static initialisation, and does
 * all its work in one start call: crash hooks first, then a map of build, process, device, locale
 * and package-version extras handed to CrashReport in one call, then an RxJava error handler whose
 * behaviour depends on BasicConfig's debuggable flag.
 */
package com.obmevel.basesdk.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obmevel.baseapi.service.sdk.ISDKService;
import com.obmevel.basesdk.crash.CrashFlags;
import com.obmevel.basesdk.crash.CrashHandler;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.AppMetaDataUtil;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.sdk.crashreport.CrashReport;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base SDK service. Its start sets up crash reporting (the crash counts and CrashHandler, ahead of
 * the handler that was the default), gathers crash-report extras and installs the global RxJava
 * error handler.
 */
public class SDKServiceImpl implements ISDKService {

    @Override
    public void start(Context context) {

        //crashreport
        CrashFlags.dispatch(1, context.getApplicationContext());
        // Replaces the process-wide default, so any thread without a handler of its own reaches
        // CrashHandler, including a failure later in this method.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        Map<String, String> crashExtra = new HashMap<>();

        //svn build version
        crashExtra.put("<br/>SvnBuildVersion",
        String.valueOf(AppMetaDataUtil.getSvnBuildVersion(context)));

        //process name
        crashExtra.put("<br/>Process",
         context.getApplicationInfo().processName);

        //android id
        crashExtra.put("<br/>AndroidId",
        DeviceUtils.getAndroidID(context));

        //device serial
        crashExtra.put("<br/>DeviceSerial",
        DeviceUtils.getDeviceSerial());

        //locale
        crashExtra.put("<br/>Locales", String.valueOf(Locale.getDefault()));

        // A failed package lookup is printed and swallowed so start carries on; both version
        // extras then read "-1", and a null versionName becomes the string "null" through
        // String.valueOf.
        PackageInfo p = null;
        try {
            p = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        crashExtra.put("<br/>VersionCode" ,(p != null) ?String.valueOf(p.versionCode) : "-1");
        crashExtra.put("<br/>VersionName" ,(p != null) ?String.valueOf(p.versionName) : "-1");
        CrashReport.setExtInfo(crashExtra);

        // Replaces any handler set earlier; RxJava sends errors it cannot deliver to a subscriber
        // here.
        RxJavaPlugins.setErrorHandler(SDKServiceImpl::onRxError);
    }

    private static void onRxError(Throwable e) throws Exception {
        // Throwing from the handler makes RxJava pass the wrapped error to the thread's
        // uncaught-exception handler, so debuggable builds fail loudly while other builds only
        // log.
        if (BasicConfig.getInstance().isDebuggable()) {
            throw new RuntimeException("RxJava default error handler catches an exception, and rethrows", e);
        } else {
            MLog.error("RxJava", "RxJava default error handler catches exception, log only", e);
        }
    }
}
