package com.obmevel.basesdk.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/** Device identity for requests: the Android id, or the installation guid when there is none. */
public class DeviceInfoHelper {

    private final Context context;

    private DeviceInfoHelper(Context context) {
        // Only the application context is kept, so a helper made from an activity does not hold
        // that activity.
        this.context = context.getApplicationContext();
    }

    public static DeviceInfoHelper get(Context context) {
        return new DeviceInfoHelper(context);
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty Android id falls back to the guid. The guid is "" while no app context
        // is set.
        return TextUtils.isEmpty(id) ? GuidUtil.getGuid() : id;
    }
}
