package org.chromium.net.interfaces;

import org.chromium.mojo.bindings.DeserializationException;

public final class AddressFamily {

    private AddressFamily() {}

    // Whether the value is one of the known address families (0 to 2).
    public static boolean a(int value) {
        switch (value) {
            case 0:
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    /**
     * Throws DeserializationException for any value outside 0 to 2, so decoding stops on an
     * unknown family.
     */
    public static void b(int value) {
        if (!a(value))
            throw new DeserializationException("Invalid enum value.");
    }

}
