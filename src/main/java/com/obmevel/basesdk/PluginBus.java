/*
 * Enum singleton whose one constant fetches or creates the named plugin bus through
 * RxBus.getOrCreate with buffer size 0, then hands it out from get().
 */
package com.obmevel.basesdk;

/**
 * 全局RxBus
 */
public enum PluginBus {
    INSTANCE;

    /**
     * the plugin bus alias name
     */
    public final static String PLUGIN_BUS_NAME = "plugin_entshenqu";

    private final RxBus mActualPluginBus;

    PluginBus() {
        mActualPluginBus = RxBus.getOrCreate(0,
                PLUGIN_BUS_NAME);
    }

    public RxBus get() {
        return mActualPluginBus;
    }
}
