package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: LICENSE_REQUEST, LICENSE_RENEWAL, LICENSE_RELEASE. Decoding rejects any other number.
 */
public final class CdmMessageType {
    private CdmMessageType() {
    }

    /**
     * Accepts 0 through 2, one per listed value.
     */
    public static boolean isKnownValue(int value) {
        return value >= 0 && value <= 2;
    }

    /**
     * Throws on any other number, so that decoding fails as a whole.
     */
    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
