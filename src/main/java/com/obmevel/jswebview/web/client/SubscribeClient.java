/*
 * Keeps a process-wide registry of SubscribeListener callbacks, reached through static register
 * and unregister methods on a lazily built singleton. By default each listener is wrapped in a
 * newly built proxy, and the proxy goes into clientList. proxyMap records which proxy belongs to
 * which listener, so unregister can remove the right entry. With a null class, the listener itself
 * is listed.
 */
package com.obmevel.jswebview.web.client;

import androidx.annotation.Nullable;

import com.yy.mobile.util.log.MLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * function :     订阅主播的WebView接口
 */
public final class SubscribeClient {

    /** *List记录每个接口的clientList索引*/
    private List<SubscribeListener> clientList;

    /** *Map记录每个SubscribeListener的代理实例*/
    private Map<SubscribeListener, SubscribeClientProxy> proxyMap;

    private SubscribeClient() {
        clientList = new ArrayList<SubscribeListener>();
        proxyMap = new HashMap<SubscribeListener, SubscribeClientProxy>();
    }

    // 单例的实现
    private static class SingletonHolder {
        /**
         * Created on the first getInstance call through class initialization, which the JVM runs
         * once.
         */
        private static final SubscribeClient INSTANCE = new SubscribeClient();
    }

    private static SubscribeClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static void register(SubscribeListener listener) {
        register(listener, SubscribeClientProxy.class);
    }

    public static void register(SubscribeListener listener, @Nullable Class<SubscribeClientProxy> cls) {
        if (listener == null) {
            return;
        }

        if (cls != null) {
            try {
                // Needs a public constructor taking a SubscribeListener; any reflective failure is
                // logged and nothing is registered.
                Constructor<SubscribeClientProxy> constructor = cls.getConstructor(
                        SubscribeListener.class);
                SubscribeClientProxy proxy = constructor.newInstance(listener);
                // Registering the same listener twice lists two proxies, but the map keeps only
                // the second, so one unregister removes the second and leaves the first listed.
                getInstance().proxyMap.put(listener, proxy);
                getInstance().clientList.add(proxy);
            } catch (IllegalAccessException e) {
                MLog.error("SubscribeClient", e);
            } catch (InstantiationException e) {
                MLog.error("SubscribeClient", e);
            } catch (InvocationTargetException e) {
                MLog.error("SubscribeClient", e);
            } catch (NoSuchMethodException e) {
                MLog.error("SubscribeClient", e);
            }
        } else {
            getInstance().clientList.add(listener);
        }
        MLog.debug("SubscribeClient", "add proxyMap("+getInstance().proxyMap.size()+") = " + getInstance().proxyMap);
        MLog.debug("SubscribeClient", "add clientList("+getInstance().clientList.size()+") = " + getInstance().clientList);
    }

    public static void unregister(SubscribeListener listener) {
        if (listener == null) {
            return;
        }

        // A listener registered without a proxy has no map entry and is removed from the list
        // directly.
        SubscribeClientProxy clientProxy = getInstance().proxyMap.get(listener);
        if (clientProxy != null) {
            getInstance().proxyMap.remove(listener);
            getInstance().clientList.remove(clientProxy);
        } else {
            getInstance().clientList.remove(listener);
        }
        MLog.debug("SubscribeClient", "remove proxyMap("+getInstance().proxyMap.size()+") = " + getInstance().proxyMap);
        MLog.debug("SubscribeClient", "remove clientList("+getInstance().clientList.size()+") = " + getInstance().clientList);
    }
}
