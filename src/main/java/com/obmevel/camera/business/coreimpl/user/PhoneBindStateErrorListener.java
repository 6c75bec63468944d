/*
 * On request failure, logs the error and posts -1 on RxBus, as a StatusCode when useStatusCode is
 * set or as an ErrorCode otherwise.
 */
package com.obmevel.camera.business.coreimpl.user;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.profile.event.ErrorCode;
import com.obmevel.camera.profile.event.StatusCode;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.util.log.MLog;

class PhoneBindStateErrorListener implements ResponseErrorListener {

    /**
     * False by default, so ErrorCode is posted unless this is set before the response arrives.
     */
    boolean useStatusCode;

    @Override
    public void onErrorResponse(RequestError error) {
        MLog.info("ProfileImpl", "reqPhoneBindState error=" + error);
        if (useStatusCode) {
            int result = -1;
            RxBus.getDefault().post(new StatusCode(result));
        } else {
            int result = -1;
            RxBus.getDefault().post(new ErrorCode(result));
        }
    }

}
