package org.chromium.chrome.lib.crash;

public final class R {}
