/*
 * Checks int clipboard buffer values: a accepts only 0 and 1, and b throws
 * DeserializationException for anything else, such as 2.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class ClipboardBuffer {

    private ClipboardBuffer() {
    }

    public static boolean a(int value) {
        switch (value) {
            case 0:
            case 1:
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
