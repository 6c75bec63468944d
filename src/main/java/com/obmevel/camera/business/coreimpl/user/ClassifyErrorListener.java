/*
 * Logs a failed feedback-classify request with its error and does nothing else, so no classify
 * event is posted.
 */
package com.obmevel.camera.business.coreimpl.user;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.util.log.MLog;

class ClassifyErrorListener implements ResponseErrorListener {
    @Override
    public void onErrorResponse(RequestError err) {
        MLog.error("Konka", "[Suggest].[getFeedbackClassify].[Failure].[Error]" + err);
    }
}
