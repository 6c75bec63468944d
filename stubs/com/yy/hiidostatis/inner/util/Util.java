// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.inner.util;

public class Util {
    public static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    /** Escapes every occurrence of the divider with its URL encoding, so joined pairs stay apart. */
    public static String replaceEncode(String s, String divider) {
        if (s == null || divider == null || divider.isEmpty()) {
            return s;
        }
        StringBuilder enc = new StringBuilder();
        for (byte b : divider.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            enc.append('%').append(String.format("%02X", b & 0xff));
        }
        return s.replace(divider, enc.toString());
    }
}
