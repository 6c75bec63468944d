package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: NONE, DISCONNECTED, SYSTEM_ERROR. Decoding rejects any other number.
 */
public final class SerialSendError {
    private SerialSendError() {
    }

    /**
     * Only 0, 1 and 2 pass; 3 or more and negatives fail validation in b.
     */
    public static boolean a(int value) {
        return value >= 0 && value <= 2;
    }

    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
