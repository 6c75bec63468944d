// Stand-in for the athena platform's DeviceUtils: the device's model, OS version, country and language.
package tv.athena.util;

import android.os.Build;

import java.util.Locale;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
