package org.chromium.chrome.lib.mojo_public_bindings;

public final class R {}
