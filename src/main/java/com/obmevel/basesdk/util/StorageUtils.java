package com.obmevel.basesdk.util;

import java.io.File;

/** Storage helpers. */
public class StorageUtils {

    /** Deletes a file, or a directory with everything in it; true when nothing is left. */
    public static boolean removeFileOrDir(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // A missing path counts as removed. After one failed delete the rest are still deleted,
        // but the result is false.
        return !file.exists() || FileUtils.deleteRecursively(file);
    }
}
