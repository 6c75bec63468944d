package org.chromium.chrome.lib.public_mojom_constants;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
