/*
 * Static checks for an HdcpVersion integer; validate throws DeserializationException whenever
 * isValid rejects the value.
 */
package org.chromium.media.mojom;

public final class HdcpVersion {

    public static void validate(int value) {
        if (!isValid(value)) {
            throw new org.chromium.mojo.bindings.DeserializationException("Invalid enum value.");
        }
    }


    public static boolean isValid(int value) {
        return false;
    }

    private HdcpVersion() {}
}
