package org.chromium.chrome.lib.mojo.common;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
