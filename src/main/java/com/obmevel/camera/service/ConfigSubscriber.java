/*
 * On app exit, fetches the ConfigCoreApi core, attaches an observer to the PictureConfig entry and
 * then looks up the current PictureConfig. The observer's onConfig body is empty, so later config
 * deliveries trigger nothing here.
 */
package com.obmevel.camera.service;

import com.obmevel.baseapi.callbacks.AppExitListener;
import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.config.Config;
import com.obmevel.config.ConfigCoreApi;
import com.obmevel.config.ConfigObserver;
import com.obmevel.config.impl.PictureConfig;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.yy.android.sniper.annotation.sneak.DartsRegister;

/**
 * 配置服务监听
 *
 */
@DartsRegister(dependent = AppExitListener.class)
public class ConfigSubscriber extends AbstractBaseCore implements AppExitListener {

    @Override
    public void onAppExit() {
        // A new observer is added on every onAppExit call, and none is removed here.
        CoreManagerBase.getCore(ConfigCoreApi.class).obtainConfig(PictureConfig.class).addListener(new ConfigObserver() {

            @Override
            public void onConfig(Config config) {

            }
        });
        PictureConfig pictureConfig = CoreManagerBase.getCore(ConfigCoreApi.class).findConfig(PictureConfig.class);
    }
}
