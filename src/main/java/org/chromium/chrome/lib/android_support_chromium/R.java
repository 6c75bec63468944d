package org.chromium.chrome.lib.android_support_chromium;

public final class R {}
