package com.obmevel.camera.main.camera.record.game.event;

/**
 * 隐藏引导事件
 */

public class GuideHideEvent {
}
