package org.chromium.chrome.lib.policy;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
