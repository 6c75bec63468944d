// Stand-in for the athena platform's VersionUtil: the app's version from its package info.
package tv.athena.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class VersionUtil {
    private VersionUtil() {
    }

    public static Version getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new Version(info.versionName == null ? "" : info.versionName, info.versionCode);
        } catch (Exception e) {
            return new Version("", 0);
        }
    }

    public static final class Version {
        private final String versionName;
        private final int versionCode;

        public Version(String versionName, int versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
