/*
 * Parses a JSON switch-list response. When code is 0, it walks the data array and saves the
 * renpingzhi and yyService switch values to CommonPref. It then posts one ProfileSwitchEvent on
 * RxBus carrying the sign, renpingzhi and game values.
 */
package com.obmevel.camera.business.coreimpl.user;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.profile.event.ProfileSwitchEvent;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;

import org.json.JSONArray;
import org.json.JSONObject;

class PersonalSwitchResponseListener implements ResponseListener<String> {
    @Override
    public void onResponse(String response) {
        parseSwitchResponse(response);
    }

    public void parseSwitchResponse(String response) {
        try {
            MLog.info("PersonalSwitch", "reqPersonalSwitch response = " + response);
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            // optInt yields 0 when "code" is absent, so a response without it is treated as
            // success; any other code ends parsing with nothing saved or posted.
            if (code != 0) return;

            String sign = null;
            String ping = null;
            int showGame = 0;
            JSONArray array = json.optJSONArray("data");
            // No event is posted when "data" is missing or not an array; an empty array still
            // posts an event with null sign and ping and showGame 0.
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    if (obj != null){
                        // When several entries share an itemKey, the last one wins, and each
                        // persisted key is written once per entry; unknown keys are skipped.
                        if(obj.optString("itemKey").equals("sign")){
                            sign=obj.optString("switchs");
                        }else if(obj.optString("itemKey").equals("renpingzhi")){
                            ping=obj.optString("switchs");

                            CommonPref.instance().put("me_geidview_renpingzhi_item", ping) ;

                        }else if (obj.optString("itemKey").equals("yyService")){

                            String manualService = obj.optString("switchs");
                            CommonPref.instance().put("manual_service_switch", manualService) ;

                        }else if(obj.optString("itemKey").equals("game")){
                            showGame=obj.optInt("switchs");
                        }

                    }
                }
                ProfileSwitchEvent ev = new ProfileSwitchEvent(sign,ping,showGame);
                RxBus.getDefault().post(ev);
            }
        } catch (Throwable e) {
            MLog.error("ProfileImpl", e);
        }

    }
}
