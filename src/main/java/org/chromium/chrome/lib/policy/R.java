package org.chromium.chrome.lib.policy;

public final class R {}
