/*
 * Implements message transport for the PlatformVerification interface. On the calling side, Proxy
 * packs the arguments into a params struct, serializes it with a message header, and registers a
 * ForwardToCallback receiver that decodes the reply and invokes the user callback. On the serving
 * side, Stub decodes each incoming request by its message type, calls the implementation, and
 * hands it a ProxyToResponder that serializes the result back under the original request id. Both
 * sides must agree on the numbers: challengePlatform uses type 0 and getStorageId uses type 1,
 * requests carry flag 1, and replies carry flag 2.
 */
package org.chromium.media.mojom;

import java.util.Arrays;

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
import org.chromium.mojo.system.Core;

class PlatformVerification_Internal {
    /**
     * Shared factory for the interface: it reports the interface name and version 0, and the build
     * methods delegate to the typed newProxy, newStub and newArray helpers.
     */
    public static final Interface.Manager<PlatformVerification, PlatformVerification.Proxy> MANAGER = new Interface.Manager() {
        @Override
        public String getName() {
            return "media::mojom::PlatformVerification";
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Interface.Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return newProxy(core, messageReceiver);
        }

        @Override
        public Interface.Stub buildStub(Core core, Interface impl) {
            // The cast requires impl to be a PlatformVerification; any other Interface throws
            // ClassCastException here.
            return newStub(core, (PlatformVerification) impl);
        }

        @Override
        public PlatformVerification[] buildArray(int size) {
            return newArray(size);
        }

        public Proxy newProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub newStub(Core core, PlatformVerification impl) {
            return new Stub(core, impl);
        }

        public PlatformVerification[] newArray(int size) {
            return new PlatformVerification[size];
        }
    };

    PlatformVerification_Internal() {
    }

