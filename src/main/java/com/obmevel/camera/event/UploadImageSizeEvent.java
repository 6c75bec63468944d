package com.obmevel.camera.event;

/**
 * 上传图片大小
 *
 */
public final class UploadImageSizeEvent {
}
