package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: ON_CHANGE, CONTINUOUS. Decoding rejects any other number.
 */
public final class ReportingMode {
    private ReportingMode() {
    }

    public static boolean a(int value) {
        // Only 0 and 1 pass, matching the two listed values.
        return value >= 0 && value <= 1;
    }

    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
