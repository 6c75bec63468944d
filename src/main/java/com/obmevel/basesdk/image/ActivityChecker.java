package com.obmevel.basesdk.image;

import android.app.Activity;

/** Whether an activity may still load images (not finishing, not destroyed). */
public class ActivityChecker {

    public static boolean isValid(Activity activity) {
        // A null activity counts as invalid; isDestroyed needs API level 17.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
