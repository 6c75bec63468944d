/*
 * Validates integers as ChannelLayout values; with no accepting case in isValid, every int returns
 * false and validate throws DeserializationException for any input.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class ChannelLayout {



    private ChannelLayout() {}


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
