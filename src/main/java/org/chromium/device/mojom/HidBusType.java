/*
 * Validates an integer enum. Exactly 0 and 1 are accepted, and b throws DeserializationException
 * for any other value, such as 2 or -1.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class HidBusType {
    private HidBusType() {
    }

    public static boolean a(int value) {
        switch (value) {
            case 0:
            case 1:
                return true;
            default:
                return false;
        }
    }

    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
