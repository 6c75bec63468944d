package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: USABLE, INTERNAL_ERROR, EXPIRED, OUTPUT_RESTRICTED, OUTPUT_DOWNSCALED, KEY_STATUS_PENDING, RELEASED. Decoding rejects any other number.
 */
public final class CdmKeyStatus {
    private CdmKeyStatus() {
    }

    /**
     * Accepts 0 through 6, one per listed value. Widen this bound together with the list.
     */
    public static boolean a(int value) {
        return value >= 0 && value <= 6;
    }

    /**
     * Throws so that an unknown status fails decoding rather than being passed on.
     */
    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
