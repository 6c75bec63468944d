/*
 * Checks int values for this enum: a tests the value with its switch, and b throws
 * DeserializationException whenever a returns false.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class VideoCodecProfile {



    private VideoCodecProfile() {}

    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }

    public static boolean a(int value) {
        switch (value) {
            default:
                return false;
        }
    }
}
