/*
 * Holds a UriMatcher whose root returns NO_MATCH.
 */
package com.obmevel.jswebview.web.js.router;

import android.content.UriMatcher;

public class UriRouter {

    private UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

}
