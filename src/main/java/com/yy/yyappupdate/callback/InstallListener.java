package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.InstallVerInfo;

/**
 * Install result: 0 when the installer was started, -1 when it could not be.
 */
public interface InstallListener extends InstallCallback {
    /**
     * Called on the main thread; the path is update.apk's even on failure.
     */
    void onInstallStatus(int statusCode, InstallVerInfo installVerInfo);
}
