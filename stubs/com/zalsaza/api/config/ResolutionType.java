// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.config;

public enum ResolutionType {
    R540P, R720P, R1080P
}
