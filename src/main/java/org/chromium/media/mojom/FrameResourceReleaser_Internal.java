/*
 * Connects the FrameResourceReleaser mojo interface to the bindings runtime through MANAGER, which
 * reports its name and version 0 and builds proxies, stubs and arrays. Stub dispatches only the
 * interface-control message types: type -2 goes through accept and type -1 through
 * acceptWithResponder. Both are handed to InterfaceControlMessagesHelper together with MANAGER.
 * Proxy adds nothing beyond the sending behavior it inherits from AbstractProxy.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.system.Core;

class FrameResourceReleaser_Internal {

    public static final Interface.Manager<FrameResourceReleaser, FrameResourceReleaser.Proxy> MANAGER =
            new Interface.Manager<FrameResourceReleaser, FrameResourceReleaser.Proxy>() {

        @Override
        public String getName() {
            return "media::mojom::FrameResourceReleaser";
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, FrameResourceReleaser impl) {
            return new Stub(core, impl);
        }

        @Override
        public FrameResourceReleaser[] buildArray(int size) {
            return new FrameResourceReleaser[size];
        }
    };


    /**
     * This receives incoming messages for an implementation. Both accept methods return true only
     * when a control helper handled the message.
     */
    static final class Stub extends Interface.Stub<FrameResourceReleaser> {
        Stub(Core core, FrameResourceReleaser impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.b(0)) {
                    return false;
                }
                switch(header.getType()) {
                    // run-or-close-pipe control message
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                MANAGER, messageWithHeader);
                    // Any other message type is refused with false.
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // A malformed message is printed to stderr and refused with false instead of being
                // thrown to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver messageReceiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.b(1)) {
                    return false;
                }
                switch(header.getType()) {
                    // run control message
                    case -1:
                        // Unlike accept, this path also passes the Core and the responder, because
                        // a run message expects a reply sent through messageReceiver.
                        return InterfaceControlMessagesHelper.handleRun(
                                this.getCore(), 
                                MANAGER, messageWithHeader, messageReceiver);
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

    }

    /**
     * This is the outgoing side, and all of its sending is inherited from AbstractProxy over the
     * receiver it is given.
     */
    static final class Proxy extends Interface.AbstractProxy implements FrameResourceReleaser.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

    }
}
