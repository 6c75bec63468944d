/*
 * Supplies the machinery for an interface that has no methods. The manager builds proxies and
 * stubs, and the proxy adds nothing to the base proxy. The stub answers only the library's control
 * messages. Any ordinary message that reaches the stub is reported as unhandled, and malformed
 * ones are logged and refused the same way.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.system.Core;

class VideoEncodeAcceleratorClient_Internal {

    public static final Interface.Manager<VideoEncodeAcceleratorClient, VideoEncodeAcceleratorClient.Proxy> MANAGER = new Interface.Manager<VideoEncodeAcceleratorClient, VideoEncodeAcceleratorClient.Proxy>() {
        @Override
        public String getName() {
            return "media::mojom::VideoEncodeAcceleratorClient";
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
        public Stub buildStub(Core core, VideoEncodeAcceleratorClient impl) {
            return new Stub(core, impl);
        }

        @Override
        public VideoEncodeAcceleratorClient[] buildArray(int size) {
            return new VideoEncodeAcceleratorClient[size];
        }
    };

    /**
     * Declares no methods, so callers can use only what the base proxy provides.
     */
    static final class Proxy extends Interface.AbstractProxy implements VideoEncodeAcceleratorClient.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

    }

    static final class Stub extends Interface.Stub<VideoEncodeAcceleratorClient> {

        Stub(Core core, VideoEncodeAcceleratorClient impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // On the one-way path the header must carry no flags; otherwise the message is
                // refused.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Type -2, the run-or-close-pipe control message, is the only one-way type
                    // served; every other type returns false.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A malformed message is logged to standard error and refused rather than
                // rethrown.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Messages on this path must be flagged as expecting a response.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Type -1, the run control message, is the only request served; the helper
                    // sends its reply through receiver.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), MANAGER, messageWithHeader, receiver);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

    }

}
