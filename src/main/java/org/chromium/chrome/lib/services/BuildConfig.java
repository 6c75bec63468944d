package org.chromium.chrome.lib.services;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
