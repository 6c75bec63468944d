package com.obmevel.basesdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Activity lookups. */
public class ActivityUtils {

    /** The activity a context belongs to (unwrapping context wrappers), or null. */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A context that is neither an activity nor a wrapper has no activity behind it.
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would otherwise loop forever.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    /** The top-level activity of an embedded one (its outermost parent), or null when finishing. */
    public static Activity findActivity(Activity activity) {
        Activity current = activity;
        while (current != null && current.getParent() != null) {
            current = current.getParent();
        }
        // A null argument also gives null.
        if (current == null || current.isFinishing()) {
            return null;
        }
        return current;
    }
}
