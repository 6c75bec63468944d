/*
 * Process initializer whose init only writes an info-level log entry and sets up nothing else.
 */
package com.obmevel.camera.process;

import android.content.Context;
import android.util.Log;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class ChannelProcessInit implements ProcessInit {
    private static final String TAG = "ChannelProcessInit";
    @Override
    public void init(Context context, String processName, boolean bIsDebug) {
        Log.i(TAG, "SodaLaunch init registerUmengSdk");
    }
}
