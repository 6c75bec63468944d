package com.obmevel.camera.constant;

/**
 * 与控件相关的一些常数
 */

public class ViewConstants {
}
