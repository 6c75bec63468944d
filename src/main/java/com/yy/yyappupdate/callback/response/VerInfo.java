package com.yy.yyappupdate.callback.response;

/**
 * The new version the update server offers: its version name, release notes and apk url.
 */
public class VerInfo {
    private final String version;
    private final String content;
    /**
     * Copied into request.config.apkUrl for the downloader; keys missing from the JSON come as
     * empty strings.
     */
    private final String apkUrl;

    public VerInfo(String version, String content, String apkUrl) {
        this.version = version;
        this.content = content;
        this.apkUrl = apkUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
