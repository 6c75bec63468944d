/*
 * Error callback for the dislike report request; it only logs the RequestError under the
 * VideoDislikeInfoSquareStatistic tag.
 */
package com.obmevel.camera.data.statistic;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.util.log.MLog;

class DislikeErrorListener implements ResponseErrorListener{
    @Override
    public void onErrorResponse(RequestError error) {
        MLog.error("VideoDislikeInfoSquareStatistic", "[requestSend]-error--" + error);
    }
}
