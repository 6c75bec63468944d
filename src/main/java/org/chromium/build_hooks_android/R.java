package org.chromium.build_hooks_android;

public final class R {
}
