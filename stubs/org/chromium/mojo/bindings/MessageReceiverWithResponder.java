// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

/** Takes messages that expect a response, sent later to the given responder. */
public interface MessageReceiverWithResponder extends MessageReceiver {
    /**
     * Overriding neither recurses until stack overflow.
     */
    default boolean acceptWithResponder(Message message, MessageReceiver responder) {
        return a(message, responder);
    }

    /** Shrunk name of {@link #acceptWithResponder}. */
    default boolean a(Message message, MessageReceiver responder) {
        return acceptWithResponder(message, responder);
    }
}
