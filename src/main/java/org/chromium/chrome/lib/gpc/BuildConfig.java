package org.chromium.chrome.lib.gpc;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
