/*
 * Holds one lazily created HiidoHelper for the whole process, and inside it a cache of one
 * statistics content object per subclass. getContent creates a missing instance reflectively and
 * returns the cached one afterwards, so repeated calls with the same class share that object's
 * state.
 */
package com.obmevel.camera.statis;

import com.yy.mobile.util.log.MLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HiidoHelper {

    private Map<Class<? extends HiidoStatisContent>, HiidoStatisContent> contentMap = new ConcurrentHashMap<>();

    private static HiidoHelper instance;

    private HiidoHelper() {
    }

    public static HiidoHelper getInstance() {
        if (instance == null) {
            synchronized (HiidoHelper.class) {
                if (instance == null) {
                    instance = new HiidoHelper();
                }
            }
        }
        return instance;
    }

    public HiidoStatisContent getContent(Class<? extends HiidoStatisContent> contentCls) {
        if (!contentMap.containsKey(contentCls)) {
            try {
                // Needs an accessible no-argument constructor; for an abstract class or a failing
                // constructor the error is logged and the lookup below returns null.
                HiidoStatisContent content = contentCls.newInstance();
                contentMap.put(contentCls, content);
                return content;
            } catch (Exception e) {
                MLog.error("HiidoHelper", e);
            }
        }
        return contentMap.get(contentCls);
    }
}
