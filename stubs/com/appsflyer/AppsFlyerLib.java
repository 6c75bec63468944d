// Stand-in for the AppsFlyer SDK 4.x (com.appsflyer, not served): no network. The code calls some of it by its
// shrunk names: a(Context,AppsFlyerInAppPurchaseValidatorListener)=registerValidatorListener,
// a/b/c/d(boolean) = configuration flags. Tracking only records that it started; no attribution data ever arrives.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private final boolean[] flags = new boolean[4];
    private AppsFlyerConversionListener conversionListener;
    private AppsFlyerInAppPurchaseValidatorListener validatorListener;
    private String devKey;
    private boolean tracking;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void a(boolean value) {
        flags[0] = value;
    }

    public void b(boolean value) {
        flags[1] = value;
    }

    public void c(boolean value) {
        flags[2] = value;
    }

    public void d(boolean value) {
        flags[3] = value;
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    public void a(Context context, AppsFlyerInAppPurchaseValidatorListener listener) {
        validatorListener = listener;
    }

    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener) {
        a(context, listener);
    }

    /**
     * Only stores the key and sets the flag. Unlike the real SDK, nothing is sent and no
     * conversion data ever reaches the listener.
     */
    public void startTracking(Application application, String key) {
        devKey = key;
        tracking = true;
    }

    public boolean isTracking() {
        return tracking;
    }

    public String getDevKey() {
        return devKey;
    }

    public AppsFlyerConversionListener getConversionListener() {
        return conversionListener;
    }
}
