/*
 * Checks integers against a sparse set of six enum codes, and b throws DeserializationException
 * for anything outside that set.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: OK (0), ERROR_NOT_SUPPORTED (9), ERROR_INVALID_MODIFICATION (13), ERROR_INVALID_ACCESS (15), ERROR_ABORT (20), UNKNOWN (99). Decoding rejects any other number.
 */
public final class QuotaStatusCode {
    private QuotaStatusCode() {
    }

    /**
     * The codes are not contiguous, so a switch lists each one: 13 and 15 return true while 14
     * returns false.
     */
    public static boolean a(int value) {
        switch (value) {
            case 0:
            case 9:
            case 13:
            case 15:
            case 20:
            case 99:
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
