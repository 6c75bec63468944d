// Stand-in for YY's file-request library (com.yy.mobile.file): runs submitted file requests, one at a time, in
// submission order, on the caller's thread.
package com.yy.mobile.file;

import android.content.Context;

public class FileRequestManager {
    private static final FileRequestManager INSTANCE = new FileRequestManager();
    private Context context;

    public static FileRequestManager instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public synchronized void submitFileRequest(FileRequest<?> request) {
        if (request != null) {
            request.run();
        }
    }
}
