package com.obmevel.camera.event;

/**
 * 拉取背景墙中图片失败
 *
 */
public final class BackgroundWallImageFailEvent {
}
