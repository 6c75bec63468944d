/*
 * Builds URLs for the local media cache HTTP server by URL-encoding a directory, a file name and a
 * MIME type into the server's URL template, and recognizes such URLs by the server's base-URL
 * prefix so interceptors can leave them alone.
 */
package com.obmevel.jswebview.lighten.service;

import com.obmevel.jswebview.lighten.sdk.LightenWebUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class CacheUrls {

    public static String buildUrl(String dir, String name, String mime) {
        String encodedDir = encodeUrl(dir);
        String encodedName = encodeUrl(name);
        String encodedMime = encodeUrl(mime);
        return String.format(Locale.getDefault(), MediaCacheHttpServer.CACHE_URL_TEMPLATE, encodedDir, encodedName, encodedMime);
    }

    public static boolean isCacheUrl(String url) {
        return !LightenWebUtils.isEmpty(url) && url.startsWith(MediaCacheHttpServer.BASE_URL);
    }

    public static String encodeUrl(String url) {
        String encoded = null;
        try {
            // This encodes as form data, so a space becomes "+" and "/" becomes "%2F". UTF-8 is a
            // charset every Java platform must support, so the catch exists only to turn the
            // checked exception into an unchecked one.
            encoded = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error encoding url", e);
        }
        return encoded;
    }

}
