/*
 * Validates push-target ints: a returns true only for 0, 1 and 2, and b throws
 * DeserializationException otherwise. NfcPushOptions decoding calls b on its target field.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class NfcPushTarget {


    public static void b(int value) {
        if (!a(value))
            throw new DeserializationException("Invalid enum value.");
    }

    private NfcPushTarget() {}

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
