// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

/** The interface control ordinals under the name some bindings use; the same values as the interfacecontrol ones. */
public final class InterfaceControlMessagesConstants {
    public static final int RUN_MESSAGE_ID =
            org.chromium.mojo.bindings.interfacecontrol.InterfaceControlMessagesConstants.RUN_MESSAGE_ID;
    public static final int RUN_OR_CLOSE_PIPE_MESSAGE_ID =
            org.chromium.mojo.bindings.interfacecontrol.InterfaceControlMessagesConstants.RUN_OR_CLOSE_PIPE_MESSAGE_ID;

    private InterfaceControlMessagesConstants() {
    }
}
