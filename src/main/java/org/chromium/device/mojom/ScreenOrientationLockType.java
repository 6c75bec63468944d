package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: DEFAULT, PORTRAIT_PRIMARY, PORTRAIT_SECONDARY, LANDSCAPE_PRIMARY, LANDSCAPE_SECONDARY, ANY, LANDSCAPE, PORTRAIT, NATURAL. Decoding rejects any other number.
 */
public final class ScreenOrientationLockType {
    private ScreenOrientationLockType() {
    }

    /**
     * DEFAULT is 0, so an unset field decodes as DEFAULT; the accepted range ends at 8 for
     * NATURAL.
     */
    public static boolean a(int value) {
        return value >= 0 && value <= 8;
    }

    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
