package org.chromium.chrome.lib.sensors;

public final class R {}
