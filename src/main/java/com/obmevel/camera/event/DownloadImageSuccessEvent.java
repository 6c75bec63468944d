package com.obmevel.camera.event;

/**
 * 下载图片成功
 *
 */
public final class DownloadImageSuccessEvent {
}
