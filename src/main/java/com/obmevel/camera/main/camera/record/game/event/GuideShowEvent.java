package com.obmevel.camera.main.camera.record.game.event;

/**
 * 显示引导事件
 */

public class GuideShowEvent {
}
