/*
 * Validates integers as ColorSpace values; isValid has no accepting case, so it returns false for
 * every int and validate throws DeserializationException for any input.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class ColorSpace {



    private ColorSpace() {}


    public static void validate(int value) {
        if (!isValid(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
    public static boolean isValid(int value) {
        switch (value) {
            default:
                return false;
        }
    }
}
