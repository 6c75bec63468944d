/*
 * Parses a phone-bind-state JSON response and, when "result" is 0, posts data.mobile_status on
 * RxBus as a StatusCode or ErrorCode depending on useStatusCode. PhoneBindStateErrorListener posts
 * -1 through the same two event types when the request fails.
 */
package com.obmevel.camera.business.coreimpl.user;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.profile.event.ErrorCode;
import com.obmevel.camera.profile.event.StatusCode;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

class PhoneBindStateResponseListener implements ResponseListener<String> {

    boolean useStatusCode;

    @Override
    public void onResponse(String response) {
        parseBindStateResponse(response);
    }

    public void parseBindStateResponse(String response) {
        MLog.info("ProfileImpl", "reqPhoneBindState response:" + response);
        try {
            JSONObject json = new JSONObject(response);
            int result = json.optInt("result");

            // A missing "result" reads as 0 and counts as success; a non-zero result posts
            // nothing.
            if (result != 0) return;

            // getJSONObject throws when "data" is absent, and the catch logs it, so no event goes
            // out; a missing mobile_status reads as 0.
            int status = json.getJSONObject("data").optInt("mobile_status");
            if (useStatusCode) {
                RxBus.getDefault().post(new StatusCode(status));
            } else {
                RxBus.getDefault().post(new ErrorCode(status));
            }

        } catch (Throwable e) {
            MLog.error("ProfileImpl", e);
        }
    }


}
