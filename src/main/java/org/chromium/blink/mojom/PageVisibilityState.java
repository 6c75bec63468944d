/*
 * Range check for an int enum value: a accepts only 0, 1 and 2, and b throws
 * DeserializationException for anything else, such as 3 or -1.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class PageVisibilityState {

    private PageVisibilityState() {
    }

    public static boolean a(int value) {
        return value >= 0 && value <= 2;
    }

    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
