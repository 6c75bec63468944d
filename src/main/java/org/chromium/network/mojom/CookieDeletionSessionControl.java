/*
 * Lists the three accepted sessionControl ints and checks values against them. validate turns a
 * false isValid result into a DeserializationException, so 3 or -1 throws while 0 to 2 pass.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class CookieDeletionSessionControl {


    public static void validate(int value) {
        if (!isValid(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }


    /**
     * Private, so the class is only used through its static members.
     */
    private CookieDeletionSessionControl() {}


    public static boolean isValid(int value) {
        switch(value) {  
            case IGNORE_CONTROL:
            case ONLY_SESSION_COOKIES:
            case ONLY_PERSISTENT_COOKIES:
                return true;
            default: 
                return false;
        }
    } 
    
    public static final int IGNORE_CONTROL = 0;
    public static final int ONLY_SESSION_COOKIES = 1;
    public static final int ONLY_PERSISTENT_COOKIES = 2;
}
