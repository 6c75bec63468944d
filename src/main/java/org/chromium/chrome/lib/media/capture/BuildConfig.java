package org.chromium.chrome.lib.media.capture;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
