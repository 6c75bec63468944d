package org.chromium.chrome.lib.sensors;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
