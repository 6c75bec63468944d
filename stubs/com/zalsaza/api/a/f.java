// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.a;

import com.zalsaza.api.process.ImageProcessListener;

/** The shrunk name of ImageProcessListener. */
public interface f extends ImageProcessListener {
}
