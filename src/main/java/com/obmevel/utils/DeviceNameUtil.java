/*
 * Builds a readable device name from the platform's manufacturer and model strings.
 */
package com.obmevel.utils;

import android.os.Build;
import android.text.TextUtils;

public class DeviceNameUtil {
    /**
     * 获取设备名称
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Case-sensitive prefix check. Example: manufacturer "abc" with model "abc x1" gives "Abc
        // X1"; with model "z9 pro" it gives "Abc z9 pro", leaving the model as is.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    private static String capitalizeWords(String words) {
        if (TextUtils.isEmpty(words)) {
            return words;
        }
        char[] chars = words.toCharArray();
        StringBuilder sb = new StringBuilder();
        boolean waitingForNew = true;
        for (char c : chars) {
            // A word's first letter is uppercased even after leading non-letters, so "3ds max"
            // becomes "3Ds Max"; only whitespace starts a new word.
            if (waitingForNew && Character.isLetter(c)) {
                sb.append(Character.toUpperCase(c));
                waitingForNew = false;
            } else {
                if (Character.isWhitespace(c))
                    waitingForNew = true;
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
