/*
 * Checks integers as enum values for deserialization: validate throws DeserializationException
 * with "Invalid enum value." whenever isValid returns false; the private constructor blocks
 * instantiation.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class VideoPixelFormat {

    public static void validate(int value) {
        if (!VideoPixelFormat.isValid(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }

    public static boolean isValid(int value) {
        return false;
    }

    private VideoPixelFormat() {}
}
