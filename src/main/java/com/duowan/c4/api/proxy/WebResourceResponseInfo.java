/*
 * Describes a substitute resource response. A ProxyWebViewClient returns it from interceptRequest,
 * and WebViewClientProxy reads its mime type, encoding, status code, reason phrase, headers and
 * data to build the platform WebResourceResponse.
 */
package com.duowan.c4.api.proxy;

import com.duowan.c4.WebResourceResponseCore;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponseInfo extends WebResourceResponseCore {

    public WebResourceResponseInfo(String mimeType, String encoding, int statusCode, String reasonPhrase,
            Map<String, String> responseHeaders, InputStream data) {
        super(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data);
    }

    public WebResourceResponseInfo(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
