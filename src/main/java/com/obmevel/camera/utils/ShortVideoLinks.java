package com.obmevel.camera.utils;

/**
 * Holds the detail link prefix; sorting lives in ShortVideoLinks$1.
 */
public class ShortVideoLinks {

    private static String detailUrlPrefix = "ymobile://Shenqu/TinyVideo/Detail/";
}
