package org.chromium.chrome.lib.geolocation;

public final class R {}
