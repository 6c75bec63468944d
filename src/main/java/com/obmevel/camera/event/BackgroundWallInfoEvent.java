package com.obmevel.camera.event;

/**
 * 请求背景墙信息返回通知
 *
 */
public final class BackgroundWallInfoEvent {
}
