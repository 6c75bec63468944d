package org.chromium.chrome.lib.net_thread_stats_uid;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
