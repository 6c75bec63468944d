package org.chromium.chrome.lib.android_support_chromium;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
