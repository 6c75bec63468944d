package org.chromium.chrome.lib.public_mojom_constants;

public final class R {}
