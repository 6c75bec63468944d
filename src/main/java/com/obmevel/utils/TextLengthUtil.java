package com.obmevel.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Text length as the app limits input (a CJK or other wide character counts 2, others 1), the
 * app's storage folders, and the ratio of a "width*height" size text.
 */
public class TextLengthUtil {

    /** The app's folder on external storage. */
    public static String getStorageDir() {
        // The folder is under the shared external storage root and is not created here.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "yoyi";
    }

    public static String getBaseDir() {
        return getStorageDir();
    }

    public static String getMusicCacheDir() {
        return getBaseDir() + File.separator + "music";
    }

    public static String getVideoDir() {
        return getBaseDir() + File.separator + "video";
    }

    /** True for a path of an existing file or folder. */
    public static boolean isValidPath(String path) {
        // Null or "" is false without touching the disk.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** The length of the text where a wide character (code point above 0xFF) counts 2. */
    public static int getTextLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            // Latin-1 counts 1. Example: "ab中" is 1+1+2 = 4. A surrogate-pair emoji counts 2 once,
            // not per char.
            length += cp > 0xFF ? 2 : 1;
            i += Character.charCount(cp);
        }
        return length;
    }

    /** The longest start of the text whose {@link #getTextLength} is at most maxLength. */
    public static String truncate(String text, int maxLength) {
        if (text == null) {
            return null;
        }
        int length = 0;
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            int w = cp > 0xFF ? 2 : 1;
            // Example: truncate("ab中", 3) gives "ab", because adding 中 would make 4. A surrogate
            // pair is never split, and maxLength ≤ 0 gives "".
            if (length + w > maxLength) {
                break;
            }
            length += w;
            i += Character.charCount(cp);
        }
        return text.substring(0, i);
    }

    /** Height over width of a "width*height" text; 0.75 when it cannot be read. */
    public static float calcRatio(String dpi) {
        try {
            // Example: "720*1280" gives 1280/720 ≈ 1.78. A null text or a missing part throws a
            // RuntimeException and gives 0.75.
            String[] parts = dpi.split("\\*");
            float w = Float.parseFloat(parts[0]);
            float h = Float.parseFloat(parts[1]);
            // Float division: a width of 0 yields Infinity or NaN, not the fallback.
            return h / w;
        } catch (RuntimeException e) {
            return 750f / 1000f;
        }
    }
}
