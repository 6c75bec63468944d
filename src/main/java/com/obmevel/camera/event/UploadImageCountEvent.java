package com.obmevel.camera.event;

/**
 * 上传图片个数
 *
 */
public final class UploadImageCountEvent {
}
