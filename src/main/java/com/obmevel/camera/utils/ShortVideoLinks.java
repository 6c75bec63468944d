package com.obmevel.camera.utils;

import java.util.Comparator;

/**
 * Holds the detail link prefix; sorting lives in FileNumberComparator.
 */
public class ShortVideoLinks {

    private static String detailUrlPrefix = "ymobile://Shenqu/TinyVideo/Detail/";

    /**
     * Orders paths by the number between the last slash and the first dot.
     */
    static final class FileNumberComparator implements Comparator<String> {

        @Override
        public int compare(String obj1, String obj2) {
            return compareFileNumbers(obj1, obj2);
        }

        public int compareFileNumbers(String s1, String s2) {
            // The first dot after the last slash is used, so folder names are skipped.
            String fileNum1 = s1.substring(s1.lastIndexOf("/") + 1, s1.indexOf(".", s1.lastIndexOf("/") + 1));
            String fileNum2 = s2.substring(s2.lastIndexOf("/") + 1, s2.indexOf(".", s2.lastIndexOf("/") + 1));

            // Equal numbers give -1, never 0, so equal names have no stable order.
            return Integer.parseInt(fileNum1) > Integer.parseInt(fileNum2) ? 1 : -1;

        }
    }
}
