package com.obmevel.camera.event;

/**
 * 主播开播
 *
 */
public final class AnchorBroadcastEvent {
}
