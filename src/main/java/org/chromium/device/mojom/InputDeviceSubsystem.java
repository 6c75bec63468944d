/*
 * Range check for an enumeration's int values: a accepts exactly 0, 1 and 2 by falling through the
 * cases, and b throws DeserializationException for any other value, such as -1 or 3.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class InputDeviceSubsystem {


    public static void b(int value) {
        if (!a(value))
            throw new DeserializationException("Invalid enum value.");
    }

    private InputDeviceSubsystem() {}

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
