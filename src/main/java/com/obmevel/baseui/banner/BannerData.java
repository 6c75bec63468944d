package com.obmevel.baseui.banner;

/**
 * One banner of a banner view: its template type, title and the url it opens.
 */
public class BannerData {
    /**
     * Public fields with no checks; any of them can be left at 0 or null.
     */
    public int tplType;
    public String title;
    public String url;
}
