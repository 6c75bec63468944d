package org.chromium.chrome.lib.proxy_resolver_mojom;

public final class R {}
