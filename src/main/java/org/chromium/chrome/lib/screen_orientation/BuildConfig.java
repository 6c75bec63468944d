package org.chromium.chrome.lib.screen_orientation;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
