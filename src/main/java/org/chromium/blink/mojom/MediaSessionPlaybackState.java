package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: NONE, PAUSED, PLAYING. Decoding rejects any other number.
 */
public final class MediaSessionPlaybackState {
    private MediaSessionPlaybackState() {
    }

    public static boolean a(int value) {
        // The three values are 0 to 2 with no gaps, so a range check suffices.
        return value >= 0 && value <= 2;
    }

    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
