package org.chromium.chrome.lib.crash;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
