package org.chromium.chrome.lib.net_mojom;

public final class R {}
