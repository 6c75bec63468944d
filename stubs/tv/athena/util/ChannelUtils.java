// Stand-in for the athena platform's ChannelUtils: the app's distribution channel, read from the
// manifest meta-data "channel" (default "official").
package tv.athena.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ChannelUtils {
    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("channel") != null) {
                return String.valueOf(info.metaData.get("channel"));
            }
        } catch (Exception ignored) {
            // no package info
        }
        return "official";
    }
}
