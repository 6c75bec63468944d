/*
 * Holds the live config map for one code and drives how it loads. Construction calls refresh,
 * which loads the disk cache first and then asks the cloud, sending the cached version. Status
 * goes 0 → 1 (cache loading) → 2 or 3 (cache hit or miss) → 4 (cloud loading) → 5 or 6 (cloud
 * success or failure). Each accepted response is copied into the one configResponse object and
 * compared with its previous state. The changed or removed keys are then posted as a
 * ConfigChangedEvent. A RefreshConfigEvent on RxBus also calls refresh.
 */
package com.obmevel.config.soda.data;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.util.Log;

import com.obmevel.basesdk.RxBus;
import com.obmevel.config.soda.event.ConfigChangedEvent;
import com.obmevel.config.soda.event.RefreshConfigEvent;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.MLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("CheckResult")
public class ConfigDataProvider {
    private final String bssCode;
    private final ConfigSource cacheSource;
    private final ConfigSource remoteSource;
    /**
     * 0 means nothing has loaded yet. Statuses 1 and 4 are set directly while a request is in
     * flight, without telling the listener. All other statuses go through setStatus.
     */
    private int status = 0;
    /**
     * This single holder is updated in place by updateResponse and never replaced, so getConfigs
     * always reads through it.
     */
    private final ConfigResponse configResponse = new ConfigResponse();
    private Listener listener;
    //刷新间隔最少
    private long lastRefreshTime = 0;


    public ConfigDataProvider(String code, Listener listener) {
        this.bssCode = code;
        this.cacheSource = new CacheConfigSource();
        this.remoteSource = new RemoteConfigSource();
        this.configResponse.setBssCode(code);

        this.listener = listener;
        // The first refresh runs while status is 0, so it starts with the cache. The subscription
        // below lets later RefreshConfigEvent posts run refresh again.
        this.refresh();
        RxBus.getDefault().observe(RefreshConfigEvent.class)
                .subscribe(event -> onRefreshEvent(event));
    }

    private void onRefreshEvent(RefreshConfigEvent event) throws Exception {
        MLog.info("SoDaConfig", "receive RefreshConfigEvent! ");
        refresh();
    }

    public void refresh() {
        // Throttle: a call within one minute of the last accepted refresh is dropped, so a call 30
        // s later is ignored. onCloudError sets lastRefreshTime to 0 so that retries get through.
        if (SystemClock.elapsedRealtime() - lastRefreshTime < TimeUtils.MINUTES.toMillis(1)) {
            MLog.info("SoDaConfig", "refresh too frequently! ");
            return;
        }
        lastRefreshTime = SystemClock.elapsedRealtime();
        // Status 0 starts from the cache, and 5 or 6 goes straight to the cloud. Statuses 1 to 4
        // mean a request is in flight, so the call is skipped, although lastRefreshTime has
        // already been updated above.
        if (this.status == 0) {
            //初始化流程
            this.requestCache();
        } else if (this.status > 4) {
            this.requestCloud("all");
        } else {
            MLog.info("SoDaConfig", "state invalid! is requesting, Status: " + status);
        }
    }

    public Map<String, String> getConfigs() {
        return this.configResponse.getConfigs();
    }


    private void requestCache() {
        MLog.info("SoDaConfig", "request Cache config Start: " + this.bssCode);
        this.status = 1;
        // The cache request sends version 0; the cache source uses only the code.
        ConfigRequest request = new ConfigRequest(this.bssCode, 0);
        // With subscribeOn io and no observeOn, the cache callbacks run on an io thread, so status
        // and configResponse are changed off the caller's thread.
        this.cacheSource.fetch(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        resp -> onCacheResponse(resp),
                        exp -> onCacheError(exp));
    }

    private void onCacheResponse(ConfigResponse resp) throws Exception {
        updateResponse(resp);
        setStatus(2);
        MLog.debug("SoDaConfig",
                "request cache config Success: %s  Data: %s ", bssCode, resp);
        // A cloud request follows both a cache hit and a cache miss. After a hit it carries the
        // version that was just read from disk.
        this.requestCloud("all");
    }

