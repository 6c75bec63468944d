package com.yy.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** File helpers of the app: temporary image files, copying, JPEG saving. */
public class YYFileUtils extends BasicFileUtils {
    private static final String TEMP_DIR = "yy_temp";

    /** A file in the app's temporary directory (the directory is created). */
    public static File getTempFile(Context context, String name) {
        // Creates the directory when it is absent. The returned file itself is not created.
        File dir = new File(context.getCacheDir(), TEMP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    public static boolean isTempFile(Context context, String path) {
        // A plain string prefix test against the absolute cache path. The given path is not
        // normalised.
        return path != null && path.startsWith(new File(context.getCacheDir(), TEMP_DIR).getAbsolutePath());
    }

    /** Where a local copy of an image is kept: beside it, under a "yyimage" directory. */
    public static String getYYImageFileLocalPath(String path) {
        String dir = getDirOfFilePath(path);
        // "/a/b/c.jpg" gives "/a/b/yyimage/c.jpg". With no directory part, the result is relative:
        // "yyimage/c.jpg".
        return (dir.isEmpty() ? "" : dir + File.separator) + "yyimage" + File.separator + getFileName(path);
    }

    public static boolean saveBitmapToJPG(Bitmap bitmap, String path) {
        // JPEG at quality 90 of 100.
        return saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG, 90);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        createDir(path, true);
        // Opening the stream truncates an existing file, even when compress then fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
