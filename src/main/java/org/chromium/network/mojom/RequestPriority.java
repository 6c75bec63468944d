package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: THROTTLED, IDLE, LOWEST, LOW, MEDIUM, HIGHEST. Decoding rejects any other number.
 */
public final class RequestPriority {
    private RequestPriority() {
    }

    /**
     * True only for 0 through 5; validate turns any other value into a DeserializationException.
     */
    public static boolean isKnownValue(int value) {
        return value >= 0 && value <= 5;
    }

    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
