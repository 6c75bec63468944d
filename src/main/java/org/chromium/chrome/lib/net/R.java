package org.chromium.chrome.lib.net;

public final class R {}
