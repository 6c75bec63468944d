/*
 * Checks int values for deserialization: validate throws DeserializationException whenever
 * isKnownValue returns false for the given value.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class DecodeStatus {


    private DecodeStatus() {}

    public static boolean isKnownValue(int value) {
        // No value is recognized as known.
        return false;
    }

    public static void validate(int value) {
        if (!isKnownValue(value))
            throw new DeserializationException("Invalid enum value.");
    }
}
