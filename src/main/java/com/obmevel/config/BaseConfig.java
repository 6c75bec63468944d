/*
 * Base for configs that all use one fixed app name. It builds the request message for the config
 * server once and caches it. It holds the observers notified after an update, the cache store and
 * entry set from outside, and a cache strategy created on first use. Incoming data passes through
 * onDataReceived to the callback a subclass returns from getData, so getData must never return
 * null. Subclasses may add request fields through getExtendInfo.
 */
package com.obmevel.config;

import android.os.Build;

import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.obmevel.config.cache.CacheStrategy;
import com.obmevel.config.cache.ConfigCache;
import com.obmevel.config.cache.DefaultCacheStrategy;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.AppMetaDataUtil;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Int64;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseConfig implements Config {

    /**
     * Copy-on-write, so ConfigCore can iterate the observers while others are added. Duplicates
     * are kept, so an observer added twice is notified twice.
     */
    private List<ConfigObserver> listeners = new CopyOnWriteArrayList<>();

    private ConfigProtocol.MobConfigRequestMsg request;
    private ConfigCache store;
    /**
     * Last cache entry loaded or saved for this config; only saveEntry sets it.
     */
    private ConfigCache.CacheEntry listener;
    private CacheStrategy cacheHandler;

    @Override
    public void onDataReceived(Map<String, String> datas, Map<String, String> extend) {
        // Checked first so a subclass that returns null fails with a clear message instead of a
        // NullPointerException. getData is called twice, so it should return the same callback
        // each time.
        if (getData() == null) {
            throw new IllegalStateException("Config.getData must not return null!");
        }
        getData().onDataReceived(datas, extend);
    }

    public void addListener(ConfigObserver listener) {
        this.listeners.add(listener);
    }

    @Override
    public List<ConfigObserver> getListeners() {
        return listeners;
    }

    @Override
    public ProtocolType getRequest() {
        // Built on the first call and then reused, so the version, network and device values are
        // those read at that moment. Later changes to getExtendInfo are not picked up.
        if (request == null) {
            request = createRequest();
        }
        MLog.info("BaseConfig", "mRequest = " + request);
        return request;
    }

    @Override
    public void attachCache(ConfigCache store) {
        this.store = store;
    }

    @Override
    public ConfigCache getStore() {
        return store;
    }

    @Override
    public void saveEntry(ConfigCache.CacheEntry entry) {
        listener = entry;
    }

    @Override
    public CacheStrategy getStrategy() {
        // Created on first use; a subclass may override getStrategy to supply another.
        if (cacheHandler == null) {
            cacheHandler = new DefaultCacheStrategy();
        }
        return cacheHandler;
    }

    // 默认使用bssCode为对应的key
    @Override
    public String getKey() {
        // The key equals the app name, which createRequest also sends as bssCode. Unless a
        // subclass overrides getKey, every BaseConfig subclass shares one cache key.
        return getAppName();
    }

    private ConfigProtocol.MobConfigRequestMsg createRequest() {
        ConfigProtocol.MobConfigRequestMsg request = new ConfigProtocol.MobConfigRequestMsg();
        request.bssCode = getAppName();
        // Version is always sent as 0, so the request never carries a previously cached version.
        request.bssVersion = new Int64(0);
        request.bssMode = "all";
        request.version = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        request.client = "android";
        request.osVersion = Build.VERSION.RELEASE;
        request.market = AppMetaDataUtil.getChannelID(BasicConfig.getInstance().getAppContext());
        request.net = NetworkUtils.getNetworkName(BasicConfig.getInstance().getAppContext());
        request.isp = NetworkUtils.getOperator(BasicConfig.getInstance().getAppContext());
        request.model = Build.MODEL;
        // Extension entries are copied into the request's own map; null or empty leaves that map
        // empty.
        if (getExtendInfo() != null && getExtendInfo().size() > 0) {
            request.extendInfo.putAll(getExtendInfo());
        }
        return request;
    }

    @Override
    final public String getAppName() {
        return "yoyi";
    }

    /**
     * 独立业务的config请求 可根据业务自行在子类重新该方法
     *
     * @return 扩展参数Map
     */
    public Map<String, String> getExtendInfo() {
        return null;
    }

    /**
     * 扩展点 实现回调处理
     *
     * @return 需要处理的callback
     */
    public abstract ConfigCallback getData();

}
