package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: SUCCESS, ERROR_NOT_AVAILABLE, ERROR_FULLSCREEN_REQUIRED, ERROR_CANCELED. Decoding rejects any other number.
 */
public final class ScreenOrientationLockResult {
    private ScreenOrientationLockResult() {
    }

    /**
     * Accepts 0 through 3; SUCCESS is 0, so a zero-filled field decodes as success.
     */
    public static boolean a(int value) {
        return value >= 0 && value <= 3;
    }

    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
