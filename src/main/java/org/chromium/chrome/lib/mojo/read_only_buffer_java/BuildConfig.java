package org.chromium.chrome.lib.mojo.read_only_buffer_java;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
