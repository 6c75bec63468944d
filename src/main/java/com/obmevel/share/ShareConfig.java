package com.obmevel.share;

/**
 * Where the share texts (per content type) are fetched from; UriConfig sets it for the chosen environment.
 */
public final class ShareConfig {
    /**
     * Not final: UriConfig replaces it for the chosen environment.
     */
    public static String shareListUrl = "http://config.example/1.0/share/getShareList?";

    private ShareConfig() {
    }
}
