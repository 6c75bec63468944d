package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.UpdateStateResult;

/**
 * State of the update (query, download, install) as it changes.
 */
public interface UpdateStateCallback extends UpdateCallback {
    /**
     * code is the state's number; result carries its message and download flag.
     */
    void onUpdateState(int code, UpdateStateResult result);
}
