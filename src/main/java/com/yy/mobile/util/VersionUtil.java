package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Locale;

/** The app's own version, read from its package info and split into major.minor.build. */
public class VersionUtil {

    /**
     * parse matches this suffix case-insensitively, but output always writes it in upper case.
     */
    private static final String SNAPSHOT = "-SNAPSHOT";

    /** A parsed version name such as "1.2.3" or "1.2.3-SNAPSHOT". */
    public static class Ver {
        public int mMajor;
        public int mMinor;
        public int mBuild;
        public boolean isSnapshot;
        private String original = "";
        private int versionCode;

        /**
         * compareTo ignores isSnapshot and versionCode, so "1.2.3-SNAPSHOT" is neither bigger nor
         * smaller than "1.2.3".
         */
        public boolean bigThan(Ver other) {
            return compareTo(other) > 0;
        }

        public boolean smallThan(Ver other) {
            return compareTo(other) < 0;
        }

        /**
         * Compares major, then minor, then build, and only the sign counts: 2.0.0 against 1.9.9
         * gives 1. other must not be null.
         */
        public int compareTo(Ver other) {
            if (mMajor != other.mMajor) {
                return mMajor - other.mMajor;
            }
            if (mMinor != other.mMinor) {
                return mMinor - other.mMinor;
            }
            return mBuild - other.mBuild;
        }

        /** The version name as the package declares it. */
        public String getOriginalVersion() {
            return original;
        }

        /** "major.minor.build", without any snapshot suffix. */
        public String getVersionNameWithoutSnapshot() {
            return String.format(Locale.US, "%d.%d.%d", mMajor, mMinor, mBuild);
        }

        /** The version sent with feedback: the name, and the version code in brackets. */
        public String feedbackVersionName(Context context) {
            // With code 45, "1.2.3-SNAPSHOT" gives "1.2.3-SNAPSHOT(45)". The code is 0 unless the
            // Ver came from getLocalVer.
            return getVersionNameWithoutSnapshot() + (isSnapshot ? SNAPSHOT : "") + "(" + versionCode + ")";
        }

        /** The version shown on the about screen. */
        public String aboutDisplayName(Context context) {
            // "1.2.3" gives "V1.2.3".
            return "V" + getVersionNameWithoutSnapshot() + (isSnapshot ? SNAPSHOT : "");
        }

        @Override
        public String toString() {
            return getVersionNameWithoutSnapshot() + (isSnapshot ? SNAPSHOT : "");
        }
    }

    /**
     * Set once and kept for the life of the process. Later context arguments are ignored.
     */
    private static Ver sLocalVer;

    public static synchronized Ver getLocalVer(Context context) {
        // A failed first read (a null context included) caches 0.0.0 with code 0 for good.
        if (sLocalVer == null) {
            Ver ver = parse(getLocalName(context));
            ver.versionCode = getVersionCode(context);
            sLocalVer = ver;
        }
        return sLocalVer;
    }

    /** The package's version name, or "" when it cannot be read. */
    public static String getLocalName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the package declares none.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }

    /** Parses "a.b.c[-SNAPSHOT]"; missing or bad parts read as 0. */
    public static Ver parse(String name) {
        Ver ver = new Ver();
        ver.original = name == null ? "" : name;
        String text = ver.original.trim();
        // The suffix is found case-insensitively and cut by length, so "1.2.3-snapshot" becomes
        // "1.2.3".
        if (text.toUpperCase(Locale.US).endsWith(SNAPSHOT)) {
            ver.isSnapshot = true;
            text = text.substring(0, text.length() - SNAPSHOT.length());
        }
        String[] parts = text.split("\\.");
        ver.mMajor = parts.length > 0 ? StringUtils.safeParseInt(parts[0]) : 0;
        ver.mMinor = parts.length > 1 ? StringUtils.safeParseInt(parts[1]) : 0;
        ver.mBuild = parts.length > 2 ? StringUtils.safeParseInt(parts[2]) : 0;
        return ver;
    }
}
