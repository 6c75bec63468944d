/*
 * Reads the application's manifest meta-data bundle through the package manager and looks up two
 * keys in it. Each getter falls back to a default when there is no context, the lookup fails,
 * there is no bundle or the entry is missing.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Values from the application's manifest meta-data. */
public class AppMetaDataUtil {
    public static final String CHANNEL_KEY = "UMENG_CHANNEL";
    public static final String SVN_BUILD_VERSION_KEY = "SvnBuildVersion";
    public static final String DEFAULT_CHANNEL = "official";

    /**
     * Returns null when the context is null, the package lookup throws, or the manifest declares
     * no meta-data. The getters treat all of these as a missing key.
     */
    private static Bundle metaData(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /** The distribution channel, "official" when the manifest names none. */
    public static String getChannelID(Context context) {
        Bundle b = metaData(context);
        Object v = b == null ? null : b.get(CHANNEL_KEY);
        // Any value type is turned into text, so a numeric entry 123 gives "123".
        return v == null ? DEFAULT_CHANNEL : String.valueOf(v);
    }

    /** The build's revision number, 0 when the manifest has none. */
    public static int getSvnBuildVersion(Context context) {
        Bundle b = metaData(context);
        Object v = b == null ? null : b.get(SVN_BUILD_VERSION_KEY);
        // A numeric manifest value arrives as a Number and is narrowed with intValue, so a
        // fractional 3.7 gives 3. Any other value is passed to StringUtils.safeParseInt as text.
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        return v == null ? 0 : StringUtils.safeParseInt(String.valueOf(v));
    }
}
