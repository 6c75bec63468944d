package com.obmevel.camera.main.camera.capture.component.express.event;

/**
 * 人脸检测开始
 */
public class FaceDetectStartEvent {
}
