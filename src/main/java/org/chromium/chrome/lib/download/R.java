package org.chromium.chrome.lib.download;

public final class R {}
