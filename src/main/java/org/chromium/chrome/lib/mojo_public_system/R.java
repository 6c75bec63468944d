package org.chromium.chrome.lib.mojo_public_system;

public final class R {}
