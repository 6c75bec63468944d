package org.chromium.chrome.lib.media.screen_capture;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
