package com.obmevel.basesdk.schemelaunch;

/** Codes of the app's own scheme links (matched by {@link YoyiUriServiceImpl}). */
public final class YoyiUriCodes {
    /**
     * Each value is a UriMatcher code, so none may equal UriMatcher.NO_MATCH (-1).
     */
    public static final int WEB_OPEN = 1;
    public static final int SETTING_OPEN = 2;
    public static final int ALBUM_CREATE_NEW = 3;
    public static final int ALBUM_ACTIVE = 4;
    public static final int ALBUM_ACTIVE_TO_SAMPLE_ALBUM = 5;

    private YoyiUriCodes() {
    }
}
