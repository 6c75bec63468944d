package org.chromium.chrome.lib.safe_browsing;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
