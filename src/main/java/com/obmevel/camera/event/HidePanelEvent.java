package com.obmevel.camera.event;

/**
 * 隐藏相关面板
 *
 */
public final class HidePanelEvent {
}
