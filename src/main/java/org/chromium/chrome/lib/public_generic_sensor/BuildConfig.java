package org.chromium.chrome.lib.public_generic_sensor;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
