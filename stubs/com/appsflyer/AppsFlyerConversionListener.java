// Stand-in for the AppsFlyer SDK 4.x conversion listener (com.appsflyer, not served), under the shrunk names the
// code overrides: a(String)=onInstallConversionFailure, a(Map)=onInstallConversionDataLoaded,
// b(String)=onAttributionFailure, b(Map)=onAppOpenAttribution.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void a(String errorMessage);

    void a(Map<String, String> conversionData);

    void b(String errorMessage);

    void b(Map<String, String> attributionData);
}
