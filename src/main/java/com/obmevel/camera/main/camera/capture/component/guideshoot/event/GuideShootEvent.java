/*
 * Bus message: show true displays the shooting guide and false hides it.
 */
package com.obmevel.camera.main.camera.capture.component.guideshoot.event;

/**
 * 拍照/摄像 显示/隐藏教程
 */
public class GuideShootEvent {
    public boolean show;
}
