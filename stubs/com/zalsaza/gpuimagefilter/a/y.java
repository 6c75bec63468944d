// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.gpuimagefilter.a;

/** The player's filter group (same calls as h). */
public class y extends h {
}
