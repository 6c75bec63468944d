/*
 * Contract every config meets so ConfigCore can request it, route server data to it and notify its
 * observers; the cache-related members come from ConfigSource. getAppName doubles as the bssCode
 * used to match responses.
 */
package com.obmevel.config;

import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.obmevel.config.cache.ConfigCache;
import com.obmevel.config.cache.ConfigSource;

import java.util.List;
import java.util.Map;

/**
 * Config接口定义
 */
public interface Config extends ConfigSource {

    String getAppName();

    /**
     * 用来处理从服务端拉取的配置
     *
     * @param datas  正式数据
     * @param extend 扩展
     */
    void onDataReceived(Map<String, String> datas, Map<String, String> extend);

    List<ConfigObserver> getListeners();

    ProtocolType getRequest();

    ConfigCache getStore();

    interface ConfigCallback {
        /**
         * 用来处理从服务端拉取的配置
         *
         * @param datas  正式数据
         * @param extend 扩展
         */
        void onDataReceived(Map<String, String> datas, Map<String, String> extend);
    }


}
