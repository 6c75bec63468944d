package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: UNKNOWN, WEBM, CENC, KEYIDS. Decoding rejects any other number.
 */
public final class EmeInitDataType {
    private EmeInitDataType() {
    }

    /**
     * True only for 0 through 3. Negative numbers and anything from 4 up are rejected.
     */
    public static boolean a(int value) {
        return value >= 0 && value <= 3;
    }

    /**
     * Throws DeserializationException for any value that a rejects, and returns normally
     * otherwise.
     */
    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