    private void onCacheError(Throwable exp) throws Exception {
        // On status 3 the configs stay as they were, until the cloud answers.
        setStatus(3);
        MLog.info("SoDaConfig",
                "request cache config Failed: %s \nError %s ", bssCode, exp.getMessage());
        this.requestCloud("all");
    }

    private void requestCloud(String code) {
        MLog.info("SoDaConfig",
                "request cloud config Start: " + this.bssCode + " Mode: " + code);
        // After a cache miss this is whatever version configResponse already held, and the server
        // receives it as bssVersion.
        long version = this.configResponse.getBssVersion();

        ConfigRequest request = new ConfigRequest(code, this.bssCode, version);
        // Status 4 is set before subscribing, so a refresh that arrives meanwhile takes the
        // in-flight branch.
        this.status = 4;
        this.remoteSource.fetch(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        resp -> onCloudResponse(resp),
                        exp -> onCloudError(exp));
    }

    private void onCloudResponse(ConfigResponse resp) throws Exception {
        this.updateResponse(resp);
        // Saves the holder after resp has been copied into it, so the next cache read at startup
        // returns this data.
        this.cacheSource.save(this.configResponse);
        setStatus(5);
        MLog.debug("SoDaConfig",
                "request cloud config Success: %s  Data: %s ", bssCode, resp);
    }

    private void onCloudError(Throwable exp) throws Exception {
        // Clears the throttle so ConfigUpdateHandler's timed retries and reconnect refreshes are
        // not rejected as too frequent.
        this.lastRefreshTime = 0;
        setStatus(6);
        MLog.warn("SoDaConfig",
                "request cloud config Failed:: %s \n Error %s ", bssCode, Log.getStackTraceString(exp));
    }

    private void setStatus(@Status int status) {
        this.status = status;
        if (this.listener != null) {
            this.listener.onStatus(this.status);
        }
    }

    private void updateResponse(ConfigResponse resp) {
        // This snapshot is taken before the setters below overwrite the holder, so notifyChanges
        // can compare against it.
        ConfigResponse old = new ConfigResponse(configResponse);
        this.configResponse.setResult(resp.getResult());
        this.configResponse.setConfigs(resp.getConfigs());
        this.configResponse.setDeletes(resp.getDeletes());
        this.configResponse.setExtendInfo(resp.getExtendInfo());
        this.configResponse.setBssCode(resp.getBssCode());
        this.configResponse.setBssMode(resp.getBssMode());
        this.configResponse.setBssVersion(resp.getBssVersion());

        notifyChanges(old, this.configResponse);
    }

    private void notifyChanges(ConfigResponse old, ConfigResponse newer) {
        Map<String, String> newConfigs = newer.getConfigs();
        Map<String,String> oldConfigs = old.getConfigs();
        List<String> updateConfigs = new LinkedList<>();

        // A key counts as updated when it is new or its value changed. For example, old {a=1,b=2}
        // and new {a=1,b=3,c=4} give [b, c].
        for (Map.Entry<String, String> entry : newConfigs.entrySet()) {
            String oldValue = oldConfigs.get(entry.getKey());
            if (!entry.getValue().equals(oldValue)) {
                MLog.info("SoDaConfig"," Config Changed! Key %s : %s -> %s",
                        entry.getKey(), oldValue, entry.getValue());
                updateConfigs.add(entry.getKey());
            }
        }

        Set<String> removedKeys = oldConfigs.keySet();
        // keySet is a view, so removeAll also removes those entries from old's map. Old {a=1,b=2}
        // and new {a=1} leave b as a removed key.
        removedKeys.removeAll(newConfigs.keySet());
        for(String removeKey : removedKeys){
            MLog.info("SoDaConfig"," Config Removed! Key %s ",removeKey);
        }
        updateConfigs.addAll(removedKeys);
        if(updateConfigs.isEmpty()){
            //如果数据的bss变化,配置可能没有变化
            MLog.info("SoDaConfig"," Config update! But no configs changed!");

        }else {
            // A single event lists every changed and removed key, and SoDaConfig.observe filters
            // it by code and key.
            RxBus.getDefault().post(new ConfigChangedEvent(this.bssCode, updateConfigs));
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Status {
    }

    /**
     * Receives each status passed to setStatus, that is 2, 3, 5 and 6.
     */
    public interface Listener {
        void onStatus(int status);
    }
}
