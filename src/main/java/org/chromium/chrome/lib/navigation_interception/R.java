package org.chromium.chrome.lib.navigation_interception;

public final class R {}
