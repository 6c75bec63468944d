package com.obmevel.camera.event;

/**
 * 连上服务器
 *
 */
public final class ServerConnectedEvent {
}
