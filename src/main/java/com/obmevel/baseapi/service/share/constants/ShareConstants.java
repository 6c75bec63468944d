/*
 * Share URL prefixes, each ending in an empty id parameter, plus mutable static pending-share
 * state held in four fields.
 */
package com.obmevel.baseapi.service.share.constants;

/**
 * 分享相关静态数据定义.
 *
 */

public class ShareConstants {

    public static String PLAY_SHARE_URL = "https://video.example/share/play?id=";
    public static String MUSIC_SHARE_URL = "https://video.example/share/music?id=";

    public static long pendingId = -1;
    public static boolean pending = false;
    public static String pendingValue = null;
    public static int pendingCount = 0;

    /**
     * Restores all four pending fields to the values they are declared with.
     */
    public static void reset() {
        pendingId = -1;
        pending = false;
        pendingValue = null;
        pendingCount = 0;
    }
}
