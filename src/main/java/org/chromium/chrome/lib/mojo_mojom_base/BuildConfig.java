package org.chromium.chrome.lib.mojo_mojom_base;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
