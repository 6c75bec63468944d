// Stand-in for the Chromium Mojo interface control constants (org.chromium.mojo.bindings.interfacecontrol), which
// are built only inside Chromium.
package org.chromium.mojo.bindings.interfacecontrol;

/** Ordinals of the interface control messages every interface takes. */
public final class InterfaceControlMessagesConstants {
    public static final int RUN_MESSAGE_ID = -1;
    public static final int RUN_OR_CLOSE_PIPE_MESSAGE_ID = -2;

    private InterfaceControlMessagesConstants() {
    }
}
