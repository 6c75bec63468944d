package com.duowan.c4.api.asset;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;

/**
 * Where the SDK unpacks the engine's assets, its preferences, and the device ABI the engine is built for.
 */
public final class AssetHelper {
    private static Context appContext;

    private AssetHelper() {
    }

    public static synchronized void initialize(Context context) {
        // Only the first non-null context is kept; later calls do nothing.
        if (appContext == null && context != null) {
            Context app = context.getApplicationContext();
            // The application context lives as long as the process, so an activity passed in is
            // not held.
            appContext = app != null ? app : context;
        }
    }

    static Context getContext() {
        return appContext;
    }

    /** The device's primary ABI (x86 devices take the system web view). */
    public static String getAbi() {
        // The first supported ABI is the one the device prefers; older values fall back to
        // CPU_ABI, then to "".
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis != null && abis.length > 0 && abis[0] != null) {
            return abis[0];
        }
        return Build.CPU_ABI == null ? "" : Build.CPU_ABI;
    }

    /** The folder the engine's assets are unpacked into. */
    public static String getDirectory() {
        // Needs initialize() first, or appContext is null and this throws NullPointerException.
        // getDir makes the folder if it is missing.
        File dir = appContext.getDir("c4_assets", Context.MODE_PRIVATE);
        return dir.getAbsolutePath();
    }

    public static SharedPreferences getPrefs() {
        // Needs initialize() first, as getDirectory() does.
        return appContext.getSharedPreferences("c4_sdk", Context.MODE_PRIVATE);
    }
}
