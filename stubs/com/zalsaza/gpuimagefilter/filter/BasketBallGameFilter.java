// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.gpuimagefilter.filter;

public class BasketBallGameFilter {
    public interface GameHandler {
    }
}
