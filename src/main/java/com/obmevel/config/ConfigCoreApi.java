package com.obmevel.config;

import com.obmevel.baseapi.core.CoreMarker;

/**
 * Entry point for business code to get configs and ask the server for fresh values.
 */
public interface ConfigCoreApi extends CoreMarker {

    /**
     * 获取Config, 如果没有创建, 则自动创建
     *
     * @param clazz Config类型
     * @return 对象
     */
    <T extends Config> T obtainConfig(Class<T> clazz);

    /**
     * 获取Config
     *
     * @param clazz Config类型
     * @return 对象, 如果为空, 则表示没有创建对应的Config
     */
    <T extends Config> T findConfig(Class<T> clazz);

    /**
     * 请求服务端，更新config
     *
     * @param config config数据
     */
    void requestConfig(Config config);

}
