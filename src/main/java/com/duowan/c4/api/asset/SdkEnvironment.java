package com.duowan.c4.api.asset;

import android.content.Context;

/**
 * The SDK's context and resource folder, as set up by AssetHelper.initialize.
 */
public final class SdkEnvironment {
    private SdkEnvironment() {
    }

    public static Context getApplicationContext() {
        // Null until AssetHelper.initialize has been called.
        return AssetHelper.getContext();
    }

    public static String getResourceDirPath() {
        // Throws NullPointerException before AssetHelper.initialize.
        return AssetHelper.getDirectory();
    }
}
