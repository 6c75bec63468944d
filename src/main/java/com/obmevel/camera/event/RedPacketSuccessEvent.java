package com.obmevel.camera.event;

/**
 * 请求红包成功后
 */

public class RedPacketSuccessEvent {
}
