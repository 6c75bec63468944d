package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: SECURITY, NOT_SUPPORTED, DEVICE_DISABLED, NOT_FOUND, INVALID_MESSAGE, OPERATION_CANCELLED, TIMER_EXPIRED, CANNOT_CANCEL, IO_ERROR. Decoding rejects any other number.
 */
public final class NfcErrorType {
    private NfcErrorType() {
    }

    /**
     * Nine values map to 0 through 8; append new ones at the end and raise the bound.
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
