package org.chromium.chrome.lib.generic_sensor;

public final class R {}
