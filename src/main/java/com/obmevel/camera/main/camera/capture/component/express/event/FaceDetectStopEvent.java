package com.obmevel.camera.main.camera.capture.component.express.event;

/**
 * 人脸检测结束
 */
public class FaceDetectStopEvent {
}
