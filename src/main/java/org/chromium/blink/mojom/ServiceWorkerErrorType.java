package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: NONE, ABORT, ACTIVATE, DISABLED, INSTALL, NAVIGATION, NETWORK, NOT_FOUND, SCRIPT_EVALUATE_FAILED, SECURITY, STATE, TIMEOUT, UNKNOWN, TYPE. Decoding rejects any other number.
 */
public final class ServiceWorkerErrorType {
    private ServiceWorkerErrorType() {
    }

    public static boolean isKnownValue(int value) {
        // Fourteen listed values map to 0 through 13 inclusive, so adding a value to the list
        // means raising this upper bound.
        return value >= 0 && value <= 13;
    }

    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
