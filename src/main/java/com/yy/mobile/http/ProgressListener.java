package com.yy.mobile.http;

/** Receives upload or download progress. */
public interface ProgressListener {
    /**
     * Invoked through Request.postProgress, which decides the thread.
     */
    void onProgress(ProgressInfo progressInfo);
}
