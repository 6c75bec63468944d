package org.chromium.chrome.lib.public_generic_sensor;

public final class R {}
