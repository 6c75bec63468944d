/*
 * Defines the two accepted matchType ints, 0 and 1, and validates values against them. Any other
 * int, such as 2, makes validate throw DeserializationException.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class CookieMatchType {


    public static void validate(int value) {
        if (!isValid(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }


    /**
     * Private, so the class is never instantiated.
     */
    private CookieMatchType() {}


    public static boolean isValid(int value) {
        switch(value) {  
            case EQUALS:
            case STARTS_WITH:
                return true;
            default: 
                return false;
        }
    } 
    
    public static final int EQUALS = 0;
    public static final int STARTS_WITH = 1;
}
