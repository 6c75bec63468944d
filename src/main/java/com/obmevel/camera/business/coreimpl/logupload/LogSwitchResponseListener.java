/*
 * Parses the log-switch HTTP response as a JSON object and stores it as the switch flags of the
 * linked LogUploadCoreImpl. It then posts that object on PluginBus, wrapped in a LogJson; text
 * that does not parse is only logged.
 */
package com.obmevel.camera.business.coreimpl.logupload;

import com.obmevel.basesdk.PluginBus;
import com.obmevel.camera.upload.log.payload.LogJson;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

class LogSwitchResponseListener implements ResponseListener<String> {

    /**
     * Must be assigned before any response arrives, because handleLogSwitchResponse dereferences
     * it to store the flags.
     */
    LogUploadCoreImpl coreImpl;
    @Override
    public void onResponse(String response) {
        handleLogSwitchResponse(response);
    }

    public void handleLogSwitchResponse(final String response) {
        MLog.info("LogUploadCoreImpl", "jdoe-requestLogSwitchFlag get response=" + response);
        try {
            JSONObject json = new JSONObject(response);
            coreImpl.switchFlags = json;
            PluginBus.INSTANCE.get().post(new LogJson(coreImpl.switchFlags));
        } catch (JSONException e){
            MLog.info("LogUploadCoreImpl", "jdoe-requestLogSwitchFlag parse json error:" + e);
        }
    }
}
