/*
 * Base for cached resources that a WebView request can be answered from. It holds the URL, MIME
 * type, encoding and optional response headers. Subclasses supply only openStream, and
 * buildWebResourceResponse wraps that stream into a WebResourceResponse. On Lollipop and later the
 * response carries status 200 "OK" and the headers; on older releases the constructor without
 * status or headers is used. A null stream or an IOException gives null, and the caller then lets
 * the WebView load the URL itself.
 */
package com.obmevel.jswebview.lighten.bridge;

import android.os.Build;

import com.duowan.c4.api.proxy.WebResourceResponse;
import com.yy.mobile.util.log.MLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public abstract class WebResourceBridge {
    final String url;
    final String mimeType;
    final String encoding;
    /**
     * Set after construction through setHeaders and passed on only to Lollipop-or-later responses;
     * may stay null.
     */
    Map<String, String> headers;

    public WebResourceBridge(String url, String mimeType, String encoding) {
        this.url = url;
        this.mimeType = mimeType;
        this.encoding = encoding;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Returns null rather than throwing when the stream can't be opened, so a failed cache read
     * falls back to a normal network load.
     */
    public WebResourceResponse buildWebResourceResponse() {
        MLog.debug("WebResourceBridge", "buildWebResourceResponse() start:" + url);
        WebResourceResponse webResourceResponse = null;
        try {
            InputStream inputStream = openStream();
            if (null != inputStream) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webResourceResponse = new WebResourceResponse(mimeType, encoding, 200, "OK", headers, inputStream);
                } else {
                    webResourceResponse = new WebResourceResponse(mimeType, encoding, inputStream);
                }
            }
        } catch (IOException e) {
            MLog.error("WebResourceBridge", e.getMessage());
        }
        MLog.debug("WebResourceBridge", "buildWebResourceResponse() end:" + url);
        return webResourceResponse;
    }

    abstract InputStream openStream() throws IOException;
}
