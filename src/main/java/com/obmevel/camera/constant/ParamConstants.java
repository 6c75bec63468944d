package com.obmevel.camera.constant;

/**
 * 参数常数设置
 *
 */

public class ParamConstants {
}
