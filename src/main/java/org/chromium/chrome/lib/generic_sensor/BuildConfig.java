package org.chromium.chrome.lib.generic_sensor;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
