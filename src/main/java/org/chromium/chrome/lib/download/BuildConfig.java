package org.chromium.chrome.lib.download;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
