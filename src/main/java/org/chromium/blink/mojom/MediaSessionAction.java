package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: PLAY, PAUSE, PREVIOUS_TRACK, NEXT_TRACK, SEEK_BACKWARD, SEEK_FORWARD. Decoding rejects any other number.
 */
public final class MediaSessionAction {
    private MediaSessionAction() {
    }

    public static boolean a(int value) {
        // The six values are 0 to 5 with no gaps, so a range check suffices.
        return value >= 0 && value <= 5;
    }

    /**
     * Throws for any value that a rejects.
     */
    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
