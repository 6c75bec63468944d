/*
 * Registry and dispatcher for configs. obtainConfig creates each config class once, groups it
 * under its app name, attaches the shared file cache and queues a request on ConfigProcessor.
 * Responses return as bus events through ConfigEventBinder, and onConfigReceived routes them by
 * min type. dispatchResponse hands the maps to every config registered for the bssCode and then to
 * their observers. dispatchBroadcast schedules a fresh request. The constructor binds events and
 * then starts the cache and processor.
 */
package com.obmevel.config;

import com.obmevel.baseapi.core.AbstractBaseCore;
import com.obmevel.baseapi.service.protocol.ProtocolType;
import com.obmevel.config.cache.ConfigCache;
import com.obmevel.config.cache.FileConfigCache;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.asynctask.ScheduledTask;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.ent.event.ProtocolErrorEvent;
import com.garvato.core.ent.event.ProtocolResponseEvent;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@DartsRegister(dependent = ConfigCoreApi.class)
public class ConfigCore extends AbstractBaseCore implements ConfigCoreApi, EventCompat {

    /**
     * Maps an app name (bssCode) to every config registered under it. Lists are copy-on-write so
     * dispatch can iterate while obtainConfig appends.
     */
    private Map<String, List<Config>> listenersByCode = new ConcurrentHashMap<>();
    /**
     * Holds at most one instance per config class.
     */
    private Map<Class<? extends Config>, Config> configsByClass = new ConcurrentHashMap<>();
    private Random random = new Random();

    private ConfigCache cacheStore;
    private EventBinder eventBinder;
    private ConfigProcessor processor;


    public ConfigCore() {
        MLog.info("ConfigCore", "ConfigImpl constructor");
        onEventBind();
        ConfigProtocol.init();
        start();
    }

    public void start() {
        cacheStore = new FileConfigCache(BasicConfig.getInstance().getConfigDir());
        // The store is cleared at every start, so cached entries from an earlier run are not
        // reused.
        cacheStore.clear();
        processor = new ConfigProcessor("ConfigProcessor");
        processor.start();
    }

    @BusEvent
    public void onConfigReceived(ProtocolResponseEvent event) {
        ProtocolType protocol = event.getProtocol();
        if (protocol == null) {
            return;
        }
        // Only config-protocol messages are handled; other protocols on the bus are ignored here.
        if (protocol.getMaxType().equals(ConfigProtocol.MaxTypes.maxType)) {
            if (BasicConfig.getInstance().isDebuggable()) {
                MLog.debug("ConfigCore", "onReceive: " + protocol);
            }
            // Response and broadcast share the max type, so the min type decides which concrete
            // class the protocol is cast to.
            if (protocol.getMinType().equals(ConfigProtocol.MinTypes.minResponse)) {
                dispatchResponse((ConfigProtocol.MobConfigResponseMsg) protocol);
            } else if (protocol.getMinType().equals(ConfigProtocol.MinTypes.minBroadcast)) {
                dispatchBroadcast((ConfigProtocol.MobConfigBroadcastMsg) protocol);
            }
        }
    }


    @BusEvent(sync = true)
    public void onProtocolError(ProtocolErrorEvent event) {
        ProtocolType protocolType = event.getProtocol();
        event.getError();
        if (protocolType.getMaxType().equals(ConfigProtocol.MaxTypes.maxType)) {
            if (BasicConfig.getInstance().isDebuggable()) {
                MLog.debug("ConfigCore", "onError: " + protocolType);
            }
        }
    }


    private void dispatchResponse(ConfigProtocol.MobConfigResponseMsg message) {
        // Any non-zero result is treated as failure, so nothing is dispatched and the configs keep
        // their current data.
        if (message.result != 0) {
            return;
        }
        List<Config> configs = listenersByCode.get(message.bssCode);
        if (configs == null) {
            return;
        }
        for (Config config : configs) {
            if (config == null) {
                continue;
            }

            // Data is applied before the observers run, so observers see the updated config. An
            // exception thrown here, such as from a null getData, stops the loop for the remaining
            // configs.
            config.onDataReceived(message.configs, message.extendInfo);
            if (config.getListeners() == null) {
                continue;
            }

            for (ConfigObserver l : config.getListeners()) {
                l.onConfig(config);
            }
        }

    }

    private void dispatchBroadcast(ConfigProtocol.MobConfigBroadcastMsg message) {
        List<Config> configs = listenersByCode.get(message.bssCode);
        if (configs == null || configs.size() <= 0) {
            return;
        }
        // Only the first config registered for the code is asked to refresh. The response is still
        // dispatched by bssCode to every config in the list.
        final Config config = configs.get(0);

        // A positive interval spreads requests out. For example, interval 30 gives a delay of
        // 0..29, scheduled as 0..29000. Zero, or a value that turns negative in intValue, requests
        // at once.
        int interval = message.interval.intValue();
        if (interval > 0) {
            int delay = random.nextInt(interval);
            ScheduledTask.getInstance().scheduledDelayed(new Runnable() {
                @Override
                public void run() {
                    requestConfig(config);
                }
            }, delay * 1000);
            if (BasicConfig.getInstance().isDebuggable()) {
                MLog.debug("ConfigCore", "onReceiveConfigBc bssCode:" + message.bssCode + ", request delay:" + delay);
            }

        } else {
            requestConfig(config);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Config> T obtainConfig(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }

        T config = (T) configsByClass.get(clazz);
        if (config == null) {
            try {
                // Double-checked under a class-wide lock, so creation, registration and the first
                // request happen once per class even with several calling threads.
                synchronized (ConfigCore.class) {
                    config = (T) configsByClass.get(clazz);
                    if (config == null) {
                        // Needs an accessible no-argument constructor. If creation throws, the
                        // error is logged and null is returned. If a later step throws, the
                        // instance is already registered and is still returned.
                        config = clazz.newInstance();
                        configsByClass.put(clazz, config);
                        List<Config> list = listenersByCode.get(config.getAppName());
                        if (list == null) {
                            list = new CopyOnWriteArrayList<>();
                            listenersByCode.put(config.getAppName(), list);
                        }
                        list.add(config);
                        // The cache is attached before the first request is queued.
                        config.attachCache(cacheStore);
                        requestConfig(config);
                    }

                }
            } catch (Throwable ex) {
                MLog.error("ConfigCore", ex);
            }
        }

        return config;

    }

    @Override
    public <T extends Config> T findConfig(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        return (T) configsByClass.get(clazz);
    }

    @Override
    public void requestConfig(Config config) {
        if (config == null) {
            return;
        }
        MLog.info("ConfigCore", "requestConfig: " + config);
        // Only queues the config; the request itself is sent on the processor's own thread.
        processor.enqueue(config);
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new ConfigEventBinder<>();
        }
        // Repeated calls do no harm, because the binder's own bound flag lets only the first bind
        // subscribe.
        eventBinder.bindEvent(this);

    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
