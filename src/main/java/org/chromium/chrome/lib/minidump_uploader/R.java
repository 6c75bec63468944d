package org.chromium.chrome.lib.minidump_uploader;

public final class R {}
