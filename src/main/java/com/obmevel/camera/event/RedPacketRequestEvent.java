package com.obmevel.camera.event;

/**
 * 有红包时发起请求处理
 */

public class RedPacketRequestEvent {
}
