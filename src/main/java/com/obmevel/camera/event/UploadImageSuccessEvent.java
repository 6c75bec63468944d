package com.obmevel.camera.event;

/**
 * 上传图片成功
 *
 */
public final class UploadImageSuccessEvent {
}
