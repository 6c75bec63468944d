package com.yy.mobile.util;

/** Chat image download addresses: http addresses are moved to https. */
public class HttpsUrlHelpers {
    public static String translateToValidHttpsImDownUrl(String url) {
        if (url != null && url.regionMatches(true, 0, "http://", 0, 7)) {
            return "https://" + url.substring(7);
        }
        return url;
    }
}
