package com.yy.yyappupdate.callback.response;

/**
 * The apk handed to the installer.
 */
public class InstallVerInfo {
    /**
     * update.apk in the external cache, set even when the installer could not start.
     */
    private final String path;

    public InstallVerInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
