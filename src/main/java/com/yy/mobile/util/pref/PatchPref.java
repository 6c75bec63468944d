/*
 * Holds one lazily created wrapper over the "PatchPref" SharedPreferences file. It also exposes
 * the key names for the two patch versions and the app version, the status strings "start",
 * "success" and "error", and two static running flags shared across the process. instance is
 * synchronized, so only one wrapper is ever cached.
 */
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

public class PatchPref extends YSharedPref {
    public final static String PATCHPREF_NAME = "PatchPref";

    // Andfix Patch Version
    public final static String ANDFIX_VERSION = "andfixVersion";


    // AppVersion
    public final static String APP_VERSION = "appVersion";

    public static boolean isAndFixRunning = false;


    public static boolean isRocooFixRunning = false;

    // Rocoo Fix Patch Version
    public final static String ROCOOFIX_VERSION = "rocoofixVersion";


    public final static String PATCH_START = "start";
    public final static String PATCH_SUCCESS = "success";
    public final static String PATCH_ERROR = "error";

    private static PatchPref sInst;

    public synchronized static PatchPref instance() {
        if (sInst == null) {
            SharedPreferences pref = BasicConfig.getInstance().getAppContext()
                .getSharedPreferences(PATCHPREF_NAME, Context.MODE_PRIVATE);
            sInst = new PatchPref(pref);
        }
        return sInst;
    }

    /**
     * The constructor is public, so callers can also build an instance over any SharedPreferences,
     * apart from the cached one.
     */
    public PatchPref(SharedPreferences pref) {
        super(pref);
    }


}
