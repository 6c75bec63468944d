package com.obmevel.camera.event;

/**
 * 下载图片失败
 *
 */
public final class DownloadImageFailEvent {
}
