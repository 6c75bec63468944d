package com.yy.mobile.richtext.media;

import com.yy.mobile.http.BaseNetwork;
import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseData;

/**
 * The network of chat image downloads: when the https address fails, the same address is tried
 * once more, still over https.
 */
public class ImSwitchUrlNetwork extends BaseNetwork {
    @Override
    public ResponseData performRequest(Request<?> request) throws RequestError {
        try {
            return super.performRequest(request);
        } catch (RequestError e) {
            String url = request.getUrl();
            if (url != null && url.startsWith("https://")) {
                return super.performRequest(request);
            }
            throw e;
        }
    }
}
