/*
 * Base for resource retrievers; it stores the url and rejects an empty one with
 * IllegalArgumentException at construction.
 */
package com.obmevel.jswebview.lighten.download;

import com.obmevel.jswebview.lighten.sdk.LightenWebUtils;

public abstract class RetrieverBase {

    protected final String url;

    public RetrieverBase(String url) {
        if (LightenWebUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url cannot be EMPTY.");
        }
        this.url = url;
    }
}
