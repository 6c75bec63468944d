package com.yy.mobile.util;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reading files from the app's assets. */
public class AssetsUtils {
    /** The asset's text in the charset, or null when it cannot be read. */
    public static String getStringFromFile(AssetManager assets, String name, String charset) {
        // The whole asset is held in memory.
        try (InputStream in = assets.open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // An unknown charset throws UnsupportedEncodingException, which is an IOException, so
            // it also gives null.
            return out.toString(charset);
        } catch (IOException e) {
            return null;
        }
    }
}
