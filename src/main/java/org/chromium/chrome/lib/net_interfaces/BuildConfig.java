package org.chromium.chrome.lib.net_interfaces;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
