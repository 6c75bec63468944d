// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.common;

import java.io.File;

/** Shrunk file helper: a(file) = the file exists. */
public class e {
    public static boolean a(File file) {
        return YCFileUtils.exists(file);
    }
}
