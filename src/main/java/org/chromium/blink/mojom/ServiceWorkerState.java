package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: UNKNOWN, INSTALLING, INSTALLED, ACTIVATING, ACTIVATED, REDUNDANT. Decoding rejects any other number.
 */
public final class ServiceWorkerState {
    private ServiceWorkerState() {
    }

    /**
     * True only for 0 through 5; raise the upper bound if a value is appended to the list above.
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
