package com.duowan.c4;

import android.webkit.URLUtil;

/**
 * URL checks of the web view SDK.
 */
public final class UrlUtil {
    private UrlUtil() {
    }

    /** True for a URL a web view can load (http, https, file, content, about, data, javascript...). */
    public static boolean isValidUrl(String url) {
        // Checks the form and scheme only; the page is not fetched.
        return URLUtil.isValidUrl(url);
    }
}
