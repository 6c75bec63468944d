package org.chromium.chrome.lib.mojo.system;

public final class R {}
