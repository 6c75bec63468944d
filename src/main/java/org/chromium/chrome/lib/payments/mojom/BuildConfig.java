package org.chromium.chrome.lib.payments.mojom;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
