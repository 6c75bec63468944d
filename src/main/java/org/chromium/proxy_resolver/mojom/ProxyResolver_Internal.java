/*
 * Connects the ProxyResolver Mojo interface to the bindings runtime. MANAGER names the interface,
 * reports version 0, and builds the Proxy for the calling end and the Stub that wraps an
 * implementation on the receiving end. The Proxy only passes its constructor arguments to
 * AbstractProxy. The Stub reads each incoming message header and sends only the two
 * interface-control message types to InterfaceControlMessagesHelper, passing MANAGER back so the
 * helper can answer for this interface. Any other type, a header with the wrong flags, or a
 * decoding failure makes it return false.
 */
package org.chromium.proxy_resolver.mojom;

import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.system.Core;

class ProxyResolver_Internal {

    /**
     * Single shared manager instance. Both Stub methods pass this same object to the
     * control-message helper, so control handling sees the name and version 0 declared here.
     */
    public static final Interface.Manager<ProxyResolver, ProxyResolver.Proxy> MANAGER = new Interface.Manager<ProxyResolver, ProxyResolver.Proxy>() {
        @Override
        public String getName() {
            return "proxy_resolver::mojom::ProxyResolver";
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
        public Stub buildStub(Core core, ProxyResolver impl) {
            return new Stub(core, impl);
        }

        @Override
        public ProxyResolver[] buildArray(int size) {
            return new ProxyResolver[size];
        }
    };

    static final class Proxy extends Interface.AbstractProxy implements ProxyResolver.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

    }

    static final class Stub extends Interface.Stub<ProxyResolver> {

        Stub(Core core, ProxyResolver impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // A message that arrives without a responder must carry no flags, so a message
                // that asks for a response is refused here and never dispatched.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Type -2 is the run-or-close-pipe control message, which is the only one-way
                    // type this stub handles.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A malformed message is printed to standard error and reported as not accepted,
                // so the exception does not propagate to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The responder path needs the expects-response flag, which is the reverse of the
                // no-flag check in accept.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Type -1 is the run control message. The helper gets the stub's Core and the
                    // receiver so it can send back a reply.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), MANAGER, messageWithHeader, receiver);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decoding failures are handled the same way as in accept: they are logged and the
                // message is rejected.
                System.err.println(e.toString());
                return false;
            }
        }

    }

}
