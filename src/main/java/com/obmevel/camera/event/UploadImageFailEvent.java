package com.obmevel.camera.event;

/**
 * 上传图片失败
 *
 */
public final class UploadImageFailEvent {
}
