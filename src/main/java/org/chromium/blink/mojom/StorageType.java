package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: TEMPORARY, PERSISTENT, SYNCABLE, QUOTA_NOT_MANAGED, UNKNOWN. Decoding rejects any other number.
 */
public final class StorageType {
    private StorageType() {
    }

    public static boolean a(int value) {
        return value >= 0 && value <= 4;
    }

    /**
     * Throws DeserializationException for any number outside 0 through 4, so decoding aborts
     * instead of keeping it.
     */
    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
