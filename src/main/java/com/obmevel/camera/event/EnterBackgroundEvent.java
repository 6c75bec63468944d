package com.obmevel.camera.event;

/**
 * 切后台时调用
 *
 */
public final class EnterBackgroundEvent {
}
