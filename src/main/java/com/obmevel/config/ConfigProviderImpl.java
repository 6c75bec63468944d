package com.obmevel.config;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.config.impl.AppBasicsConfig;
import com.yy.android.sniper.annotation.sneak.DartsRegister;

/**
 * Keeps the app's basic config (AppBasicsConfig) as a config of ConfigCore: created, it is asked of the server;
 * start asks again.
 */
@DartsRegister(dependent = ConfigProvider.class)
public class ConfigProviderImpl extends AbstractBaseCore implements ConfigProvider {

    public ConfigProviderImpl() {
        // Obtained at construction, so ConfigCore holds this config before start asks the server
        // for it.
        CoreManagerBase.getCore(ConfigCoreApi.class).obtainConfig(AppConfig.class);
    }

    @Override
    public void start() {
        ConfigCoreApi configCore = CoreManagerBase.getCore(ConfigCoreApi.class);
        // The config is looked up again rather than kept, so the request goes for the instance
        // ConfigCore holds for AppConfig.
        configCore.requestConfig(configCore.obtainConfig(AppConfig.class));
    }

    /**
     * The basic config once the server's answer has reached it, else null.
     */
    @Override
    public AppBasicsConfig loadConfig(ProviderKey providerKey) {
        AppBasicsConfig config = CoreManagerBase.getCore(ConfigCoreApi.class).obtainConfig(AppConfig.class).data;
        // loaded tells whether the server's answer has filled it; until then the result is null.
        return config.loaded ? config : null;
    }

    /** The config that ConfigCore fills: its data is the AppBasicsConfig. */
    public static class AppConfig extends BaseConfig {
        /**
         * getData hands out this same object, so loadConfig sees what ConfigCore fills in.
         */
        private final AppBasicsConfig data = new AppBasicsConfig();

        @Override
        public ConfigCallback getData() {
            return data;
        }
    }
}
