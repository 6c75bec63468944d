package org.chromium.chrome.lib.mojo.system;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
