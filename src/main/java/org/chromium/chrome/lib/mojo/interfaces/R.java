package org.chromium.chrome.lib.mojo.interfaces;

public final class R {}
