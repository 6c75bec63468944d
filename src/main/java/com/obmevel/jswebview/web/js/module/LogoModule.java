/*
 * Receives a base64 PNG from h5 under the "LogoAction" namespace and posts it on RxBus as a
 * LogRecord, together with the current requestId and url fields.
 */
package com.obmevel.jswebview.web.js.module;

import com.obmevel.basesdk.RxBus;
import com.obmevel.jswebview.business.model.LogRecord;
import com.yy.mobile.util.FP;

/**
 * Description:更换logo
 */

public class LogoModule implements JsModule {

    private static final String TAG = "h";
    private long requestId = -1;
    private String url;

    @Override
    public String handle(String method, String params, JsModuleCallback callback) {
        if ("setBitmapData".equals(method)){
            if (!FP.empty(params)){
                // Drops as many leading characters as the prefix has (22), so
                // "data:image/png;base64,iVBOR" becomes "iVBOR".
                params = params.substring("data:image/png;base64,".length());
                RxBus.getDefault().post(new LogRecord(requestId, params, url));
            }

        }
        // Returns null for every method name.
        return null;
    }

    @Override
    public String getName() {
        return "LogoAction";
    }

    @Override
    public void release() {

    }
}
