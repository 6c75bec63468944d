/*
 * Describes a core that is started and then loads an AppBasicsConfig for a given key; ProviderKey
 * is an empty interface for such keys.
 */
package com.obmevel.config;

import com.obmevel.baseapi.core.CoreMarker;
import com.obmevel.config.impl.AppBasicsConfig;

public interface ConfigProvider extends CoreMarker{

    void start();

    AppBasicsConfig loadConfig(ProviderKey providerKey);

    interface ProviderKey {

    }
}
