package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: HAVE_NOTHING, HAVE_ENOUGH. Decoding rejects any other number.
 */
public final class BufferingState {
    private BufferingState() {
    }

    /**
     * Accepts only 0 and 1, one per listed value.
     */
    public static boolean isKnownValue(int value) {
        return value >= 0 && value <= 1;
    }

    /**
     * Throws rather than clamping, so an unknown value fails the whole decode.
     */
    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
