package org.chromium.service_manager.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: SUCCEEDED, INVALID_ARGUMENT, ACCESS_DENIED. Decoding rejects any other number.
 */
public final class ConnectResult {
    private ConnectResult() {
    }

    /**
     * True only for 0, 1 and 2; for example, -1 and 3 give false.
     */
    public static boolean a(int value) {
        return value >= 0 && value <= 2;
    }

    /**
     * Throws DeserializationException, the type the stub accept methods catch, so a failed check
     * rejects the message.
     */
    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
