package org.chromium.build_hooks_android;

public final class BuildConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
    
}
