// Stand-in for the C4 Chromium engine's com.duowan.c4.WebResourceResponseCore: a response served in place of
// a page resource (200 OK unless told otherwise).
package com.duowan.c4;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponseCore extends WebResourceResponse {
    public WebResourceResponseCore(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, 200, "OK", null, data);
    }

    public WebResourceResponseCore(String mimeType, String encoding, int statusCode, String reasonPhrase,
            Map<String, String> responseHeaders, InputStream data) {
        super(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data);
    }
}
