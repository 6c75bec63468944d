// Stand-in for the device identifier SDK: a stable id kept in the app's private preferences.
package com.yy.secure.deviceidentifiertest;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class VirtualDevice {
    private final Context context;

    public VirtualDevice(Context context) {
        this.context = context;
    }

    public String getDeviceID(Context ctx) {
        Context c = ctx != null ? ctx : context;
        SharedPreferences prefs = c.getSharedPreferences("virtual_device", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
