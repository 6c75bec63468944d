package org.chromium.chrome.lib.data_pipe_interface;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
