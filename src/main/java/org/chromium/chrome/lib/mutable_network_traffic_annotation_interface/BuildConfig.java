package org.chromium.chrome.lib.mutable_network_traffic_annotation_interface;

public final class BuildConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
}
