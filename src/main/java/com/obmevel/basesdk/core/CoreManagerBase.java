/*
 * Static facade over CoreFactory, plus legacy event-binding helpers. getCore simply delegates to
 * CoreFactory. addClient and removeClient act only on objects that implement EventCompat, calling
 * that object's bind or unbind hook.
 */
package com.obmevel.basesdk.core;

import com.obmevel.baseapi.core.CoreMarker;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

public class CoreManagerBase {

    /**
     * 获取core
     *
     * @param key 接口Class
     * @param <T> 接口类型
     * @return 接口实例
     */
    public static <T extends CoreMarker> T getCore(Class<T> key) {
        return CoreFactory.getCore(key);
    }

    /**
     * 绑定消息
     *
     * @param client
     */
    @Deprecated
    public static void addClient(Object client) {
        // An object that does not implement EventCompat is ignored. The error log is written only
        // in debuggable builds, so release builds drop such objects silently.
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventBind();
        } else if (BasicConfig.getInstance().isDebuggable()) {
            MLog.error("ICoreManagerBase", "addClient while is not EventCompat: %s", client);
        }
    }

    /**
     * 解绑消息
     *
     * @param client
     */
    @Deprecated
    public static void removeClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventUnBind();
        } else if (BasicConfig.getInstance().isDebuggable()) {
            MLog.error("ICoreManagerBase", "removeClient while is not EventCompat: %s", client);
        }
    }

}
