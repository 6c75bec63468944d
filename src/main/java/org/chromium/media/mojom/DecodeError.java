package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: NO_ERRORS, INVALID_ARGUMENT, UNREADABLE_INPUT, PARSE_JPEG_FAILED, UNSUPPORTED_JPEG, PLATFORM_FAILURE. Decoding rejects any other number.
 */
public final class DecodeError {
    private DecodeError() {
    }

    /**
     * Accepts 0 through 5, one per listed value. Extend this bound along with the list.
     */
    public static boolean isKnownValue(int value) {
        return value >= 0 && value <= 5;
    }

    /**
     * Throws so that an unknown error code fails decoding instead of being carried forward.
     */
    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
