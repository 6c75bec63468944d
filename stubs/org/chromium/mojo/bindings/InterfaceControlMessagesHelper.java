// Stand-in for the Chromium Mojo Java bindings runtime (org.chromium.mojo.bindings), which is built only inside
// Chromium: a plain in-process version. The generated bindings call its members under their readable names and under
// the shrunk names of the shipped build; each shrunk member delegates to the readable one.
package org.chromium.mojo.bindings;

import org.chromium.mojo.bindings.interfacecontrol.InterfaceControlMessagesConstants;
import org.chromium.mojo.system.Core;

/**
 * Answers the interface control messages a stub receives. In this in-process runtime the only question is the
 * interface's version: a Run message is answered with a response holding it, a RunOrClosePipe message is taken.
 */
public final class InterfaceControlMessagesHelper {
    private static final DataHeader RUN_RESPONSE_HEADER = new DataHeader(16, 0);

    private InterfaceControlMessagesHelper() {
    }

    /** The response to a Run message: a struct holding the manager's version at offset 8. */
    private static final class RunResponse extends Struct {
        private final int mVersion;

        RunResponse(int version) {
            super(RUN_RESPONSE_HEADER.size, 0);
            mVersion = version;
        }

        @Override
        protected void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(RUN_RESPONSE_HEADER).encode(mVersion, 8);
        }
    }

    public static <I extends Interface, P extends Interface.Proxy> boolean handleRun(Core core,
            Interface.Manager<I, P> manager, ServiceMessage message, MessageReceiver responder) {
        // The Run parameters are never read: every Run gets the version.
        RunResponse response = new RunResponse(manager.getVersion());
        return responder.accept(response.serializeWithHeader(core,
                new MessageHeader(InterfaceControlMessagesConstants.RUN_MESSAGE_ID,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG, message.getHeader().getRequestId())));
    }

    public static <I extends Interface, P extends Interface.Proxy> boolean handleRunOrClosePipe(
            Interface.Manager<I, P> manager, ServiceMessage message) {
        // Always accepted here; Mojo closes the pipe when the required version exceeds the
        // manager's.
        return true;
    }

    // Shrunk names.
    public static <I extends Interface, P extends Interface.Proxy> boolean a(Core core,
            Interface.Manager<I, P> manager, ServiceMessage message, MessageReceiver responder) {
        return handleRun(core, manager, message, responder);
    }

    public static <I extends Interface, P extends Interface.Proxy> boolean a(Interface.Manager<I, P> manager,
            ServiceMessage message) {
        return handleRunOrClosePipe(manager, message);
    }
}
