/*
 * Implements the wire format for the five MediaDrmStorage calls. On the caller side, Proxy turns
 * each call into a params struct serialized under ordinal 0 to 4 with the expects-response flag.
 * It pairs that request with a ForwardToCallback receiver, which decodes the matching reply and
 * passes its single value to the caller's callback. On the service side, Stub.acceptWithResponder
 * reads the ordinal, decodes the params and calls the implementation with a ProxyToResponder,
 * which sends the answer back under the same ordinal and the original request id. The ordinal
 * constants and each struct's field offsets are shared by both sides, so encode and decode must
 * agree for every message.
 */
package org.chromium.media.mojom;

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
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.common.mojom.UnguessableToken;
import org.chromium.mojo.system.Core;

class MediaDrmStorage_Internal {

    /**
     * Factory the bindings use to wrap a pipe endpoint: buildProxy gives callers the sending side
     * and buildStub wraps a local implementation, and both Stub dispatch methods also hand it to
     * the interface-control helper.
     */
    public static final Interface.Manager<MediaDrmStorage, MediaDrmStorage.Proxy> manager = new Interface.Manager<MediaDrmStorage, MediaDrmStorage.Proxy>() {
        @Override
        public String getName() {
            // Interface name reported through the manager; it is the string the peer must use for
            // this interface.
            return "media::mojom::MediaDrmStorage";
        }

        @Override
        public int getVersion() {
            // Interface version 0, consistent with every params struct below listing only a
            // version-0 header in its VERSION_ARRAY.
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, MediaDrmStorage impl) {
            return new Stub(core, impl);
        }

        // Lets generic binding code create a typed array of this interface without reflection.
        @Override
        public MediaDrmStorage[] buildArray(int size) {
            return new MediaDrmStorage[size];
        }
    };

    /**
     * Message type ordinals, one per method in declaration order. The Proxy writes them into
     * request headers, the Stub switches on them, and each ForwardToCallback requires the same
     * value in the reply, so all three must stay in step.
     */
    private static final int MESSAGE_0_ORDINAL = 0;
    private static final int MESSAGE_1_ORDINAL = 1;
    private static final int MESSAGE_2_ORDINAL = 2;
    private static final int MESSAGE_3_ORDINAL = 3;
    private static final int MESSAGE_4_ORDINAL = 4;

