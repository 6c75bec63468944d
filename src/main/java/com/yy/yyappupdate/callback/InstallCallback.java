package com.yy.yyappupdate.callback;

/**
 * Any receiver of an install result (an InstallListener).
 */
public interface InstallCallback {
}
