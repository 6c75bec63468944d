/*
 * Mutable bag of share inputs: text, links, image and file sources, dialog and display flags,
 * score and priority values, size and format, and the target PlatformDef. Every string but
 * cacheKey, referrer and format starts empty, and several IShareService methods take it as their
 * request.
 */
package com.obmevel.baseapi.service.share.wrapper;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class ShareRequest {
    public static int defaultNotificationIcon;

    public boolean silent= false;
    /**
     * Copies defaultNotificationIcon when each request is built, so changing the static later
     * leaves existing requests unchanged.
     */
    public int notificationIcon = defaultNotificationIcon;

    public String notificationTitle = "";
    public String title = "";
    public String description = "";
    public String titleUrl = "";
    public String text = "";
    public String subtitle = "";
    public String imagePath = "";
    public String imageUrl = "";
    public String url = "";
    public String filePath = "";
    public boolean showText = true;

    @Deprecated
    public Bitmap imageData;
    public String cacheKey;
    public static enum ShareTab { NORMAL, REPLAY, SHORTVIDEO, LIVE };
    public ShareTab tab = ShareTab.NORMAL;
    /**
     * Each request gets its own empty list, so adding options never touches another request.
     */
    public ArrayList<ShareOption> options = new ArrayList<>();
    public boolean hideDialog = false;
    public boolean showShareDialog = true;
    public boolean localOnly = false;
    public String extraData = "";
    /**
     * Both scores default to Float.MAX_VALUE and priority to Integer.MIN_VALUE, not zero.
     */
    public float minScore = Float.MAX_VALUE;
    public float maxScore = Float.MAX_VALUE;
    public int priority = Integer.MIN_VALUE;
    public String referrer;

    public int width;
    public int height;
    public String format;

    @Deprecated
    public Context context;
    public PlatformDef platform;

    public ShareClickListener copyClickListener;

    /**
     * Prints only a subset of fields: description, subtitle, cacheKey, tab, the score and size
     * fields and several flags are left out.
     */
    @Override
    public String
    toString() {
        return "ShareRequest{" +
                "silent=" + silent +
                ", notificationIcon=" + notificationIcon +
                ", notificationTitle='" + notificationTitle + '\'' +
                ", title='" + title + '\'' +
                ", titleUrl='" + titleUrl + '\'' +
                ", context=" + context +
                ", text='" + text + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageData=" + imageData +
                ", url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", showText=" + showText +
                ", copyClickListener=" + copyClickListener +
                ", plateform='" + platform + '\'' +
                '}';
    }
}
