package org.chromium.chrome.lib.proxy_resolver_mojom;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
