/*
 * Gives access to SharedPreferences stored per account, in a file named by the decimal uid. Only
 * one instance is cached, so asking for a different uid replaces it, and alternating between uids
 * creates a new object each time.
 */
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

public class AccountPref extends YSharedPref {
    private static AccountPref mInstance;

    public synchronized static AccountPref instance(long uid){
        if(mInstance != null && mInstance.mUid == uid)
            return mInstance;

        SharedPreferences sp = BasicConfig.getInstance().getAppContext()
                .getSharedPreferences(String.valueOf(uid), Context.MODE_PRIVATE);
        mInstance = new AccountPref(sp, uid);
        return mInstance;
    }

    private final long mUid;

    private AccountPref(SharedPreferences pref, long uid) {
        super(pref);

        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
