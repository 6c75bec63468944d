package org.chromium.chrome.lib.navigation_interception;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
