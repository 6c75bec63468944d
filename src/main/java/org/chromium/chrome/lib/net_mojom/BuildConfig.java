package org.chromium.chrome.lib.net_mojom;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
