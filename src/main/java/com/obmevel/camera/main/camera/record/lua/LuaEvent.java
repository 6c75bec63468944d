package com.obmevel.camera.main.camera.record.lua;

/**
 * 描述 lua 通信消息类(对象)
 */
public class LuaEvent {
    /**
     * 事件类型
     */
    public int event;
}
