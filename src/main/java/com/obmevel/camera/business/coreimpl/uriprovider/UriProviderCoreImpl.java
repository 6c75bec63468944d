/*
 * Reacts to environment switches by pushing the new EnvUriSetting into the URI configuration
 * holders and then passing it on through EnvUriManager.
 */
package com.obmevel.camera.business.coreimpl.uriprovider;

import android.util.Log;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.baseapi.uriprovider.EnvUriListener;
import com.obmevel.baseapi.uriprovider.EnvUriManager;
import com.obmevel.baseapi.uriprovider.EnvUriSetting;
import com.obmevel.camera.uri.UriConfig;
import com.obmevel.camera.uri.UrlConstants;
import com.obmevel.camera.uri.UrlSettings;
import com.yy.android.sniper.annotation.sneak.DartsRegister;

@DartsRegister(dependent = EnvUriListener.class)
public class UriProviderCoreImpl extends AbstractBaseCore implements EnvUriListener {

    /**
     * Logs the setting at error level, then updates UriConfig, UrlSettings and UrlConstants. These
     * run before dispatchEnvChange, so the three holders already carry the new setting when the
     * change is passed on.
     */
    @Override
    public void onEnvChanged(EnvUriSetting envSetting) {
        Log.e("UriProviderCoreImp", "uriProviderInit env=" + envSetting);
        UriConfig.init(envSetting);
        UrlSettings.setEnvironment(envSetting);
        UrlConstants.setEnvironment(envSetting);
        EnvUriManager.dispatchEnvChange(envSetting);
    }
}
