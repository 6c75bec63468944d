package org.chromium.chrome.lib.device_battery_monitor;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
