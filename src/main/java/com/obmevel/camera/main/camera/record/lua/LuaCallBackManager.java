/*
 * Takes JSON event strings from a LuaFilter and passes each one to every registered
 * LuaEventListener. Each string is parsed once into the base LuaEvent only to read its event code,
 * and each listener parses the same string again for its own range.
 */
package com.obmevel.camera.main.camera.record.lua;

import com.zalsaza.gpuimagefilter.filter.LuaFilter;
import com.obmevel.camera.core2.JsonUtils;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;

@DontProguardClass
public class LuaCallBackManager implements LuaFilter.OnEventListener {
    private static final String TAG = "LuaGameEventManager";

    public ArrayList<LuaEventListener> listeners = new ArrayList<>();

    @Override
    public void onEvent(String evJson) {
        MLog.debug(TAG, "onEvent :" + evJson);
        // An empty string, or one that does not parse into a LuaEvent, reaches no listener.
        if (FP.empty(evJson)) {
            return;
        }

        LuaEvent luaEvent = JsonUtils.fromJson(evJson, LuaEvent.class);
        if (luaEvent == null) {
            return;
        }

        // Every listener gets every event, in the order they were added. A listener must not add
        // or remove listeners from inside its onEvent, because changing an ArrayList during a
        // for-each throws ConcurrentModificationException.
        for (LuaEventListener listener : listeners) {
            if (listener != null) {
                listener.onEvent(evJson, luaEvent);
            }
        }
    }

    public void addListener(LuaEventListener listener) {
        // Listeners that are equal by equals are kept once, so adding the same listener twice
        // still delivers each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LuaEventListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void removeAllListeners() {
        listeners.clear();
    }
}
