// Stand-in for Mars' PlatformComm: holds the handler that results are posted on.
package com.tencent.mars.comm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PlatformComm {
    public static Context context = null;
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context ncontext, Handler nhandler) {
        context = ncontext;
        if (nhandler != null) {
            handler = nhandler;
        }
    }
}
