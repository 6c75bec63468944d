package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: NONE, NO_PARITY, ODD, EVEN. Decoding rejects any other number.
 */
public final class SerialParityBit {
    private SerialParityBit() {
    }

    /**
     * NONE and NO_PARITY are distinct values 0 and 1; both pass, as do 2 and 3.
     */
    public static boolean isKnownValue(int value) {
        return value >= 0 && value <= 3;
    }

    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
