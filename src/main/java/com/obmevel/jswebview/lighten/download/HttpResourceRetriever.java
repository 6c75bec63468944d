/*
 * Wraps one URLConnection for fetching a remote resource. The constructor opens it with timeouts
 * and request headers, and connect() performs the network connect and returns a status code. The
 * getters then read the length, media type, charset, single-valued headers and a gzip-aware body
 * stream. HttpDownloadTask drives it in that order and calls disconnect() to close the body and
 * the HTTP connection. A null connection, caused by a malformed url or an open failure, makes
 * every method return a fallback value instead of throwing.
 */
package com.obmevel.jswebview.lighten.download;

import android.annotation.SuppressLint;

import com.obmevel.jswebview.lighten.sdk.LightenWebUtils;
import com.yy.mobile.util.log.MLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * Description：远程HTTP资源获取
 */
@SuppressLint("LongLogTag")
public class HttpResourceRetriever extends RetrieverBase {

    /**
     * The platform default charset name, used whenever the response names none.
     */
    public final static String DEFAULT_CHARSET = Charset.defaultCharset().name();
    final URLConnection connection;
    final boolean useTimestamp;
    /**
     * Opened on the first getInputStream call and reused by later calls; disconnect closes it.
     */
    BufferedInputStream bufferedStream;

    public HttpResourceRetriever(String url, boolean useTimestamp) {
        super(url);
        this.useTimestamp = useTimestamp;
        // Null if opening failed; every method checks for this.
        this.connection = openConnection(url);
    }

    private URLConnection openConnection(String url) {
        URLConnection conn = null;
        try {
            // Makes each request URL unique; for example, a.com/x?y=1 becomes
            // a.com/x?y=1&_ts=<millis>, and a.com/x becomes a.com/x?_ts=<millis>.
            if (useTimestamp) {
                if (url.lastIndexOf("?") >= 0) {
                    url = url + "&_ts=" + System.currentTimeMillis();
                } else {
                    url = url + "?_ts=" + System.currentTimeMillis();
                }
            }
            conn = new URL(url).openConnection();
        } catch (Throwable throwable) {
            MLog.error("HttpResourceRetriever", throwable.getMessage());
        }
        if (conn != null) {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("method", "GET");
            // getInputStream matches this by unwrapping a gzip-encoded body.
            conn.setRequestProperty("Accept-Encoding", "gzip");
            conn.setRequestProperty("Accept-Language", "zh-CN,zh;");
        }
        return conn;
    }

    /**
     * @return 257 connected, 4097 not opened, 4096 not HTTP, 4098 I/O failure
     */
    public int connect() {
        if (connection == null) {
            return 4097;
        }
        // Non-HTTP connections, such as a file: URL, are refused with 4096; https passes because
        // its connection extends HttpURLConnection.
        if (!(connection instanceof HttpURLConnection)) {
            return 4096;
        }
        final HttpURLConnection httpConnection = (HttpURLConnection) connection;
        try {
            httpConnection.connect();
            return 257;
        } catch (IOException e) {
            MLog.error("HttpResourceRetriever", e.getMessage());
            return 4098;
        }
    }

    /**
     * URLConnection returns -1 when the length header is missing.
     */
    public int getContentLength() {
        if (connection == null) {
            return -1;
        }
        return connection.getContentLength();
    }

    /**
     * Keeps only the media type before any ';' parameters, so "text/html; charset=utf-8" gives
     * "text/html". A missing type or connection falls back to text/html.
     */
    public String getContentType() {
        if (connection == null) {
            return "text/html";
        }
        String contentType = connection.getContentType();
        if (LightenWebUtils.isEmpty(contentType)) {
            return "text/html";
        }
        int segmentIndex = contentType.indexOf(";");
        if (segmentIndex < 0) {
            segmentIndex = contentType.length();
        }
        return contentType.substring(0, segmentIndex);
    }

    /**
     * Extracts the charset parameter. For example, "text/html; charset = GBK; x=1" becomes
     * "charset=GBK;x=1" once spaces are removed; the text between "charset" and ';' is "=GBK", and
     * dropping the '=' yields "GBK". The search is case-sensitive, so a parameter spelled Charset
     * falls back to the default.
     */
    public String getCharset() {
        if (connection == null) {
            return DEFAULT_CHARSET;
        }
        String contentType = connection.getContentType();
        if (LightenWebUtils.isEmpty(contentType)) {
            return DEFAULT_CHARSET;
        }
        int segmentIndex = contentType.indexOf("charset");
        if (segmentIndex < 0) {
            return DEFAULT_CHARSET;
        }
        String sub = contentType.substring(segmentIndex).replace(" ", "");
        int segmentEndIndex = sub.indexOf(";");
        if (segmentEndIndex < 0) {
            segmentEndIndex = sub.length();
        }
        String charset = sub.substring("charset".length(), segmentEndIndex);
        // skip the '=' between the parameter name and its value
        if (charset.startsWith("=")) {
            charset = charset.substring(1);
        }
        return (charset.length() > 0) ? charset : DEFAULT_CHARSET;
    }

    /**
     * Keeps only entries with a non-empty name and exactly one value; a header sent several times,
     * such as repeated Set-Cookie, is dropped entirely.
     */
    private Map<String, String> convertHeaders(Map<String, List<String>> src) {
        Map<String, String> result = new HashMap<>();
        if ((src == null) || src.isEmpty()) {
            return result;
        }
        final Set<Map.Entry<String, List<String>>> mapEntries = src.entrySet();
        for (Map.Entry<String, List<String>> entry : mapEntries) {
            if (LightenWebUtils.isEmpty(entry.getKey())) {
                continue;
            }
            List<String> value = entry.getValue();
            if ((value == null) || value.isEmpty() || (1 != value.size())) {
                continue;
            }
            result.put(entry.getKey(), value.get(0));
        }
        return result;
    }

    /**
     * Returns null, not an empty map, when there is no connection.
     */
    public Map<String, String> getHeaders() {
        if (connection == null) {
            return null;
        }
        return convertHeaders(connection.getHeaderFields());
    }

    public BufferedInputStream getInputStream() {
        if (connection == null) {
            return null;
        }
        // Created on the first call only. A failure leaves it null, so a later call tries again.
        if (bufferedStream == null) {
            try {
                final InputStream inputStream = connection.getInputStream();
                // Only an exact "gzip" Content-Encoding is decompressed; any other encoding is
                // passed through raw.
                if ("gzip".equals(connection.getContentEncoding())) {
                    bufferedStream = new BufferedInputStream(new GZIPInputStream(inputStream));
                } else {
                    bufferedStream = new BufferedInputStream(inputStream);
                }
            } catch (IOException e) {
                MLog.error("HttpResourceRetriever", e.getMessage());
            }
        }
        return bufferedStream;
    }

    /**
     * Returns 256 after closing the stream and disconnecting. It returns 4097 with no connection,
     * and 4096 for a non-HTTP connection or a failed disconnect. The body stream is closed even in
     * the non-HTTP case.
     */
    public int disconnect() {
        if (connection == null) {
            return 4097;
        }
        try {
            if (bufferedStream != null) {
                bufferedStream.close();
            }
        } catch (Throwable e) {
            MLog.error("HttpResourceRetriever", e.getMessage());
        }

        if (!(connection instanceof HttpURLConnection)) {
            return 4096;
        }
        final HttpURLConnection httpConnection = (HttpURLConnection) connection;
        try {
            httpConnection.disconnect();
        } catch (Throwable e) {
            MLog.error("HttpResourceRetriever", e.getMessage());
            return 4096;
        }
        return 256;
    }
}
