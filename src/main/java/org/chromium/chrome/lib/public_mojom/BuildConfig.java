package org.chromium.chrome.lib.public_mojom;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
