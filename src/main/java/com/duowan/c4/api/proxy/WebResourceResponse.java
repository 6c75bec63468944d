package com.duowan.c4.api.proxy;

import java.io.InputStream;
import java.util.Map;

/**
 * A response the app serves in place of a page resource (cached files of the lighten bundle).
 */
public class WebResourceResponse extends WebResourceResponseInfo {
    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
            Map<String, String> responseHeaders, InputStream data) {
        super(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data);
    }

    /**
     * Status code, reason and headers are left to the superclass.
     */
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
