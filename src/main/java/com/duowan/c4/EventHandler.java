/*
 * Android Handler subclass adding onStart and onStop hooks that do nothing here.
 */
package com.duowan.c4;

import android.os.Handler;

public class EventHandler extends Handler {

    public void onStart() {

    }

    public void onStop() {

    }
}
