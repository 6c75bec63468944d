package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.VersionCheckResult;

/**
 * Query result with the same codes as VerUpdateListener, as a VersionCheckResult.
 */
public interface VersionCheckCallback extends UpdateCallback {
    /**
     * Main thread; results built by deliver() always have downloaded false.
     */
    void onVersionChecked(int code, VersionCheckResult result);
}
