/*
 * Checks integers against the three accepted values 0, 1 and 2; b turns any other value into a
 * DeserializationException for decoders.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class SensorCreationResult {
    public static boolean a(int value) {
        switch (value) {
            case 0:
            case 1:
            case 2:
                return true;
        }
        return false;
    }

    public static void b(int value) {
        if (!SensorCreationResult.a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }

    private SensorCreationResult() {}
}
