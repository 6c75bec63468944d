package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: AUXILIARY, NESTED, NONE, TOP_LEVEL. Decoding rejects any other number.
 */
public final class RequestContextFrameType {
    private RequestContextFrameType() {
    }

    /**
     * True only for 0 through 3, the four listed frame types.
     */
    public static boolean a(int value) {
        return value >= 0 && value <= 3;
    }

    /**
     * Throws DeserializationException whenever a rejects the value.
     */
    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
