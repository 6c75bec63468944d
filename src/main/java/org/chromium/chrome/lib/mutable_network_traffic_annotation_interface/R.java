package org.chromium.chrome.lib.mutable_network_traffic_annotation_interface;

public final class R {}
