package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: UNKNOWN, ETHERNET, WIFI, 2G, 3G, 4G, NONE, BLUETOOTH. Decoding rejects any other number.
 */
public final class ConnectionType {
    private ConnectionType() {
    }

    /**
     * True for exactly 0 through 7, the eight listed values; negatives and 8 or more fail.
     */
    public static boolean isKnownValue(int value) {
        return value >= 0 && value <= 7;
    }

    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
