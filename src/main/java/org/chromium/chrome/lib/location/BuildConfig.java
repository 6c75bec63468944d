package org.chromium.chrome.lib.location;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
