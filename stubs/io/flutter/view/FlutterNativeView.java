// Stand-in for Flutter's v1 embedding FlutterNativeView: the native engine handle (no engine runs; a plain id).
package io.flutter.view;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

public class FlutterNativeView {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private final Context context;
    private long nativeId = NEXT.getAndIncrement();

    public FlutterNativeView(Context context) {
        this.context = context;
    }

    public long get() {
        return nativeId;
    }

    public boolean isAttached() {
        return nativeId != 0;
    }

    public void destroy() {
        nativeId = 0;
    }

    public Context getContext() {
        return context;
    }
}
