package org.chromium.chrome.lib.geolocation;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
