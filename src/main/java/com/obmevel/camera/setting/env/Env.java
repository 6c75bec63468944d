package com.obmevel.camera.setting.env;

import com.obmevel.baseapi.uriprovider.EnvUriManager;
import com.obmevel.baseapi.uriprovider.EnvUriSetting;
import com.obmevel.baseapi.uriprovider.PrefKeys;
import com.yy.mobile.util.pref.CommonPref;

/**
 * The server environment in use (Dev, Product, Test). Reading goes through
 * {@link EnvUriSetting#getUriSetting()} (a saved choice counts only in debuggable builds); a change
 * is saved under PREF_URI_SETTING and sent to the environment listeners.
 */
public class Env {

    private static final Env INSTANCE = new Env();

    public static Env getInstance() {
        return INSTANCE;
    }

    private Env() {
    }

    public EnvUriSetting getUriSetting() {
        return EnvUriSetting.getUriSetting();
    }

    public void setUriSetting(EnvUriSetting setting) {
        CommonPref.instance().putInt(PrefKeys.PREF_URI_SETTING, setting.ordinal());
        EnvUriManager.dispatchEnvChange(setting);
    }
}
