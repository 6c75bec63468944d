package org.chromium.chrome.lib.mojo.interfaces;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
