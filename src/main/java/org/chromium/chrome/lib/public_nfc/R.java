package org.chromium.chrome.lib.public_nfc;

public final class R {}
