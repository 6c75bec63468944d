package org.chromium.chrome.lib.mojo_public_system;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
