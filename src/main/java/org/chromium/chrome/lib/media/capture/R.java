package org.chromium.chrome.lib.media.capture;

public final class R {}
