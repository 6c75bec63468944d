/*
 * Connects the SslPrivateKey interface to Mojo messages. The Proxy turns a sign call into a
 * request, and the Stub turns an incoming request into a call on the implementation.
 * SslPrivateKeySignParams carries the arguments and SslPrivateKeySignResponseParams carries the
 * reply, each with matching encode and decode steps. On the calling side,
 * SslPrivateKeySignResponseParamsForwardToCallback decodes the reply and hands it to the caller's
 * callback. On the serving side, SslPrivateKeySignResponseParamsProxyToResponder encodes the
 * implementation's answer and sends it back under the requestId it was built with. MANAGER builds
 * proxies and stubs and names the interface for control messages.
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
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class SslPrivateKey_Internal {

    /**
     * Shared factory: both Stub methods pass it to InterfaceControlMessagesHelper, and its string
     * method returns the interface name.
     */
    public static final Interface.Manager<SslPrivateKey, SslPrivateKey.Proxy> MANAGER = new Interface
            .Manager<SslPrivateKey, SslPrivateKey.Proxy>() {
        @Override
        public Proxy b(
                Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Interface.Stub a(Core core, SslPrivateKey impl) {
            return new Stub(core, impl);
        }

        @Override
        public SslPrivateKey[] b(int size) {
            return new SslPrivateKey[size];
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            return "network::mojom::SSLPrivateKey";
        }
    };

    /**
     * Arguments of sign as a 24-byte struct with one version; algorithm is encoded under the
     * number 8 and input under 16, and decode must read them under the same numbers.
     */
    static final class SslPrivateKeySignParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
                new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public short algorithm;
        public byte[] input;

        /**
         * Takes the version from the decoded header, so a decoded instance keeps the sender's
         * version, while the public constructor always uses 0.
         */
        private SslPrivateKeySignParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SslPrivateKeySignParams() {
            this(0);
        }

        public static SslPrivateKeySignParams decode(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder, otherwise builds the struct from the header matched
         * against VERSION_ARRAY; the finally block makes the closing call on decoder0 run even
         * when a read throws, pairing it with the opening call above.
         */
        public static SslPrivateKeySignParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);

                SslPrivateKeySignParams result = new SslPrivateKeySignParams(
                        mainDataHeader.b
                        );
                // Both fields belong to version 0, so any version of 0 or more fills both of them.
                if (mainDataHeader.b >= 0) {
                    result.algorithm = decoder0.d(8);
                }
                if (mainDataHeader.b >= 0) {

                    result.input = decoder0.b(16, 0, -1);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the fields under the same numbers that decode reads; changing the numbers on
            // one side alone makes the two sides disagree.
            Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            encoder0.a(algorithm, 8);

            encoder0.a(input, 16, 0, -1);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            // Requires an exact class match, so this struct equals only another
            // SslPrivateKeySignParams with the same algorithm and byte-for-byte equal input;
            // Arrays.equals also treats two null arrays as equal.
            if (getClass() != object.getClass()) {
                return false;
            }
            SslPrivateKeySignParams other = (SslPrivateKeySignParams) object;
            if (algorithm != other.algorithm) {
                return false;
            }

            if (!java.util.Arrays.equals(this.input, other.input)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Starts from 1, then folds in the class hash and both fields with multiplier 31; it
            // uses the same fields as equals, so equal structs hash alike, and Arrays.hashCode
            // hashes input by content.
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(algorithm);
            result = 31 * result + java.util.Arrays.hashCode(input);
            return result;
        }
    }

    /**
     * Reply of sign, laid out like the request: netError under the number 8 and signature under 16
     * in a 24-byte struct.
     */
    static final class SslPrivateKeySignResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
                new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int netError;
        public byte[] signature;

        private SslPrivateKeySignResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public SslPrivateKeySignResponseParams() {
            this(0);
        }

        public static SslPrivateKeySignResponseParams decode(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Mirrors the request decoder: a null decoder gives null, each field is read for any
         * version of 0 or more, and the finally block pairs the closing call with the opening one.
         */
        public static SslPrivateKeySignResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);

                SslPrivateKeySignResponseParams result = new SslPrivateKeySignResponseParams(
                        mainDataHeader.b
                        );
                if (mainDataHeader.b >= 0) {
                    result.netError = decoder0.e(8);
                }
                if (mainDataHeader.b >= 0) {

                    result.signature = decoder0.b(16, 0, -1);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            encoder0.a(netError, 8);

            encoder0.a(signature, 16, 0, -1);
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
            SslPrivateKeySignResponseParams other = (SslPrivateKeySignResponseParams) object;
            if (netError != other.netError) {
                return false;
            }

            if (!java.util.Arrays.equals(this.signature, other.signature)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(netError);
            result = 31 * result + java.util.Arrays.hashCode(signature);
            return result;
        }
    }

    /**
     * Given to the implementation as its SignResponse; calling it encodes netError and signature
     * into a reply and hands it to messageReceiver with the requestId taken from the incoming
     * request.
     */
    static class SslPrivateKeySignResponseParamsProxyToResponder
            implements SslPrivateKey.SignResponse {

        private final Core core;
        private final MessageReceiver messageReceiver;
        private final long requestId;

        SslPrivateKeySignResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        /**
         * Assigning netError unboxes it, so a null Integer throws NullPointerException before
         * anything is sent.
         */
        @Override
        public void a(Integer netError, byte[] signature) {
            SslPrivateKeySignResponseParams _response = new SslPrivateKeySignResponseParams();
            _response.netError = netError;
            _response.signature = signature;
            // Flag 2 marks the message as a response.
            ServiceMessage _result = _response.a(core,
                    new MessageHeader(0,
                            2,
                            requestId));
            messageReceiver.a(_result);
        }

    }

    /**
     * Registered with the outgoing sign request on the calling side; when the reply message
     * arrives, it decodes it and passes both fields to the caller's callback.
     */
    static class SslPrivateKeySignResponseParamsForwardToCallback
            extends SideEffectFreeCloseable
            implements MessageReceiver {

        private final SslPrivateKey.SignResponse callback;

        SslPrivateKeySignResponseParamsForwardToCallback(
                SslPrivateKey.SignResponse callback) {
            this.callback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Only accept a response to method 0.
                if (!messageWithHeader.d().a(0, 2)) {
                    return false;
                }
                SslPrivateKeySignResponseParams response =
                   SslPrivateKeySignResponseParams.decode(messageWithHeader.e());

                callback.a(response.netError, response.signature);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Caller-side implementation: each sign call fills a fresh request struct and sends it with a
     * forwarder that will deliver the reply to callback.
     */
    static final class Proxy
            extends Interface.AbstractProxy
            implements SslPrivateKey.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void sign(short algorithm, byte[] input, SignResponse callback) {
            SslPrivateKeySignParams _message = new SslPrivateKeySignParams();
            _message.algorithm = algorithm;
            _message.input = input;

            // Flag 1 marks the message as expecting a response.
            e().a().a(_message.a(
                    e().b(),
                    new MessageHeader(
                        0,
                        1,
                        0L
                        )),
                   new SslPrivateKeySignResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Serving-side dispatcher: messages without a responder reach a(Message) and messages with one
     * reach a(Message, MessageReceiver); sign is handled only in the second, since it needs a
     * reply.
     */
    static final class Stub extends Interface.Stub<SslPrivateKey> {

        Stub(Core core, SslPrivateKey impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Messages that fail the header check with 0 are refused; only control message -2
                // is handled here, so a sign request arriving on this path returns false.
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    // Interface control message.
                    case -2: {
                        return InterfaceControlMessagesHelper.a(MANAGER, messageWithHeader);
                    }
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Decoding errors are printed to standard error and reported as not handled, not
                // thrown.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {

                    // Control message that expects a reply, answered through responder.
                    case -1: {
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(
                                this.a(), MANAGER, messageWithHeader, responder);
                    }
                    // Method sign.
                    case 0: {

                        // The value of header.e() becomes the wrapper's requestId, so the
                        // implementation's reply is sent back under this request's header value.
                        SslPrivateKeySignParams data =
                                SslPrivateKeySignParams.decode(messageWithHeader.e());
                        b().sign(data.algorithm, data.input, new SslPrivateKeySignResponseParamsProxyToResponder(a(), responder, header.e()));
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
    }
}
