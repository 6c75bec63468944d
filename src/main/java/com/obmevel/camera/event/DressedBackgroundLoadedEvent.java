package com.obmevel.camera.event;

/**
 * 拉取已装扮的背景成功
 *
 */
public final class DressedBackgroundLoadedEvent {
}
