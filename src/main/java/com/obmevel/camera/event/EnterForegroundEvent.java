package com.obmevel.camera.event;

/**
 * 切前台时调用
 *
 */
public final class EnterForegroundEvent {
}
