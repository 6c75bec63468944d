/*
 * Resolves a CoreMarker interface to its registered implementation through DartsApi, and returns
 * it cast to the requested type.
 */
package com.obmevel.basesdk.core;

import com.obmevel.baseapi.core.CoreMarker;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.util.log.MLog;

/**
 * @Description: 获取core的接口
 */
public class CoreFactory {

    public static <T extends CoreMarker> T getCore(Class<T> core) {
        if (core == null) {
            return null;
        }
        // An unregistered interface gives null here; the null is logged and still returned, so
        // callers must check the result for null.
        CoreMarker instance = DartsApi.getDartsNullable(core);
        if (instance == null) {
            MLog.info("CoreFactory[getCore]", "getCore from old method --> core = " + core);
        }
        return (T) instance;
    }

}
