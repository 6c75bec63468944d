// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.config;

public enum AspectRatioType {
    ASPECT_RATIO_1_1, ASPECT_RATIO_4_3, ASPECT_RATIO_16_9
}
