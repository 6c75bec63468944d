/*
 * Connects UdpSocketReceiver to Mojo messages. The Proxy packs the onReceived arguments into
 * UdpSocketReceiverOnReceivedParams and sends them without expecting a reply. The Stub decodes
 * that struct and calls onReceived on the implementation. Because the notification is one-way, the
 * Stub handles it on its no-responder path, and the responder path serves only control message -1.
 * MANAGER builds proxies and stubs and supplies the interface name used for control messages.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.common.mojom.ReadOnlyBuffer;
import org.chromium.mojo.system.Core;
import org.chromium.net.interfaces.IpEndPoint;

class UdpSocketReceiver_Internal {

    /**
     * Shared factory: both Stub methods pass it to InterfaceControlMessagesHelper, and its string
     * method returns the interface name.
     */
    public static final Interface.Manager<UdpSocketReceiver, UdpSocketReceiver.Proxy> MANAGER = new Interface
            .Manager<UdpSocketReceiver, UdpSocketReceiver.Proxy>() {
        @Override
        public Proxy b(
                Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Interface.Stub a(Core core, UdpSocketReceiver impl) {
            return new Stub(core, impl);
        }

        @Override
        public UdpSocketReceiver[] b(int size) {
            return new UdpSocketReceiver[size];
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            return "network::mojom::UDPSocketReceiver";
        }
    };

    /**
     * A 32-byte struct with result under 8, sourceAddress under 16 and data under 24; encode and
     * decode both pass true for the two object fields, and the two sides must keep the same
     * numbers and flags.
     */
    static final class UdpSocketReceiverOnReceivedParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
                new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int result;
        public IpEndPoint sourceAddress;
        public ReadOnlyBuffer data;

        private UdpSocketReceiverOnReceivedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public UdpSocketReceiverOnReceivedParams() {
            this(0);
        }

        public static UdpSocketReceiverOnReceivedParams decode(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder yields null; the finally block makes the closing call on decoder0 even if
         * a nested read throws.
         */
        public static UdpSocketReceiverOnReceivedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);

                UdpSocketReceiverOnReceivedParams result = new UdpSocketReceiverOnReceivedParams(
                        mainDataHeader.b
                        );
                // Each guard admits any version of 0 or more, so all three fields are filled.
                if (mainDataHeader.b >= 0) {
                    result.result = decoder0.e(8);
                }
                if (mainDataHeader.b >= 0) {

                    result.sourceAddress = IpEndPoint.a(decoder0.a(16, true));
                }
                if (mainDataHeader.b >= 0) {

                    result.data = ReadOnlyBuffer.a(decoder0.a(24, true));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            encoder0.a(result, 8);

            encoder0.a(sourceAddress, 16, true);

            encoder0.a(data, 24, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            UdpSocketReceiverOnReceivedParams other = (UdpSocketReceiverOnReceivedParams) object;
            if (result != other.result) {
                return false;
            }

            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.sourceAddress, other.sourceAddress)) {
                return false;
            }

            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.data, other.data)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // The local accumulator named result hides the field of the same name, so the field is
            // written this.result; without this. the line would hash the accumulator instead of
            // the received result code.
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(this.result);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(sourceAddress);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(data);
            return result;
        }
    }

    /**
     * Caller-side sender: each onReceived fills a fresh params struct and sends it with a plain
     * MessageHeader(0) and no responder, so nothing comes back to the caller.
     */
    static final class Proxy
            extends Interface.AbstractProxy
            implements UdpSocketReceiver.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void onReceived(int result, IpEndPoint sourceAddress, ReadOnlyBuffer data) {
            UdpSocketReceiverOnReceivedParams _message = new UdpSocketReceiverOnReceivedParams();
            _message.result = result;
            _message.sourceAddress = sourceAddress;
            _message.data = data;

            e().a().a(_message.a(
                    e().b(),
                    new MessageHeader(0)));
        }
    }

    static final class Stub extends Interface.Stub<UdpSocketReceiver> {

        Stub(Core core, UdpSocketReceiver impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Messages that fail the header check with 0 are refused; the switch then handles
                // control message -2 and method 0, onReceived, and returns false for any other
                // number.
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    // Interface control message.
                    case -2: {
                        return InterfaceControlMessagesHelper.a(MANAGER, messageWithHeader);
                    }
                    // Method onReceived.
                    case 0: {

                        // A payload that fails to decode throws DeserializationException, which
                        // the catch below prints to standard error and turns into false, so
                        // onReceived is not called.
                        UdpSocketReceiverOnReceivedParams data =
                                UdpSocketReceiverOnReceivedParams.decode(messageWithHeader.e());
                        b().onReceived(data.result, data.sourceAddress, data.data);
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Only messages that pass the check with 1 get past here; onReceived never expects
                // a reply, so the only case served is control message -1, answered through
                // responder.
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {

                    case -1: {
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(
                                this.a(), MANAGER, messageWithHeader, responder);
                    }
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }
}
