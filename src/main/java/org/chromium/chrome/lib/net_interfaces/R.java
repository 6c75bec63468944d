package org.chromium.chrome.lib.net_interfaces;

public final class R {}
