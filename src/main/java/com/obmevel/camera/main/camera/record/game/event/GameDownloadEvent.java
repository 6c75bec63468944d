package com.obmevel.camera.main.camera.record.game.event;

/**
 * 下载事件
 */

public class GameDownloadEvent {
}
