package org.chromium.chrome.lib.mojo.read_only_buffer_java;

public final class R {}
