/*
 * Builds a map from two service interfaces to Darts entries, each backed by a singleton
 * implementation created on demand. The constructor runs init, so getDartsMap returns the filled
 * map as soon as the object exists. Each Darts callback calls a static getter that reads a field
 * of a private holder class. The JVM initializes that class, and so builds the implementation,
 * only on first access, and the same instance is returned after that.
 */
package com.yy.android.sniper.apt.darts;

import com.obmevel.config.ConfigCoreApi;
import com.obmevel.config.ConfigProvider;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the ConfigCoreApi service with its ConfigCore implementation, and ConfigProvider with
 * ConfigProviderImpl, for Darts lookup.
 */
public final class config$$$DartsFactory$$$0967109c380db4674bbb375e7afbf0b8 implements DartsFactory{

    private Map<Class, Darts> mDartsMap;
    private List<Darts> mDartsList;

    public config$$$DartsFactory$$$0967109c380db4674bbb375e7afbf0b8() {
        init();
    }

    private void init() {
        mDartsMap = new HashMap<Class, Darts>();
        Darts dartsConfigCoreApiDarts = new Darts<ConfigCoreApi>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getConfigImplInstance();
            }
        });
        mDartsMap.put(ConfigCoreApi.class, dartsConfigCoreApiDarts);
        Darts dartsConfigProviderDarts = new Darts<ConfigProvider>(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getConfigProviderImplInstance();
            }
        });
        mDartsMap.put(ConfigProvider.class, dartsConfigProviderDarts);


    }

    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }



    /**
     * The declared return type is the concrete ConfigCore, though the map registers it under
     * ConfigCoreApi.
     */
    public static com.obmevel.config.ConfigCore getConfigImplInstance() {
        return ConfigImplDartsInnerInstance.instance;
    }


    public static com.obmevel.config.ConfigProviderImpl getConfigProviderImplInstance() {
        return ConfigProviderImplDartsInnerInstance.instance;
    }


    @Override
    public String getDartsFactoryName() {
        // Returns the same string as the class name.
        return "config$$$DartsFactory$$$0967109c380db4674bbb375e7afbf0b8";
    }




    /**
     * Each holder is initialized on its own, so requesting ConfigCore does not build
     * ConfigProviderImpl.
     */
    private static class ConfigImplDartsInnerInstance {

        private static final com.obmevel.config.ConfigCore instance = new com.obmevel.config.ConfigCore();

    }

    private static class ConfigProviderImplDartsInnerInstance {

        private static final com.obmevel.config.ConfigProviderImpl instance = new com.obmevel.config.ConfigProviderImpl();

    }


}
