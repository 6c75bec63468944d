package org.chromium.chrome.lib.public_mojom;

public final class R {}
