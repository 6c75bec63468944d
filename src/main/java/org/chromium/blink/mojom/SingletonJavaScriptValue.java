/*
 * Holds the two allowed int codes, UNDEFINED (0) and NULL (1); validate throws
 * DeserializationException for any other int, such as 2 or -1.
 */
package org.chromium.blink.mojom;

public final class SingletonJavaScriptValue {
    private SingletonJavaScriptValue() { }

    public static void validate(int value) {
        if (!isValid(value))
            throw new org.chromium.mojo.bindings.DeserializationException(
                    "Invalid enum value.");
    }

    public static boolean isValid(int value) {
        switch (value) {
            case UNDEFINED:
    
            case NULL:
                return true;
            default:
                return false;
        }
        
    }

    public final static int UNDEFINED = 0;
    public final static int NULL = 1;
}
