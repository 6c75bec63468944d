package org.chromium.chrome.lib.safe_browsing;

public final class R {}
