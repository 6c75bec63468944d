package com.yy.yyappupdate.callback.response;

/**
 * The downloaded apk: where it came from and where it is (null when the download failed).
 */
public class ApkInfo {
    private final String apkUrl;
    /**
     * null when the download failed or was canceled; apkUrl is set either way.
     */
    private final String path;

    public ApkInfo(String apkUrl, String path) {
        this.apkUrl = apkUrl;
        this.path = path;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getPath() {
        return path;
    }
}
