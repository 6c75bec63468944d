package org.chromium.chrome.lib.background_task_scheduler;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
