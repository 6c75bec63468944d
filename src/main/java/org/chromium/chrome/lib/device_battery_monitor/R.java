package org.chromium.chrome.lib.device_battery_monitor;

public final class R {}
