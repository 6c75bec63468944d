package org.chromium.chrome.lib.mojo_mojom_base;

public final class R {}
