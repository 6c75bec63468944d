package org.chromium.chrome.lib.provider;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
