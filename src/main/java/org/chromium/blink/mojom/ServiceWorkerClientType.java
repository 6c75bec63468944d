/*
 * Validates integers against the accepted values 0, 1 and 2; b throws DeserializationException
 * wherever a returns false.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class ServiceWorkerClientType {

    public static void b(int value) {
        if (!a(value)) throw new DeserializationException("Invalid enum value.");
    }

    private ServiceWorkerClientType() {}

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
}
