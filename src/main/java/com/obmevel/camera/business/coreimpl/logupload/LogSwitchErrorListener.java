/*
 * Logs a failed log-switch HTTP request at info level under the LogUploadCoreImpl tag, together
 * with the error's raw response data.
 */
package com.obmevel.camera.business.coreimpl.logupload;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.util.log.MLog;

class LogSwitchErrorListener implements ResponseErrorListener {
    @Override
    public void onErrorResponse(RequestError error) {
        MLog.info("LogUploadCoreImpl", "jdoe-requestLogSwitchFlag error:" + error + ",responseData=" + error.responseData);
    }
}
