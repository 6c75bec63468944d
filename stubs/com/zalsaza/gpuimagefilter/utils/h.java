// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.gpuimagefilter.utils;

import java.io.File;

/** Sticker package reader: a(path) reads the sticker at path; its d is the file to render (null when absent). */
public class h {
    public static class a {
        public String a;
        public int b;
        public int c;
        public String d;
    }

    public static a a(String path) {
        a info = new a();
        info.a = path;
        if (path != null && new File(path).exists()) {
            info.d = path;
        }
        return info;
    }
}
