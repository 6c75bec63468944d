package org.chromium.chrome.lib.mojo.common;

public final class R {}
