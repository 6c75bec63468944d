/*
 * Checks an integer against the three accepted values 0, 1 and 2: a reports whether it is
 * accepted, and b throws DeserializationException for any other value.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class CookieSameSite {

    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }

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

    private CookieSameSite() {
    }
}
