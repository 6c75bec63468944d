package org.chromium.gpu.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: INVALID (-1), GPU_IO, IN_PROCESS, MOJO, MOJO_LOCAL, NUM_COMMAND_BUFFER_NAMESPACES. Decoding rejects any other number.
 */
public final class CommandBufferNamespace {
    private CommandBufferNamespace() {
    }

    /**
     * True only for -1 through 4, the six listed values.
     */
    public static boolean a(int value) {
        return value >= -1 && value <= 4;
    }

    /**
     * Throws DeserializationException for any value a rejects.
     */
    public static void b(int value) {
        if (!a(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
