package com.obmevel.camera;

import com.obmevel.basesdk.RxBus;

/**
 * 插件总线（BUS），用于插件与上层、插件之间通信。
 * <p>
 * 插件总线基于 {@link RxBus} 实现。
 */
public enum  PluginBus {
    /**
     * 实例。
     */
    INSTANCE;

    /**
     * 插件总线名称，用于设置 {@link RxBus} 的标识。
     */
    public static final String PLUGIN_BUS_NAME = "iyoyi";

    /**
     * 实际的实现实例。
     */
    private final RxBus mActualPluginBus = RxBus.getOrCreate(0, PLUGIN_BUS_NAME);

    /**
     * 获取插件总线实例。
     *
     * @return 插件总线实例。
     */
    public RxBus get() {
        // There is one RxBus per enum constant, looked up under the name "iyoyi" with the key 0.
        return mActualPluginBus;
    }
}
