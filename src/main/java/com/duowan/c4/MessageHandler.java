/*
 * Android Handler subclass adding an onReady hook whose body here is empty.
 */
package com.duowan.c4;

import android.os.Handler;

public class MessageHandler extends Handler {
    public void onReady() {

    }
}
