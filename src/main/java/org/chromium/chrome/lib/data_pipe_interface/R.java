package org.chromium.chrome.lib.data_pipe_interface;

public final class R {}
