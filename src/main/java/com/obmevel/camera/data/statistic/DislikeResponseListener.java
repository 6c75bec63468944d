/*
 * Success callback for the dislike report request; it casts the response to String and logs
 * success without reading the body.
 */
package com.obmevel.camera.data.statistic;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.MLog;

class DislikeResponseListener implements ResponseListener{
    @Override
    public void onResponse(Object response){
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        MLog.info("VideoDislikeInfoSquareStatistic", "[requestSend]===success");
    }
}
