// Stand-in for the statistics SDK (com.yy.hiidostatis): plain, keeps nothing and sends nothing (no network).
package com.yy.hiidostatis.inner.util.hdid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceProxy {
    /** A device id made once per install and kept in private preferences. */
    public static synchronized String getHdid(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("hiido_hdid", Context.MODE_PRIVATE);
        String id = prefs.getString("hdid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("hdid", id).apply();
        }
        return id;
    }
}