    /**
     * Client-side implementation; each call sends one request and returns at once, and the result
     * arrives later through the callback passed in.
     */
    static final class Proxy extends Interface.AbstractProxy implements PlatformVerification.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void challengePlatform(String serviceId, String challenge, PlatformVerification.ChallengePlatformResponse callback) {
            PlatformVerificationChallengePlatformParams _message = new PlatformVerificationChallengePlatformParams();
            _message.serviceId = serviceId;
            _message.challenge = challenge;
            // Type 0 matches case 0 in Stub.acceptWithResponder, and the wrapper registered here
            // expects the reply header validated as (0, 2).
            getProxyHandler().getMessageReceiver().acceptWithResponder(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(0, 1, 0L)), new PlatformVerificationChallengePlatformResponseParamsForwardToCallback(callback));
        }

        @Override
        public void getStorageId(int version, PlatformVerification.GetStorageIdResponse callback) {
            PlatformVerificationGetStorageIdParams _message = new PlatformVerificationGetStorageIdParams();
            _message.version = version;
            // Same pattern as challengePlatform, using type 1 so that Stub routes the request to
            // getStorageId and the reply is checked as (1, 2).
            getProxyHandler().getMessageReceiver().acceptWithResponder(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(1, 1, 0L)), new PlatformVerificationGetStorageIdResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Receives the reply to challengePlatform on the calling side and unpacks the four response
     * fields into the stored callback.
     */
    static class PlatformVerificationChallengePlatformResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final PlatformVerification.ChallengePlatformResponse mCallback;

        PlatformVerificationChallengePlatformResponseParamsForwardToCallback(PlatformVerification.ChallengePlatformResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // A reply whose header does not have type 0 and flag 2 is rejected without
                // touching the callback.
                if (!messageWithHeader.getHeader().validateHeader(0, 2)) {
                    return false;
                }
                PlatformVerificationChallengePlatformResponseParams response = PlatformVerificationChallengePlatformResponseParams.decode(messageWithHeader.getPayload());
                // Arguments are passed in the order the response interface declares: success,
                // signedData, signature, platformCertificate.
                this.mCallback.call(response.success, response.signedData, response.signature, response.platformCertificate);
                return true;
            } catch (DeserializationException e) {
                // A malformed payload is reported as unhandled by returning false, and the
                // callback is not called.
                return false;
            }
        }
    }

    /**
     * Server-side callback handed to the implementation; calling it turns the result into a reply
     * message addressed to the request that produced it.
     */
    static class PlatformVerificationChallengePlatformResponseParamsProxyToResponder implements PlatformVerification.ChallengePlatformResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * The request id read from the incoming header, echoed in the reply so that the caller can
         * match the reply to its pending request.
         */
        private final long mRequestId;

        PlatformVerificationChallengePlatformResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.mCore = core;
            this.mMessageReceiver = messageReceiver;
            this.mRequestId = requestId;
        }

        @Override
        public void call(Boolean success, String signedData, String signature, String platformCertificate) {
            PlatformVerificationChallengePlatformResponseParams _response = new PlatformVerificationChallengePlatformResponseParams();
            // Unboxing requires success to be non-null; a null here throws NullPointerException
            // before anything is sent.
            _response.success = success.booleanValue();
            _response.signedData = signedData;
            _response.signature = signature;
            _response.platformCertificate = platformCertificate;
            // Type 0 with flag 2 is exactly what the ForwardToCallback on the calling side
            // validates.
            this.mMessageReceiver.accept(_response.serializeWithHeader(this.mCore, new MessageHeader(0, 2, this.mRequestId)));
        }
    }

    /**
     * Reply handler for getStorageId; it follows the same validate, decode and call steps as the
     * challengePlatform handler, with type 1.
     */
    static class PlatformVerificationGetStorageIdResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final PlatformVerification.GetStorageIdResponse mCallback;

        PlatformVerificationGetStorageIdResponseParamsForwardToCallback(PlatformVerification.GetStorageIdResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Rejects any reply whose header is not type 1 with flag 2.
                if (!messageWithHeader.getHeader().validateHeader(1, 2)) {
                    return false;
                }
                PlatformVerificationGetStorageIdResponseParams response = PlatformVerificationGetStorageIdResponseParams.decode(messageWithHeader.getPayload());
                // storageId is handed over as the decoded array, which may be empty.
                this.mCallback.call(response.version, response.storageId);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Server-side callback for getStorageId, replying under the stored request id.
     */
    static class PlatformVerificationGetStorageIdResponseParamsProxyToResponder implements PlatformVerification.GetStorageIdResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        PlatformVerificationGetStorageIdResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.mCore = core;
            this.mMessageReceiver = messageReceiver;
            this.mRequestId = requestId;
        }

        @Override
        public void call(Integer version, byte[] storageId) {
            PlatformVerificationGetStorageIdResponseParams _response = new PlatformVerificationGetStorageIdResponseParams();
            // version must be non-null, because it is unboxed before serialization.
            _response.version = version.intValue();
            _response.storageId = storageId;
            // Type 1 with flag 2 pairs with validateHeader(1, 2) in the matching
            // ForwardToCallback.
            this.mMessageReceiver.accept(_response.serializeWithHeader(this.mCore, new MessageHeader(1, 2, this.mRequestId)));
        }
    }

    /**
     * Server-side dispatcher: it decodes incoming messages and forwards them to the wrapped
     * implementation returned by getImpl().
     */
    static final class Stub extends Interface.Stub<PlatformVerification> {
        Stub(Core core, PlatformVerification impl) {
            super(core, impl);
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Messages for which header.b(1) is false are refused on this path before any
                // decoding.
                if (!header.b(1)) {
                    return false;
                }
                switch (header.getType()) {
                    // Negative types are interface control messages, answered by the helper with
                    // this interface's MANAGER rather than by the implementation.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), PlatformVerification_Internal.MANAGER, messageWithHeader, receiver);
                    case 0:
                        PlatformVerificationChallengePlatformParams data = PlatformVerificationChallengePlatformParams.decode(messageWithHeader.getPayload());
                        // The responder captures the receiver and the request id, so the
                        // implementation may answer later, after this method has returned true.
                        getImpl().challengePlatform(data.serviceId, data.challenge, new PlatformVerificationChallengePlatformResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    case 1:
                        PlatformVerificationGetStorageIdParams storageIdData = PlatformVerificationGetStorageIdParams.decode(messageWithHeader.getPayload());
                        // Dispatch for getStorageId mirrors case 0, with its own params type and
                        // responder.
                        getImpl().getStorageId(storageIdData.version, new PlatformVerificationGetStorageIdResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    // Unknown message types are reported as unhandled.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decoding failures are printed to standard error and turned into false, so no
                // exception escapes to the message pipe.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The no-responder path only accepts messages for which header.b(0) holds.
                if (!header.b(0)) {
                    return false;
                }
                switch (header.getType()) {
                    // Only the control message type -2 is handled here; types 0 and 1 fall through
                    // to false because both methods need a responder.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(PlatformVerification_Internal.MANAGER, messageWithHeader);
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
     * Request payload for challengePlatform: two string pointers at offsets 8 and 16 in a 24-byte
     * struct.
     */
    static final class PlatformVerificationChallengePlatformParams extends Struct {
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(24, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String serviceId;
        public String challenge;

        /**
         * Only decode uses this constructor, to record the version read from the header; the
         * public constructor fixes the version at 0.
         */
        private PlatformVerificationChallengePlatformParams(int i) {
            super(24, i);
        }

        public PlatformVerificationChallengePlatformParams() {
            this(0);
        }

        /**
         * Convenience overload that wraps the message payload in a fresh Decoder.
         */
        public static PlatformVerificationChallengePlatformParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static PlatformVerificationChallengePlatformParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // The depth counter is balanced in finally, even if readAndValidateDataHeader throws
            // for a bad size or version.
            decoder0.increaseStackDepth();
            PlatformVerificationChallengePlatformParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new PlatformVerificationChallengePlatformParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The false argument declares the string non-nullable, matching the false used
                    // in encode.
                    String serviceId = decoder0.readString(8, false);
                    result.serviceId = serviceId;
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    String challenge = decoder0.readString(16, false);
                    result.challenge = challenge;
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Offsets and nullability here must mirror decode exactly, or the peer will read the
            // wrong field.
            dataEncoder.encode(this.serviceId, 8, false);
            dataEncoder.encode(this.challenge, 16, false);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            PlatformVerificationChallengePlatformParams other = (PlatformVerificationChallengePlatformParams) object;
            // Strings are compared through BindingsHelper.equals rather than ==, so two distinct
            // but equal strings still match.
            if (!BindingsHelper.equals(this.serviceId, other.serviceId)) {
                return false;
            }
            if (!BindingsHelper.equals(this.challenge, other.challenge)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Two fields give two rounds: 31 times (31 times (class hash plus 31) plus the
            // serviceId hash), plus the challenge hash.
            int result = (31 * ((31 * (getClass().hashCode() + 31)) + BindingsHelper.hashCode(this.serviceId))) + BindingsHelper.hashCode(this.challenge);
            return result;
        }
    }

    /**
     * Reply payload for challengePlatform: a boolean at offset 8 followed by three string pointers
     * at 16, 24 and 32, for 40 bytes in total.
     */
    static final class PlatformVerificationChallengePlatformResponseParams extends Struct {
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(40, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public boolean success;
        public String signedData;
        public String signature;
        public String platformCertificate;

        private PlatformVerificationChallengePlatformResponseParams(int i) {
            super(40, i);
        }

        public PlatformVerificationChallengePlatformResponseParams() {
            this(0);
        }

        public static PlatformVerificationChallengePlatformResponseParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static PlatformVerificationChallengePlatformResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            PlatformVerificationChallengePlatformResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new PlatformVerificationChallengePlatformResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // success is bit 0 of the byte at offset 8; that 8-byte slot holds only this
                    // flag.
                    boolean success = decoder0.readBoolean(8, 0);
                    result.success = success;
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    String signedData = decoder0.readString(16, false);
                    result.signedData = signedData;
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    String signature = decoder0.readString(24, false);
                    result.signature = signature;
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    String platformCertificate = decoder0.readString(32, false);
                    result.platformCertificate = platformCertificate;
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Writes the same bit and offsets that decode reads, so a round trip preserves all
            // four fields.
            dataEncoder.encode(this.success, 8, 0);
            dataEncoder.encode(this.signedData, 16, false);
            dataEncoder.encode(this.signature, 24, false);
            dataEncoder.encode(this.platformCertificate, 32, false);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            PlatformVerificationChallengePlatformResponseParams other = (PlatformVerificationChallengePlatformResponseParams) object;
            // The boolean is compared first with plain !=, and the string fields follow through
            // BindingsHelper.equals.
            if (this.success != other.success) {
                return false;
            }
            if (!BindingsHelper.equals(this.signedData, other.signedData)) {
                return false;
            }
            if (!BindingsHelper.equals(this.signature, other.signature)) {
                return false;
            }
            if (!BindingsHelper.equals(this.platformCertificate, other.platformCertificate)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the four fields in declaration order, multiplying the running total by 31
            // before each addition.
            int result = (31 * ((31 * ((31 * ((31 * (getClass().hashCode() + 31)) + BindingsHelper.hashCode(this.success))) + BindingsHelper.hashCode(this.signedData))) + BindingsHelper.hashCode(this.signature))) + BindingsHelper.hashCode(this.platformCertificate);
            return result;
        }
    }

    /**
     * Request payload for getStorageId: a single int at offset 8, padded to a 16-byte struct.
     */
    static final class PlatformVerificationGetStorageIdParams extends Struct {
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(16, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int version;

        private PlatformVerificationGetStorageIdParams(int i) {
            super(16, i);
        }

        public PlatformVerificationGetStorageIdParams() {
            this(0);
        }

        public static PlatformVerificationGetStorageIdParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static PlatformVerificationGetStorageIdParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            PlatformVerificationGetStorageIdParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new PlatformVerificationGetStorageIdParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The int is read from offset 8, the same offset encode writes.
                    int version = decoder0.readInt(8);
                    result.version = version;
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            dataEncoder.encode(this.version, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            PlatformVerificationGetStorageIdParams other = (PlatformVerificationGetStorageIdParams) object;
            if (this.version != other.version) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // With one field this is 31 times (class hash plus 31) plus the field hash; for
            // example a class hash of 0 and a field hash of 5 give 31 × 31 + 5 = 966.
            int result = (31 * (getClass().hashCode() + 31)) + BindingsHelper.hashCode(this.version);
            return result;
        }
    }

    /**
     * Reply payload for getStorageId: an int at offset 8 and a byte array pointer at offset 16, in
     * 24 bytes.
     */
    static final class PlatformVerificationGetStorageIdResponseParams extends Struct {
        private static final DataHeader[] VERSION_ARRAY = {new DataHeader(24, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int version;
        public byte[] storageId;

        private PlatformVerificationGetStorageIdResponseParams(int i) {
            super(24, i);
        }

        public PlatformVerificationGetStorageIdResponseParams() {
            this(0);
        }

        public static PlatformVerificationGetStorageIdResponseParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static PlatformVerificationGetStorageIdResponseParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            PlatformVerificationGetStorageIdResponseParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new PlatformVerificationGetStorageIdResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    int version = decoder0.readInt(8);
                    result.version = version;
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The extra arguments 0 and -1 must stay identical to those passed in encode,
                    // so both sides agree on how the array is checked.
                    byte[] storageId = decoder0.readBytes(16, 0, -1);
                    result.storageId = storageId;
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            dataEncoder.encode(this.version, 8);
            // Writes the array with the same arguments that decode uses to read it.
            dataEncoder.encode(this.storageId, 16, 0, -1);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            PlatformVerificationGetStorageIdResponseParams other = (PlatformVerificationGetStorageIdResponseParams) object;
            if (this.version != other.version) {
                return false;
            }
            // Arrays.equals compares contents element by element, so two distinct arrays holding
            // the same bytes are equal.
            if (!Arrays.equals(this.storageId, other.storageId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Arrays.hashCode hashes the contents, which keeps hashCode consistent with the
            // content-based equals.
            int result = (31 * ((31 * (getClass().hashCode() + 31)) + BindingsHelper.hashCode(this.version))) + Arrays.hashCode(this.storageId);
            return result;
        }
    }
}
