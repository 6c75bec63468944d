package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.VerInfo;

/**
 * Query result: status 200 with the new version's info, 204 when there is no newer version, any
 * other code (the server's, or -1 without an answer) when the query failed.
 */
public interface VerUpdateListener extends UpdateCallback {
    /**
     * Main thread; unless the status is 200, verInfo's fields are empty strings, never null.
     */
    void onVerUpdateStatus(int status, VerInfo verInfo);
}
