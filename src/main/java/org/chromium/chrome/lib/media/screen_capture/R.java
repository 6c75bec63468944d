package org.chromium.chrome.lib.media.screen_capture;

public final class R {}
