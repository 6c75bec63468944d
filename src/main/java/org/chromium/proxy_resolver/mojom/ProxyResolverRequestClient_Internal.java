/*
 * Binding code for ProxyResolverRequestClient, which has four one-way calls. On the sending side
 * the Proxy packs each call's arguments into a Params struct and sends it with a header whose type
 * is that call's ordinal. On the receiving side the Stub switches on that type, decodes the
 * matching Params struct and invokes the same overload on the implementation. Both sides share
 * ordinals 0 to 3, so each ordinal must stay paired with the same Params class and overload.
 * Interface control messages -1 and -2 go to InterfaceControlMessagesHelper.
 */
package org.chromium.proxy_resolver.mojom;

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
import org.chromium.net.interfaces.HostResolverRequestClient;
import org.chromium.net.interfaces.HostResolverRequestInfo;

class ProxyResolverRequestClient_Internal {

    /**
     * getName returns the fully qualified mojom name and getVersion returns 0. buildProxy wraps an
     * outgoing receiver, and buildStub wraps an implementation. The Stub passes this same instance
     * to the control-message helpers.
     */
    public static final Interface.Manager<ProxyResolverRequestClient, ProxyResolverRequestClient.Proxy> a = new Interface.Manager<ProxyResolverRequestClient, ProxyResolverRequestClient.Proxy>() {
        @Override
        public String getName() {
            return "proxy_resolver::mojom::ProxyResolverRequestClient";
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
        public Stub buildStub(Core core, ProxyResolverRequestClient impl) {
            return new Stub(core, impl);
        }

        @Override
        public ProxyResolverRequestClient[] buildArray(int size) {
            return new ProxyResolverRequestClient[size];
        }
    };

    /**
     * Message types on the wire: the Proxy writes these into headers and the Stub's switch reads
     * them back, so each number must mean the same Params struct on both sides. For example, a
     * call with (int, String) goes out as type 0 and is decoded as
     * ProxyResolverRequestClientMessage0Params.
     */
    private static final int MESSAGE_0_ORDINAL = 0;
    private static final int MESSAGE_1_ORDINAL = 1;
    private static final int MESSAGE_2_ORDINAL = 2;
    private static final int MESSAGE_3_ORDINAL = 3;

    /**
     * Sending end: each method fills a new Params struct, serializes it with a header carrying
     * only the ordinal, and passes it to the message receiver's accept. No flag asks for a
     * response and no callback is kept, so every call here is fire-and-forget.
     */
    static final class Proxy extends Interface.AbstractProxy implements ProxyResolverRequestClient.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Sent as type 0; a null message is allowed because the field is encoded as nullable.
         */
        @Override
        public void a(int code, String message) {
            ProxyResolverRequestClientMessage0Params _message = new ProxyResolverRequestClientMessage0Params();
            _message.code = code;
            _message.message = message;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_0_ORDINAL)));
        }

        /**
         * Sent as type 1 with the result int and a nullable ProxyInfo pointer.
         */
        @Override
        public void a(int result, ProxyInfo proxyInfo) {
            ProxyResolverRequestClientMessage1Params _message = new ProxyResolverRequestClientMessage1Params();
            _message.result = result;
            _message.proxyInfo = proxyInfo;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_1_ORDINAL)));
        }

        /**
         * Type 2 carries the string alone, in a 16-byte struct.
         */
        @Override
        public void a(String message) {
            ProxyResolverRequestClientMessage2Params _message = new ProxyResolverRequestClientMessage2Params();
            _message.message = message;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_2_ORDINAL)));
        }

        /**
         * Type 3 carries the request info pointer and the client interface, both nullable.
         */
        @Override
        public void a(HostResolverRequestInfo requestInfo, HostResolverRequestClient requestClient) {
            ProxyResolverRequestClientMessage3Params _message = new ProxyResolverRequestClientMessage3Params();
            _message.requestInfo = requestInfo;
            _message.requestClient = requestClient;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_3_ORDINAL)));
        }

    }

    /**
     * Receiving end that dispatches decoded messages to the wrapped implementation. A return of
     * false reports the message as not handled, and true means the implementation was invoked.
     */
    static final class Stub extends Interface.Stub<ProxyResolverRequestClient> {

        Stub(Core core, ProxyResolverRequestClient impl) {
            super(core, impl);
        }

        /**
         * Handles messages without a response flag. The Proxy sends all four calls this way, and
         * unknown types return false.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // A header with a flag set, such as one expecting a response, is rejected here
                // before dispatch.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Control message -2, run or close pipe, goes to the helper with this
                    // interface's Manager.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(a, messageWithHeader);
                    // The payload is decoded before the implementation is called, so a malformed
                    // payload throws into the catch below and the implementation never sees it.
                    case MESSAGE_0_ORDINAL: {
                        ProxyResolverRequestClientMessage0Params data = ProxyResolverRequestClientMessage0Params.deserialize(messageWithHeader.getPayload());
                        // code and message are passed in field order to the (int, String)
                        // overload.
                        getImpl().a(data.code, data.message);
                        return true;
                    }
                    case MESSAGE_1_ORDINAL: {
                        ProxyResolverRequestClientMessage1Params data = ProxyResolverRequestClientMessage1Params.deserialize(messageWithHeader.getPayload());
                        // proxyInfo may be null here; the implementation receives whatever the
                        // payload held.
                        getImpl().a(data.result, data.proxyInfo);
                        return true;
                    }
                    case MESSAGE_2_ORDINAL: {
                        ProxyResolverRequestClientMessage2Params data = ProxyResolverRequestClientMessage2Params.deserialize(messageWithHeader.getPayload());
                        getImpl().a(data.message);
                        return true;
                    }
                    case MESSAGE_3_ORDINAL: {
                        ProxyResolverRequestClientMessage3Params data = ProxyResolverRequestClientMessage3Params.deserialize(messageWithHeader.getPayload());
                        // data.requestClient may be null, since the field was read as nullable.
                        getImpl().a(data.requestInfo, data.requestClient);
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Any decoding failure is printed to stderr and reported as not handled.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Only control message -1, run, may expect a response here. The Proxy sends all four calls
         * without the response flag, so a call ordinal arriving here falls to default and returns
         * false.
         */
        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Requires exactly the expects-response flag.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), a, messageWithHeader, receiver);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

    }

    /**
     * Arguments of call 0. The version 0 layout is the 8-byte header, the int code at byte 8 with
     * 4 bytes of padding, and the pointer to the string at byte 16, 24 bytes in total.
     */
    static final class ProxyResolverRequestClientMessage0Params extends Struct {
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int code;
        public String message;

        private ProxyResolverRequestClientMessage0Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ProxyResolverRequestClientMessage0Params() {
            this(0);
        }

        /**
         * Entry point for a message payload: wraps it in a Decoder and decodes from its start.
         */
        public static ProxyResolverRequestClientMessage0Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. readString with nullable true lets a null pointer
         * become a null message, and the finally block restores the stack depth even if a read
         * throws.
         */
        public static ProxyResolverRequestClientMessage0Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ProxyResolverRequestClientMessage0Params result = new ProxyResolverRequestClientMessage0Params(mainDataHeader.elementsOrVersion);
                // Each field is read only if the received version is at least the version that
                // added it, which is 0 for both fields.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.code = decoder.readInt(8);
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.message = decoder.readString(16, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the header, then code at 8 and the nullable string pointer at 16, matching
            // the offsets decode reads.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.code, 8);
            encoder0.encode(this.message, 16, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // Fields are compared in declaration order, the int directly and the string by value
            // through BindingsHelper.equals.
            ProxyResolverRequestClientMessage0Params other = (ProxyResolverRequestClientMessage0Params) object;
            if (this.code != other.code) {
                return false;
            }
            if (!BindingsHelper.equals(this.message, other.message)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // Each field is folded into the running hash: result = 31 * (31 * (31 + classHash) +
            // hash(code)) + hash(message), so equal objects give equal hashes.
            result = 31 * result + BindingsHelper.hashCode(this.code);
            result = 31 * result + BindingsHelper.hashCode(this.message);
            return result;
        }
    }

    /**
     * Arguments of call 1: the header, the int result at byte 8 and the pointer to a ProxyInfo at
     * 16, 24 bytes in all.
     */
    static final class ProxyResolverRequestClientMessage1Params extends Struct {
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int result;
        public ProxyInfo proxyInfo;

        private ProxyResolverRequestClientMessage1Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ProxyResolverRequestClientMessage1Params() {
            this(0);
        }

        public static ProxyResolverRequestClientMessage1Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ProxyResolverRequestClientMessage1Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ProxyResolverRequestClientMessage1Params result = new ProxyResolverRequestClientMessage1Params(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.result = decoder.readInt(8);
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The ProxyInfo pointer may be null. readPointer then gives a null decoder and
                    // ProxyInfo.decode returns null, leaving proxyInfo null.
                    result.proxyInfo = ProxyInfo.decode(decoder.readPointer(16, true));
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.result, 8);
            // Encodes the nested struct through its pointer at 16, with null allowed.
            encoder0.encode(this.proxyInfo, 16, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ProxyResolverRequestClientMessage1Params other = (ProxyResolverRequestClientMessage1Params) object;
            if (this.result != other.result) {
                return false;
            }
            if (!BindingsHelper.equals(this.proxyInfo, other.proxyInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // Same folding as the other Params structs, with result first and then proxyInfo.
            result = 31 * result + BindingsHelper.hashCode(this.result);
            result = 31 * result + BindingsHelper.hashCode(this.proxyInfo);
            return result;
        }
    }

    /**
     * Arguments of call 2: only a string pointer, which sits at byte 8, giving 16 bytes.
     */
    static final class ProxyResolverRequestClientMessage2Params extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String message;

        private ProxyResolverRequestClientMessage2Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ProxyResolverRequestClientMessage2Params() {
            this(0);
        }

        public static ProxyResolverRequestClientMessage2Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ProxyResolverRequestClientMessage2Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ProxyResolverRequestClientMessage2Params result = new ProxyResolverRequestClientMessage2Params(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The offset is 8 here, not 16, because there is no int before the string.
                    result.message = decoder.readString(8, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.message, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ProxyResolverRequestClientMessage2Params other = (ProxyResolverRequestClientMessage2Params) object;
            if (!BindingsHelper.equals(this.message, other.message)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // The hash is 31 * (31 + classHash) + hash(message).
            result = 31 * result + BindingsHelper.hashCode(this.message);
            return result;
        }
    }

    /**
     * Arguments of call 3: a nullable pointer to HostResolverRequestInfo at byte 8 and a nullable
     * HostResolverRequestClient interface at 16, 24 bytes in all. An interface field takes 8
     * bytes, a handle plus a version.
     */
    static final class ProxyResolverRequestClientMessage3Params extends Struct {
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public HostResolverRequestInfo requestInfo;
        public HostResolverRequestClient requestClient;

        private ProxyResolverRequestClientMessage3Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ProxyResolverRequestClientMessage3Params() {
            this(0);
        }

        public static ProxyResolverRequestClientMessage3Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ProxyResolverRequestClientMessage3Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ProxyResolverRequestClientMessage3Params result = new ProxyResolverRequestClientMessage3Params(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.requestInfo = HostResolverRequestInfo.a(decoder.readPointer(8, true));
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Reads the interface at offset 16 as nullable, so an absent client decodes to
                    // null. It uses the same HostResolverRequestClient.a that encode passes.
                    result.requestClient = decoder.readServiceInterface(16, true, HostResolverRequestClient.a);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Writes the request info pointer at 8 and the client interface at 16, the offsets
            // decode reads.
            encoder0.encode(this.requestInfo, 8, true);
            encoder0.encode(this.requestClient, 16, true, HostResolverRequestClient.a);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ProxyResolverRequestClientMessage3Params other = (ProxyResolverRequestClientMessage3Params) object;
            if (!BindingsHelper.equals(this.requestInfo, other.requestInfo)) {
                return false;
            }
            if (!BindingsHelper.equals(this.requestClient, other.requestClient)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // Folds requestInfo and then requestClient into the hash, in the same order that
            // equals compares them.
            result = 31 * result + BindingsHelper.hashCode(this.requestInfo);
            result = 31 * result + BindingsHelper.hashCode(this.requestClient);
            return result;
        }
    }

}
