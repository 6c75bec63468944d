package com.obmevel.camera.event;

/**
 * 请求云信配置结果通知
 *
 */
public class ImConfigResultEvent {
}
