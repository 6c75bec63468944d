package com.obmevel.camera.core2;

import com.yy.mobile.config.BasicConfig;

import java.io.File;

/**
 * The camera's cache folders under the app root folder (BasicConfig's root dir): downloaded effect
 * packages, the unpacked built-in filters, and the expression cache. Each is created when asked.
 */
public class CameraCacheDirs {

    private static String dir(String name) {
        File root = BasicConfig.getInstance().getRootDir();
        // With no root folder set, the app's cache folder is used instead.
        if (root == null) {
            root = BasicConfig.getInstance().getAppContext().getCacheDir();
        }
        File dir = new File(root, name);
        // This check runs on every call, so a folder removed in between is made again.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getDownloadDir() {
        return dir("download");
    }

    public static String getUnzipDir() {
        return dir("filter");
    }

    public static String getExpressionCacheDir() {
        return dir("expression");
    }
}
