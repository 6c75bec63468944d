/*
 * Reads basic app config on construction and republishes the tiny-video fields on RxBus as a
 * ConfigHolder. Event binding hands this object to a LoginEventBinder, which forwards login
 * account changes to onLoginAccountChanged, and that method schedules a delayed
 * ConfigProvider.start.
 */
package com.obmevel.camera.service;

import com.obmevel.baseapi.callbacks.CoreEvents;
import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.baseapi.user.PlatformAccountHolder;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.camera.main.data.ConfigHolder;
import com.obmevel.config.ConfigProvider;
import com.obmevel.config.DefaultConfig;
import com.obmevel.config.impl.AppBasicsConfig;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.asynctask.ScheduledTask;
import com.yy.mobile.util.log.MLog;

/**
 * 小视频配置信息
 */
@DartsRegister(dependent = CoreEvents.class)
public class TinyVideoConfigImpl extends AbstractBaseCore implements CoreEvents, EventCompat {

    private ConfigProvider.ProviderKey configListener;

    private EventBinder eventBinder;

    public TinyVideoConfigImpl() {
        // Registers with CoreManagerBase before the load, so when a provider is already available
        // the first config is pushed during construction.
        CoreManagerBase.addClient(this);
        loadTinyVideoConfig();
    }

    /**
     * 载入配置
     */
    private void loadTinyVideoConfig() {
        // Created once and reused, so every load passes the same key object to the provider.
        if (configListener == null) {
            configListener = new ConfigProvider.ProviderKey() {
            };
        }
        ConfigProvider configProvider = CoreManagerBase.getCore(ConfigProvider.class);
        if (configProvider == null) {
            // With no provider, nothing is loaded and no retry happens here.
            return;
        }
        AppBasicsConfig appBasicsConfig = configProvider.loadConfig(configListener);
        if (appBasicsConfig != null) {
            onTinyVideoConfigUpdate(appBasicsConfig);
        }
    }


    public void onTinyVideoConfigUpdate(AppBasicsConfig config) {
        if (config == null) {
            return;
        }
        // Copies five fields into a fresh DefaultConfig under different names, e.g.
        // tinyVideoWhiteListSwitch goes to tinyVideoWhiteList and smallVideoGuessRankUrl to
        // videoGuessUrl.
        DefaultConfig defaultConfig = new DefaultConfig();
        defaultConfig.getConfigData().tinyVideoSwitch = config.tinyVideoSwitch;
        defaultConfig.getConfigData().tinyVideoWhiteList = config.tinyVideoWhiteListSwitch;
        defaultConfig.getConfigData().mediaRecorderSettings = config.mediaRecorderSettings;
        defaultConfig.getConfigData().videoGuessUrl = config.smallVideoGuessRankUrl;
        defaultConfig.getConfigData().videoGuessRankEntry = config.smallVideoGuessRankSwitch;
        RxBus.getDefault().post(new ConfigHolder(defaultConfig));
        MLog.info("TinyVideoConfigImpl", "onTinyVideoConfigUpdate config mTinyVideoSwitch = " + config.tinyVideoSwitch + " mTinyVideoWhiteList = " + config.tinyVideoWhiteListSwitch);
    }

    @BusEvent(sync = true)
    public void onLoginAccountChanged(PlatformAccountHolder bus) {
        MLog.info("TinyVideoConfigImpl", "onLoginAccountChanged.....");
        // The delay argument is 2*1000, i.e. 2000. The provider is looked up again when the task
        // runs and skipped if absent.
        ScheduledTask.getInstance().scheduledDelayed(new Runnable() {
            @Override
            public void run() {
                ConfigProvider configProvider = CoreManagerBase.getCore(ConfigProvider.class);
                if(null != configProvider){
                    configProvider.start();
                    MLog.info("TinyVideoConfigImpl", "update.....");
                }
            }
        }, 2*1000);
    }

    @Override
    public void onEventBind() {
        // One binder is kept per instance, so rebinding after an unbind reuses it; the binder
        // itself ignores a second bind while already bound.
        if (eventBinder == null) {
            eventBinder = new LoginEventBinder<TinyVideoConfigImpl>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {

            eventBinder.unBindEvent();
        }
    }
}
