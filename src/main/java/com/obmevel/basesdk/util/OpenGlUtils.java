package com.obmevel.basesdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

/** OpenGL ES queries. */
public class OpenGlUtils {

    /** The device's OpenGL ES version (major in the high 16 bits, e.g. 0x30000), 0 if unknown. */
    public static int getGlEsVersion(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // The low 16 bits hold the minor version, e.g. 0x30001 is ES 3.1. Compare with >= 0x30000
        // to require ES 3.0.
        return info == null ? 0 : info.reqGlEsVersion;
    }
}
