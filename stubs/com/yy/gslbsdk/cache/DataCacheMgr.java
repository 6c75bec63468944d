// Stand-in for the HTTP DNS SDK's cache manager: hands out this install's identity.
package com.yy.gslbsdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public enum DataCacheMgr {
    INSTANCE;

    public synchronized String getIdentity(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("gslb_identity", Context.MODE_PRIVATE);
        String id = prefs.getString("identity", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("identity", id).apply();
        }
        return id;
    }
}
