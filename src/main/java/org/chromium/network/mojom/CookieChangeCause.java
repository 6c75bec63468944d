package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: INSERTED, EXPLICIT, UNKNOWN_DELETION, OVERWRITE, EXPIRED, EVICTED, EXPIRED_OVERWRITE. Decoding rejects any other number.
 */
public final class CookieChangeCause {
    private CookieChangeCause() {
    }

    /**
     * True only for 0 through 6, the seven listed causes; validate throws for anything else.
     */
    public static boolean isKnownValue(int value) {
        return value >= 0 && value <= 6;
    }

    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