    /**
     * Caller-side implementation: each method fills a fresh params struct, serializes it with a
     * header built from the shared Core, and hands it to the receiver together with the adapter
     * that will consume the reply.
     */
    static final class Proxy extends Interface.AbstractProxy implements MediaDrmStorage.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void initialize(InitializeResponse callback) {
            // The request has no fields, but it is still sent so that the header carries ordinal 0
            // and the response flag.
            MediaDrmStorageInitializeParams _message = new MediaDrmStorageInitializeParams();
            // The expects-response flag makes the Stub route this through acceptWithResponder;
            // without it the message would reach Stub.accept, which handles no method ordinals and
            // returns false.
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MESSAGE_0_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new MediaDrmStorageInitializeResponseParamsForwardToCallback(callback));
        }

        @Override
        public void provision(OnProvisionedResponse callback) {
            // Same shape as initialize but under ordinal 1; the reply's boolean reaches an
            // OnProvisionedResponse callback.
            MediaDrmStorageProvisionParams _message = new MediaDrmStorageProvisionParams();
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MESSAGE_1_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new MediaDrmStorageProvisionResponseParamsForwardToCallback(callback));
        }

        @Override
        public void savePersistentSession(String emeSessionId, SessionData sessionData, SavePersistentSessionResponse callback) {
            // The session id and data are stored by reference in the params and read only when
            // serializeWithHeader runs; encode marks both fields as nullable, so null values are
            // accepted.
            MediaDrmStorageSavePersistentSessionParams _message = new MediaDrmStorageSavePersistentSessionParams();
            _message.emeSessionId = emeSessionId;
            _message.sessionData = sessionData;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MESSAGE_2_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new MediaDrmStorageSavePersistentSessionResponseParamsForwardToCallback(callback));
        }

        @Override
        public void loadPersistentSession(String emeSessionId, LoadPersistentSessionResponse callback) {
            // Only the session id travels; the reply is expected to carry a SessionData that may
            // be null, since its decoder reads the pointer as nullable.
            MediaDrmStorageLoadPersistentSessionParams _message = new MediaDrmStorageLoadPersistentSessionParams();
            _message.emeSessionId = emeSessionId;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MESSAGE_3_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new MediaDrmStorageLoadPersistentSessionResponseParamsForwardToCallback(callback));
        }

        @Override
        public void removePersistentSession(String emeSessionId, RemovePersistentSessionResponse callback) {
            // Ordinal 4 request carrying only the session id; the reply is a single boolean.
            MediaDrmStorageRemovePersistentSessionParams _message = new MediaDrmStorageRemovePersistentSessionParams();
            _message.emeSessionId = emeSessionId;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MESSAGE_4_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new MediaDrmStorageRemovePersistentSessionResponseParamsForwardToCallback(callback));
        }

    }

    /**
     * Service-side dispatcher around a MediaDrmStorage implementation. It validates each incoming
     * header, decodes the params for that ordinal and invokes the implementation with a responder
     * that will send the answer back.
     */
    static final class Stub extends Interface.Stub<MediaDrmStorage> {

        Stub(Core core, MediaDrmStorage impl) {
            super(core, impl);
        }

        /**
         * Handles messages that expect no reply. All five methods here require a reply, so only
         * the control message of type -2 is accepted and anything else returns false.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Validation against NO_FLAG makes this path reject headers carrying the
                // expects-response flag, so method requests cannot be run here without a
                // responder.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    case -2:
                        // Control message for the pipe itself rather than an interface method; the
                        // helper receives the manager to answer it.
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(manager, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    case -1:
                        // Control request that needs a reply; the helper answers through the same
                        // receiver.
                        return InterfaceControlMessagesHelper.handleRun(getCore(), manager, messageWithHeader, receiver);
                    case MESSAGE_0_ORDINAL: {
                        // The params are decoded even though the struct is empty, so a header that
                        // fails size or version validation is rejected before the implementation
                        // runs.
                        MediaDrmStorageInitializeParams data = MediaDrmStorageInitializeParams.deserialize(messageWithHeader.getPayload());
                        // The header's request id is captured in the responder, so the eventual
                        // reply is tagged to match this request.
                        getImpl().initialize(new MediaDrmStorageInitializeResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case MESSAGE_1_ORDINAL: {
                        MediaDrmStorageProvisionParams data = MediaDrmStorageProvisionParams.deserialize(messageWithHeader.getPayload());
                        getImpl().provision(new MediaDrmStorageProvisionResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case MESSAGE_2_ORDINAL: {
                        // Both decoded fields go straight to the implementation and may be null,
                        // because the decoder reads them as nullable.
                        MediaDrmStorageSavePersistentSessionParams data = MediaDrmStorageSavePersistentSessionParams.deserialize(messageWithHeader.getPayload());
                        getImpl().savePersistentSession(data.emeSessionId, data.sessionData, new MediaDrmStorageSavePersistentSessionResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case MESSAGE_3_ORDINAL: {
                        // A malformed session id string fails here during decoding, before
                        // loadPersistentSession is reached.
                        MediaDrmStorageLoadPersistentSessionParams data = MediaDrmStorageLoadPersistentSessionParams.deserialize(messageWithHeader.getPayload());
                        getImpl().loadPersistentSession(data.emeSessionId, new MediaDrmStorageLoadPersistentSessionResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case MESSAGE_4_ORDINAL: {
                        MediaDrmStorageRemovePersistentSessionParams data = MediaDrmStorageRemovePersistentSessionParams.deserialize(messageWithHeader.getPayload());
                        getImpl().removePersistentSession(data.emeSessionId, new MediaDrmStorageRemovePersistentSessionResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    // Unknown ordinals are rejected rather than ignored, which signals a protocol
                    // mismatch to the caller of accept.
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
     * Empty request struct for initialize. Its 8 bytes are just the data header, so only the size
     * and version are checked on decode.
     */
    static final class MediaDrmStorageInitializeParams extends Struct {
        private static final int STRUCT_SIZE = 8;
        /**
         * The only accepted layout is size 8, version 0; readAndValidateDataHeader checks incoming
         * headers against this array.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * The private constructor records the version read from the wire, while the public one
         * always builds version 0 for sending.
         */
        private MediaDrmStorageInitializeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public MediaDrmStorageInitializeParams() {
            this(0);
        }

        public static MediaDrmStorageInitializeParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder yields null instead of throwing. Otherwise the stack depth is raised for
         * this nested read and lowered in finally, so the counter stays balanced even when header
         * validation throws.
         */
        public static MediaDrmStorageInitializeParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                // The decoded version is kept on the struct. With only version 0 listed, any
                // header that passes validation yields 0 here.
                MediaDrmStorageInitializeParams result = new MediaDrmStorageInitializeParams(mainDataHeader.elementsOrVersion);
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes only the header at the data offset; there are no fields to follow.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        /**
         * With no fields, any two instances of this class compare equal.
         */
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash depends only on the class, which is consistent with equals treating all
            // instances alike.
            int result = 31 + getClass().hashCode();
            return result;
        }
    }

    /**
     * Reply struct for initialize: 16 bytes, made of the 8-byte header plus one 8-byte pointer
     * slot for the token.
     */
    static final class MediaDrmStorageInitializeResponseParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        /**
         * Token returned by initialize; it may be null on both encode and decode.
         */
        public UnguessableToken arg0;

        private MediaDrmStorageInitializeResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public MediaDrmStorageInitializeResponseParams() {
            this(0);
        }

        public static MediaDrmStorageInitializeResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static MediaDrmStorageInitializeResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                MediaDrmStorageInitializeResponseParams result = new MediaDrmStorageInitializeResponseParams(mainDataHeader.elementsOrVersion);
                // The field exists since version 0, so any validated header reads it; the check
                // follows the pattern a later version would extend.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Reads the nullable pointer at offset 8, right after the header; encode
                    // writes the token at the same offset.
                    result.arg0 = UnguessableToken.a(decoder.readPointer(8, true));
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Offset and nullability must match the decode above, or the peer would read the token
            // from the wrong slot.
            encoder0.encode(this.arg0, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaDrmStorageInitializeResponseParams other = (MediaDrmStorageInitializeResponseParams) object;
            // Field equality is delegated to BindingsHelper rather than calling equals on the
            // token directly.
            if (!BindingsHelper.equals(this.arg0, other.arg0)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // Standard 31-multiplier combine. With class hash h and field hash f, the result is
            // 31*(31+h)+f.
            result = 31 * result + BindingsHelper.hashCode(this.arg0);
            return result;
        }
    }

    /**
     * Caller-side receiver for the initialize reply. It checks the reply header, decodes the
     * response and passes its token to the caller's callback.
     */
    static class MediaDrmStorageInitializeResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final MediaDrmStorage.InitializeResponse mCallback;

        MediaDrmStorageInitializeResponseParamsForwardToCallback(MediaDrmStorage.InitializeResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Only a response-flagged message with ordinal 0 is accepted; any other header
                // returns false and the callback is not invoked.
                if (!messageWithHeader.getHeader().validateHeader(MESSAGE_0_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                MediaDrmStorageInitializeResponseParams response = MediaDrmStorageInitializeResponseParams.deserialize(messageWithHeader.getPayload());
                // The token is passed through as decoded and may be null.
                mCallback.call(response.arg0);
                return true;
            } catch (DeserializationException e) {
                // Unlike the Stub, a decoding failure here is not printed; it returns false and
                // the callback never fires.
                return false;
            }
        }
    }

    /**
     * Service-side responder for initialize. It keeps the Core, the reply receiver and the request
     * id from the Stub until the implementation answers.
     */
    static class MediaDrmStorageInitializeResponseParamsProxyToResponder implements MediaDrmStorage.InitializeResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        MediaDrmStorageInitializeResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * Wraps the implementation's token in a response struct and sends it under ordinal 0 with
         * the response flag and the stored request id, so the caller's ForwardToCallback accepts
         * it.
         */
        @Override
        public void call(UnguessableToken arg0) {
            MediaDrmStorageInitializeResponseParams response = new MediaDrmStorageInitializeResponseParams();
            response.arg0 = arg0;
            // The boolean result of accept is not checked, so a failed send is not reported back
            // to the implementation.
            mMessageReceiver.accept(response.serializeWithHeader(mCore,
                    new MessageHeader(MESSAGE_0_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }
    }

    /**
     * Empty request for provision, laid out and checked exactly like the initialize params: 8
     * bytes of header, version 0 only.
     */
    static final class MediaDrmStorageProvisionParams extends Struct {
        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private MediaDrmStorageProvisionParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public MediaDrmStorageProvisionParams() {
            this(0);
        }

        public static MediaDrmStorageProvisionParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Only validates the header and records the version, since there is no payload to read.
         */
        public static MediaDrmStorageProvisionParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                MediaDrmStorageProvisionParams result = new MediaDrmStorageProvisionParams(mainDataHeader.elementsOrVersion);
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writing just the header is enough because the struct has no fields.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        /**
         * Field-free, so equality reduces to both objects having the same class.
         */
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            return result;
        }
    }

    /**
     * Provision reply: the 8-byte header plus one byte for the boolean, padded out to 16 bytes in
     * total.
     */
    static final class MediaDrmStorageProvisionResponseParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public boolean arg0;

        private MediaDrmStorageProvisionResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public MediaDrmStorageProvisionResponseParams() {
            this(0);
        }

        public static MediaDrmStorageProvisionResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static MediaDrmStorageProvisionResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                MediaDrmStorageProvisionResponseParams result = new MediaDrmStorageProvisionResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Reads bit 0 of the byte at offset 8; encode sets the same bit, so both
                    // position arguments must change together.
                    result.arg0 = decoder.readBoolean(8, 0);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Mirrors the decode position: byte offset 8, bit 0.
            encoder0.encode(this.arg0, 8, 0);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaDrmStorageProvisionResponseParams other = (MediaDrmStorageProvisionResponseParams) object;
            // Compared as a primitive, so no helper is needed for equality.
            if (this.arg0 != other.arg0) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // With class hash h, the result is 31*(31+h) plus BindingsHelper's hash of the
            // boolean.
            result = 31 * result + BindingsHelper.hashCode(this.arg0);
            return result;
        }
    }

    /**
     * Caller-side receiver for the provision reply, requiring ordinal 1 with the response flag
     * before delivering the boolean.
     */
    static class MediaDrmStorageProvisionResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final MediaDrmStorage.OnProvisionedResponse mCallback;

        MediaDrmStorageProvisionResponseParamsForwardToCallback(MediaDrmStorage.OnProvisionedResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                if (!messageWithHeader.getHeader().validateHeader(MESSAGE_1_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                MediaDrmStorageProvisionResponseParams response = MediaDrmStorageProvisionResponseParams.deserialize(messageWithHeader.getPayload());
                // The decoded primitive is boxed into the callback's Boolean parameter.
                mCallback.call(response.arg0);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Service-side responder for provision, holding the request id captured by the Stub for
     * ordinal 1.
     */
    static class MediaDrmStorageProvisionResponseParamsProxyToResponder implements MediaDrmStorage.OnProvisionedResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        MediaDrmStorageProvisionResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * arg0 must be non-null, because assigning it to the primitive field unboxes it.
         */
        @Override
        public void call(Boolean arg0) {
            MediaDrmStorageProvisionResponseParams response = new MediaDrmStorageProvisionResponseParams();
            response.arg0 = arg0;
            // Sent under ordinal 1 with the response flag so that the caller's provision receiver
            // accepts it.
            mMessageReceiver.accept(response.serializeWithHeader(mCore,
                    new MessageHeader(MESSAGE_1_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }
    }

    /**
     * Save request: 24 bytes, made of the 8-byte header, the session id string pointer at offset 8
     * and the SessionData pointer at offset 16.
     */
    static final class MediaDrmStorageSavePersistentSessionParams extends Struct {
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String emeSessionId;
        public SessionData sessionData;

        private MediaDrmStorageSavePersistentSessionParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public MediaDrmStorageSavePersistentSessionParams() {
            this(0);
        }

        public static MediaDrmStorageSavePersistentSessionParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static MediaDrmStorageSavePersistentSessionParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                MediaDrmStorageSavePersistentSessionParams result = new MediaDrmStorageSavePersistentSessionParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // A nullable string at offset 8; a null id decodes as null rather than
                    // failing.
                    result.emeSessionId = decoder.readString(8, true);
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // A nullable pointer at offset 16, placed after the string slot. The nested
                    // decode receives only the pointed-to data.
                    result.sessionData = SessionData.a(decoder.readPointer(16, true));
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Field order and offsets must match decode exactly: string at 8, session data at 16.
            encoder0.encode(this.emeSessionId, 8, true);
            encoder0.encode(this.sessionData, 16, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaDrmStorageSavePersistentSessionParams other = (MediaDrmStorageSavePersistentSessionParams) object;
            // Both fields must match, each compared through BindingsHelper.
            if (!BindingsHelper.equals(this.emeSessionId, other.emeSessionId)) {
                return false;
            }
            if (!BindingsHelper.equals(this.sessionData, other.sessionData)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // Fields fold in declaration order, so the result is 31*(31*(31+h)+idHash)+dataHash.
            result = 31 * result + BindingsHelper.hashCode(this.emeSessionId);
            result = 31 * result + BindingsHelper.hashCode(this.sessionData);
            return result;
        }
    }

    /**
     * Save reply: one boolean in a 16-byte struct, with the same layout as the provision reply.
     */
    static final class MediaDrmStorageSavePersistentSessionResponseParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public boolean arg0;

        private MediaDrmStorageSavePersistentSessionResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public MediaDrmStorageSavePersistentSessionResponseParams() {
            this(0);
        }

        public static MediaDrmStorageSavePersistentSessionResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static MediaDrmStorageSavePersistentSessionResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                MediaDrmStorageSavePersistentSessionResponseParams result = new MediaDrmStorageSavePersistentSessionResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The same bit position as provision, byte offset 8 bit 0, under this struct's
                    // own header check.
                    result.arg0 = decoder.readBoolean(8, 0);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.arg0, 8, 0);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaDrmStorageSavePersistentSessionResponseParams other = (MediaDrmStorageSavePersistentSessionResponseParams) object;
            if (this.arg0 != other.arg0) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.arg0);
            return result;
        }
    }

    /**
     * Caller-side receiver for the save reply, tied to ordinal 2; a reply with another ordinal or
     * without the response flag is refused.
     */
    static class MediaDrmStorageSavePersistentSessionResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final MediaDrmStorage.SavePersistentSessionResponse mCallback;

        MediaDrmStorageSavePersistentSessionResponseParamsForwardToCallback(MediaDrmStorage.SavePersistentSessionResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                if (!messageWithHeader.getHeader().validateHeader(MESSAGE_2_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                MediaDrmStorageSavePersistentSessionResponseParams response = MediaDrmStorageSavePersistentSessionResponseParams.deserialize(messageWithHeader.getPayload());
                // Delivers the decoded success flag to the caller's SavePersistentSessionResponse.
                mCallback.call(response.arg0);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Service-side responder for savePersistentSession, carrying the request id from the Stub so
     * the reply pairs with the original save.
     */
    static class MediaDrmStorageSavePersistentSessionResponseParamsProxyToResponder implements MediaDrmStorage.SavePersistentSessionResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        MediaDrmStorageSavePersistentSessionResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * The Boolean must be non-null, since it is unboxed into the response field before
         * serialization.
         */
        @Override
        public void call(Boolean arg0) {
            MediaDrmStorageSavePersistentSessionResponseParams response = new MediaDrmStorageSavePersistentSessionResponseParams();
            response.arg0 = arg0;
            mMessageReceiver.accept(response.serializeWithHeader(mCore,
                    new MessageHeader(MESSAGE_2_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }
    }

    /**
     * Load request: 16 bytes, made of the header plus the nullable session id pointer at offset 8.
     */
    static final class MediaDrmStorageLoadPersistentSessionParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String emeSessionId;

        private MediaDrmStorageLoadPersistentSessionParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public MediaDrmStorageLoadPersistentSessionParams() {
            this(0);
        }

        public static MediaDrmStorageLoadPersistentSessionParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static MediaDrmStorageLoadPersistentSessionParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                MediaDrmStorageLoadPersistentSessionParams result = new MediaDrmStorageLoadPersistentSessionParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The string is read as nullable, so the implementation may receive a null
                    // session id.
                    result.emeSessionId = decoder.readString(8, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Written at the same offset and nullability as the decode reads it.
            encoder0.encode(this.emeSessionId, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaDrmStorageLoadPersistentSessionParams other = (MediaDrmStorageLoadPersistentSessionParams) object;
            if (!BindingsHelper.equals(this.emeSessionId, other.emeSessionId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.emeSessionId);
            return result;
        }
    }

    /**
     * Load reply: the header plus one nullable SessionData pointer at offset 8, 16 bytes in total.
     */
    static final class MediaDrmStorageLoadPersistentSessionResponseParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public SessionData arg0;

        private MediaDrmStorageLoadPersistentSessionResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public MediaDrmStorageLoadPersistentSessionResponseParams() {
            this(0);
        }

        public static MediaDrmStorageLoadPersistentSessionResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static MediaDrmStorageLoadPersistentSessionResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                MediaDrmStorageLoadPersistentSessionResponseParams result = new MediaDrmStorageLoadPersistentSessionResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // A null pointer here gives a null arg0, so callers of loadPersistentSession
                    // must handle a missing session.
                    result.arg0 = SessionData.a(decoder.readPointer(8, true));
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Encodes the session data as a nullable pointer at offset 8, matching the decode.
            encoder0.encode(this.arg0, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaDrmStorageLoadPersistentSessionResponseParams other = (MediaDrmStorageLoadPersistentSessionResponseParams) object;
            // Session data equality is delegated to BindingsHelper instead of calling equals
            // directly.
            if (!BindingsHelper.equals(this.arg0, other.arg0)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.arg0);
            return result;
        }
    }

    /**
     * Caller-side receiver for the load reply, accepting only ordinal 3 with the response flag.
     */
    static class MediaDrmStorageLoadPersistentSessionResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final MediaDrmStorage.LoadPersistentSessionResponse mCallback;

        MediaDrmStorageLoadPersistentSessionResponseParamsForwardToCallback(MediaDrmStorage.LoadPersistentSessionResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                if (!messageWithHeader.getHeader().validateHeader(MESSAGE_3_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                MediaDrmStorageLoadPersistentSessionResponseParams response = MediaDrmStorageLoadPersistentSessionResponseParams.deserialize(messageWithHeader.getPayload());
                // The callback receives whatever SessionData was decoded, including null.
                mCallback.call(response.arg0);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Service-side responder for loadPersistentSession; it keeps the Core so the reply is
     * serialized with the same handle support as requests.
     */
    static class MediaDrmStorageLoadPersistentSessionResponseParamsProxyToResponder implements MediaDrmStorage.LoadPersistentSessionResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        MediaDrmStorageLoadPersistentSessionResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * Packs the SessionData, possibly null, into the reply struct and sends it tagged with
         * ordinal 3 and the stored request id.
         */
        @Override
        public void call(SessionData arg0) {
            MediaDrmStorageLoadPersistentSessionResponseParams response = new MediaDrmStorageLoadPersistentSessionResponseParams();
            response.arg0 = arg0;
            mMessageReceiver.accept(response.serializeWithHeader(mCore,
                    new MessageHeader(MESSAGE_3_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }
    }

    /**
     * Remove request: identical layout to the load request, the header plus the session id pointer
     * at offset 8, but dispatched under ordinal 4.
     */
    static final class MediaDrmStorageRemovePersistentSessionParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String emeSessionId;

        private MediaDrmStorageRemovePersistentSessionParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public MediaDrmStorageRemovePersistentSessionParams() {
            this(0);
        }

        public static MediaDrmStorageRemovePersistentSessionParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static MediaDrmStorageRemovePersistentSessionParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                MediaDrmStorageRemovePersistentSessionParams result = new MediaDrmStorageRemovePersistentSessionParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The nullable read means a missing id decodes successfully as null.
                    result.emeSessionId = decoder.readString(8, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Offset 8 and nullable, kept in step with decode.
            encoder0.encode(this.emeSessionId, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaDrmStorageRemovePersistentSessionParams other = (MediaDrmStorageRemovePersistentSessionParams) object;
            // The single field decides equality.
            if (!BindingsHelper.equals(this.emeSessionId, other.emeSessionId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // Result is 31*(31+h) plus the id's hash, where h is the class hash.
            result = 31 * result + BindingsHelper.hashCode(this.emeSessionId);
            return result;
        }
    }

    /**
     * Remove reply: one boolean at byte 8 bit 0 in a 16-byte struct.
     */
    static final class MediaDrmStorageRemovePersistentSessionResponseParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public boolean arg0;

        private MediaDrmStorageRemovePersistentSessionResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public MediaDrmStorageRemovePersistentSessionResponseParams() {
            this(0);
        }

        public static MediaDrmStorageRemovePersistentSessionResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static MediaDrmStorageRemovePersistentSessionResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                MediaDrmStorageRemovePersistentSessionResponseParams result = new MediaDrmStorageRemovePersistentSessionResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Same bit position as the other boolean replies; only the header check and
                    // the class differ.
                    result.arg0 = decoder.readBoolean(8, 0);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Must stay at byte offset 8, bit 0, to match decode.
            encoder0.encode(this.arg0, 8, 0);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaDrmStorageRemovePersistentSessionResponseParams other = (MediaDrmStorageRemovePersistentSessionResponseParams) object;
            // Primitive comparison of the single flag.
            if (this.arg0 != other.arg0) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.arg0);
            return result;
        }
    }

    /**
     * Caller-side receiver for the remove reply, accepting only ordinal 4; on a header mismatch or
     * decode failure the callback does not fire.
     */
    static class MediaDrmStorageRemovePersistentSessionResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final MediaDrmStorage.RemovePersistentSessionResponse mCallback;

        MediaDrmStorageRemovePersistentSessionResponseParamsForwardToCallback(MediaDrmStorage.RemovePersistentSessionResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                if (!messageWithHeader.getHeader().validateHeader(MESSAGE_4_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                MediaDrmStorageRemovePersistentSessionResponseParams response = MediaDrmStorageRemovePersistentSessionResponseParams.deserialize(messageWithHeader.getPayload());
                // Passes the decoded flag to the caller's RemovePersistentSessionResponse.
                mCallback.call(response.arg0);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Service-side responder for removePersistentSession, bound to one request id captured when
     * the Stub dispatched the call.
     */
    static class MediaDrmStorageRemovePersistentSessionResponseParamsProxyToResponder implements MediaDrmStorage.RemovePersistentSessionResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        MediaDrmStorageRemovePersistentSessionResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * Unboxes arg0 into the response, so a null argument throws before anything is sent;
         * otherwise it sends under ordinal 4 with the response flag.
         */
        @Override
        public void call(Boolean arg0) {
            MediaDrmStorageRemovePersistentSessionResponseParams response = new MediaDrmStorageRemovePersistentSessionResponseParams();
            response.arg0 = arg0;
            mMessageReceiver.accept(response.serializeWithHeader(mCore,
                    new MessageHeader(MESSAGE_4_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }
    }

}
