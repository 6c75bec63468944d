/*
 * Receiver of every Lua event that LuaCallBackManager dispatches.
 */
package com.obmevel.camera.main.camera.record.lua;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public interface LuaEventListener {

    /**
     * lua 通信 回调
     */
    void onEvent(String evJson, LuaEvent luaEvent);
}
