package com.obmevel.config;

/**
 * config 监听器, 所有config数据请求返回后, 会调用本监听器的方法
 *
 */
public interface ConfigObserver {

    /**
     * Called after a successful server response was applied to the config.
     */
    void onConfig(Config config);

}
