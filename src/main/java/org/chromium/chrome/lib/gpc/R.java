package org.chromium.chrome.lib.gpc;

public final class R {}
