package org.chromium.chrome.lib.nfc;

public final class R {}
