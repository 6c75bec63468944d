// Stand-in for the AppsFlyer SDK 4.x conversion listener (com.appsflyer, not served).
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionFailure(String errorMessage);

    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onAttributionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);
}
