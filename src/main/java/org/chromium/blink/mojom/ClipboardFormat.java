package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: PLAINTEXT, HTML, SMART_PASTE, BOOKMARK. Decoding rejects any other number.
 */
public final class ClipboardFormat {
    private ClipboardFormat() {
    }

    public static boolean isKnownValue(int value) {
        // The four values are 0 to 3 with no gaps, so a range check suffices.
        return value >= 0 && value <= 3;
    }

    public static void validateOrThrow(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
