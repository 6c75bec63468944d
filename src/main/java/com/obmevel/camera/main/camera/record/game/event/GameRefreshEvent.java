package com.obmevel.camera.main.camera.record.game.event;

/**
 * 游戏刷新事件
 */

public class GameRefreshEvent {
}
