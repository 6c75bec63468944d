package com.obmevel.camera.event;

/**
 * 开启推流
 *
 */
public final class StartPushStreamEvent {
}
