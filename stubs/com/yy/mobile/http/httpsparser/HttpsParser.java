// Stand-in for the YY SDK's HTTPS rewriter: convertToHttps turns an http:// URL into https://
// (others pass unchanged); getHost takes the host out of a URL or "host:port".
package com.yy.mobile.http.httpsparser;

public final class HttpsParser {
    private HttpsParser() {
    }

    public static String convertToHttps(String url) {
        if (url != null && url.regionMatches(true, 0, "http://", 0, 7)) {
            return "https://" + url.substring(7);
        }
        return url;
    }

    public static String getHost(String url) {
        if (url == null) {
            return null;
        }
        String s = url;
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            s = s.substring(scheme + 3);
        }
        int end = s.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = s.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        s = s.substring(0, end);
        int at = s.lastIndexOf('@');
        if (at >= 0) {
            s = s.substring(at + 1);
        }
        int colon = s.lastIndexOf(':');
        if (colon > 0 && s.indexOf(']') < colon) {
            s = s.substring(0, colon);
        }
        return s;
    }
}
