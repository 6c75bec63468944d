package com.obmevel.camera.main.camera.capture.component;

/**
 * component的标记接口
 */
public interface CaptureComponent {
}
