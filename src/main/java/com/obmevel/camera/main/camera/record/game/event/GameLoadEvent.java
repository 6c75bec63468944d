package com.obmevel.camera.main.camera.record.game.event;

/**
 * 加载游戏事件
 */

public class GameLoadEvent {
}
