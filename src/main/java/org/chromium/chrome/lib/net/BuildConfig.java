package org.chromium.chrome.lib.net;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
