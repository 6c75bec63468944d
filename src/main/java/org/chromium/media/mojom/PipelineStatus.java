/*
 * Checks enum values read from messages: validate throws DeserializationException for every value
 * that isValid rejects, and the private constructor prevents instances.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class PipelineStatus {
    public static void validate(int enumValue) {
        if (!isValid(enumValue)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }

    // No value is accepted as valid.
    public static boolean isValid(int value) {
        return false;
    }

    private PipelineStatus() {
    }
}
