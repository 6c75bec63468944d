package org.chromium.chrome.lib.minidump_uploader;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
