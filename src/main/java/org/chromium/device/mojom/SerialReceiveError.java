package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: NONE, DISCONNECTED, DEVICE_LOST, BREAK, FRAME_ERROR, OVERRUN, BUFFER_OVERFLOW, PARITY_ERROR, SYSTEM_ERROR. Decoding rejects any other number.
 */
public final class SerialReceiveError {
    private SerialReceiveError() {
    }

    /**
     * NONE takes 0, so a zero-filled field decodes as NONE; values up to 8 pass.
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
