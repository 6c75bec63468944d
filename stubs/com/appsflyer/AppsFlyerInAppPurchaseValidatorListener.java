// Stand-in for the AppsFlyer SDK 4.x purchase validation listener (com.appsflyer, not served).
package com.appsflyer;

public interface AppsFlyerInAppPurchaseValidatorListener {
    void onValidateInApp();

    void onValidateInAppFailure(String error);
}
