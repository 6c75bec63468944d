package org.chromium.chrome.lib.payments.mojom;

public final class R {}
