/*
 * Persists one account per dir prefix in a private preferences file, under the keys dir + ".uid",
 * ".uname", ".credit" and ".ts". init must run first, because save and load do nothing until prefs
 * is set.
 */
package com.yy.platform.pbtars.udb;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the account (uid, user name, credit, login time) across restarts in private preferences.
 */
public final class CreditHelper {
    private static final String PREFS = "pbtars_credit";
    private static SharedPreferences prefs = null;

    private CreditHelper() {
    }

    public static synchronized void init(Context context) {
        if (prefs == null && context != null) {
            // Only the first call with a non-null context takes effect, and the application
            // context is used so that no shorter-lived context is kept.
            prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    static synchronized void save(String dir, long uid, String uname, String credit, long timestamp) {
        if (prefs == null) {
            return;
        }
        prefs.edit()
                .putLong(dir + ".uid", uid)
                .putString(dir + ".uname", uname)
                .putString(dir + ".credit", credit)
                .putLong(dir + ".ts", timestamp)
                .apply();
    }

    static synchronized void load(String dir, UserAccountManager into) {
        if (prefs == null) {
            return;
        }
        // Missing keys load as 0 or "", which is also what an account that was never saved reads
        // back as.
        into.uin = prefs.getLong(dir + ".uid", 0L);
        into.userName = prefs.getString(dir + ".uname", "");
        into.credit = prefs.getString(dir + ".credit", "");
        into.timestamp = prefs.getLong(dir + ".ts", 0L);
    }
}
