/*
 * Accepts only the wire values 0, 1 and 2 for the data bits field; validate turns any other value
 * into a DeserializationException while decoding.
 */
package org.chromium.device.mojom;

public final class SerialDataBits {

    public static void validate(int value) {
        if (!isKnownValue(value))
            throw new org.chromium.mojo.bindings.DeserializationException(
                    "Invalid enum value.");
    }

    private SerialDataBits() {
    }

    public static boolean isKnownValue(int value) {
        switch (value) {
            case 0:
            case 1:
            case 2:
                return true;
        }
        return false;
    }

}
