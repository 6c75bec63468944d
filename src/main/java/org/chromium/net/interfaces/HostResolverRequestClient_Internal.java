/*
 * Binds HostResolverRequestClient to Mojo messages. On the sending side, Proxy.a packs the status
 * and AddressList into a HostResolverRequestClientReportResultParams struct, serializes it with
 * message type 0 and passes it to the message receiver without waiting for a reply. On the
 * receiving side, Stub.accept validates the header, decodes the same struct from the payload and
 * calls the implementation's a with its two fields. The Manager a creates proxies, stubs and
 * arrays, and is also passed to the helpers that answer interface control messages.
 */
package org.chromium.net.interfaces;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class HostResolverRequestClient_Internal {

    /**
     * Shared Manager instance, exposed through HostResolverRequestClient.a; it reports the name
     * below and version 0 to the bindings.
     */
    public static final Interface.Manager<HostResolverRequestClient, HostResolverRequestClient.Proxy> a =
            new Interface.Manager<HostResolverRequestClient, HostResolverRequestClient.Proxy>() {

                @Override
                public HostResolverRequestClient[] buildArray(int size) {
                    return new HostResolverRequestClient[size];
                }

                @Override
                public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub buildStub(Core core, HostResolverRequestClient impl) {
                    return new Stub(core,
                                                                 impl);
                }

                @Override
                public String getName() {
                    return "net::interfaces::HostResolverRequestClient";
                }

                @Override
                public int getVersion() {
                    return 0;
                }

            };

    static final class Proxy
            extends
                Interface.AbstractProxy
            implements
                HostResolverRequestClient.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Uses accept rather than a responder call, so no reply is awaited; header type 0 must
         * match the case 0 that Stub.accept dispatches on.
         */
        @Override
        public void a(int status, AddressList addresses) {

            HostResolverRequestClientReportResultParams _message = new HostResolverRequestClientReportResultParams();
            _message.a = status;
            _message.b = addresses;
            getProxyHandler().getMessageReceiver().accept(_message
                    .serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(0)));
        }


    }

    static final class Stub
            extends
                Interface.Stub<HostResolverRequestClient> {

        Stub(Core core, HostResolverRequestClient impl) {
            super(core, impl);
        }

        /**
         * Returns false for a header that fails validation, for an unknown type, or for a payload
         * that throws DeserializationException. Type 0 returns true after the call, and the
         * control case returns whatever the helper reports.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Flags must equal 0 here, while acceptWithResponder requires 1; a message with
                // other flags is rejected with false.
                if (!header.validateHeader(0)) {
                    return false;
                }
                switch (header.getType()) {
                    // Interface control message.
                    case -2 :
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                HostResolverRequestClient_Internal.a, messageWithHeader);
                    case 0 :
                        HostResolverRequestClientReportResultParams data =
                                HostResolverRequestClientReportResultParams
                                        .a(
                                                        messageWithHeader.getPayload());
                        // Decoding finishes before the implementation is called, so a payload that
                        // fails to decode never reaches it.
                        getImpl().a(data.a, data.b);
                        return true;
                    default :
                        return false;
                }
            } catch (DeserializationException exception) {
                // Only DeserializationException is caught and printed to standard error; other
                // runtime exceptions from decoding or from the implementation propagate to the
                // caller.
                System.err.println(exception.toString());
                return false;
            }
        }

        /**
         * Handles only the run control message, since the interface's single method expects no
         * response; every other type returns false.
         */
        @Override
        public boolean acceptWithResponder(Message receiver,
                                       MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader =
                        receiver.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(1)) {
                    return false;
                }
                switch (header.getType()) {
                    // Interface control message expecting a response.
                    case -1 :
                        return InterfaceControlMessagesHelper
                                .handleRun(getCore(), HostResolverRequestClient_Internal.a, messageWithHeader,
                                        responder);
                    default :
                        return false;
                }
            } catch (DeserializationException exception) {
                System.err.println(exception.toString());
                return false;
            }
        }
    }

    /**
     * Wire struct for the single method's arguments. Its 24 bytes are the 8-byte header, the
     * status int at offset 8, four unused bytes, and the AddressList pointer at offset 16.
     */
    static final class HostResolverRequestClientReportResultParams
            extends
                Struct {

        private static final DataHeader[] c = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader d = c[0];


        public AddressList b;
        public int a;

        private HostResolverRequestClientReportResultParams(int version) {
            super(24, version);
        }

        public HostResolverRequestClientReportResultParams() {
            this(0);
        }

        /**
         * Wraps the message payload in a Decoder and delegates to the Decoder overload.
         */
        public static HostResolverRequestClientReportResultParams a(Message message) {
            return HostResolverRequestClientReportResultParams
                    .a(new Decoder(message));
        }

        // Decodes an instance, or returns null for a null decoder.
        public static HostResolverRequestClientReportResultParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(c);
                HostResolverRequestClientReportResultParams result =
                        new HostResolverRequestClientReportResultParams(mainDataHeader.elementsOrVersion);

                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.a = decoder0.readInt(8);
                }

                if (mainDataHeader.elementsOrVersion >= 0) {

                    // Passes false as the nullable argument, so the addresses pointer is read as
                    // required.
                    result.b = AddressList.a(decoder0.readPointer(16, false));
                }

                return result;
            } finally {
                decoder0.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the fields at the same offsets the decoder reads: status at 8, then the
            // AddressList pointer at 16.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(d);
            encoder0.encode(this.a, 8);
            encoder0.encode(this.b, 16, false);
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
            final HostResolverRequestClientReportResultParams other = (HostResolverRequestClientReportResultParams) object;
            if (this.a != other.a) {
                return false;
            }
            // BindingsHelper.equals is used for the struct reference, while the int status is
            // compared directly.
            if (!BindingsHelper.equals(this.b, other.b)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Mixes in the class hash, then each field with multiplier 31, in the order status
            // then addresses.
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.a);
            result = 31 * result + BindingsHelper.hashCode(this.b);
            return result;
        }

    }

}
