/*
 * Helpers that decide whether a plain http URL should be rewritten to https. extractHost pulls the
 * host out with java.net.URI, and isHttpsForced looks that host up in a shared map of per-host
 * flags with a global "force" fallback. upgradeToHttps combines the two and replaces the first
 * "http:" with "https:" when the lookup says so.
 */
package com.obmevel.jswebview.url;

import java.net.URI;
import java.util.concurrent.ConcurrentMap;

public class UrlUtils {

    /**
     * A value of 1 forces https for a host, and the key "force" covers hosts without their own
     * entry; while the map is null or empty, every lookup answers false.
     */
    private static ConcurrentMap<String, Integer> httpsHosts;

    public static String extractHost(String url) {
        if (url == null || !url.startsWith("http")) {
            return null;
        }

        try {
            URI uri = new URI(url);

            if (uri.getHost() != null ) {
                return uri.getHost();
            }
        } catch (Throwable e) {
            return url;
        }

        return url;
    }

    public static boolean isHttpsForced(String host) {
        if (httpsHosts == null || httpsHosts.size() <= 0) {
            return false;
        }

        // A per-host entry wins over the global "force" switch
        if (httpsHosts.containsKey(host)) {
            // For example, a host entry of 0 returns false even when "force" is 1.
            return httpsHosts.get(host) == 1;
        }

        return httpsHosts.containsKey("force") && httpsHosts.get("force") == 1;
    }

    public static String upgradeToHttps(String url) {
        if (url == null || url.isEmpty() || !url.startsWith("http:")) {
            return url;
        }
        String host = UrlUtils.extractHost(url);
        if (host == null || host.isEmpty() || host.startsWith("https:")) {
            return url;
        }

        if (UrlUtils.isHttpsForced(host)) {
            url = url.replaceFirst("http:", "https:");
        }


        return url;
    }
}
