package com.obmevel.camera.event;

/**
 * 上传图片进度
 *
 */
public final class UploadImageProgressEvent {
}
