package com.yy.yyappupdate.callback;

/**
 * Any receiver of an update query result: a VerUpdateListener or a VersionCheckCallback.
 */
public interface UpdateCallback {
}
