package org.chromium.chrome.lib.nfc;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
