package com.obmevel.camera.event;

/**
 * 停止推流
 *
 */
public final class StopPushStreamEvent {
}
