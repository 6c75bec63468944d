/*
 * Provides the wire bindings for the URLLoaderClient interface. A Proxy turns each method call
 * into a serialized message, and a Stub decodes incoming messages and calls the local
 * implementation. Each method has a params struct that encodes and decodes its arguments at fixed
 * byte offsets after an 8-byte header, and the ORDINAL constants tie each message type to its
 * method on both ends. Only onUploadProgress expects a reply: the Proxy sends it with a receiver
 * that forwards the empty reply to the caller's callback, and the Stub hands the implementation a
 * responder that sends that reply back under the original request id. MANAGER builds both ends for
 * the bindings library.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.InvalidHandle;

/**
 * Groups the shared manager, the ordinals and all nested classes; it is package-private, so only
 * code in this package uses these bindings directly.
 */
class UrlLoaderClient_Internal {
    /**
     * Factory the bindings library uses to wrap a message pipe in a Proxy or a local
     * implementation in a Stub; both Stub control handlers also pass it along so control messages
     * can report this interface's version.
     */
    public static final org.chromium.mojo.bindings.Interface.Manager<
            UrlLoaderClient, UrlLoaderClient.Proxy> MANAGER = new Interface.Manager<
                UrlLoaderClient, UrlLoaderClient.Proxy>() {

                @Override
                public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Stub buildStub(Core core, UrlLoaderClient impl) {
                    return new Stub(core, impl);
                }

                @Override
                public UrlLoaderClient[] buildArray(int size) {
                    // Lets the bindings allocate a typed array when decoding an array of this
                    // interface; the new array's entries are all null.
                    return new UrlLoaderClient[size];
                }

                @Override
                public int getVersion() {
                    // Reported through control messages; every params struct below likewise knows
                    // only version 0, so no field is gated on a later version.
                    return 0;
                }

                @Override
                public String getName() {
                    // The interface name the bindings report; it is a fixed constant and does not
                    // come from the Java class name, so renaming the class leaves it unchanged.
                    return "network::mojom::URLLoaderClient";
                }
            };

    // Message ordinals of the URLLoaderClient methods.
    private static final int ORDINAL_ON_RECEIVE_RESPONSE = 0;
    /**
     * Each value travels in the message header's type field and selects a case in Stub, so both
     * ends must agree on it, and every value must stay unique.
     */
    private static final int ORDINAL_ON_RECEIVE_REDIRECT = 1;
    private static final int ORDINAL_ON_DATA_DOWNLOADED = 2;
    /**
     * The only ordinal sent with a reply expected, so Stub handles it in acceptWithResponder and
     * not in accept.
     */
    private static final int ORDINAL_ON_UPLOAD_PROGRESS = 3;
    private static final int ORDINAL_ON_RECEIVE_CACHED_METADATA = 4;
    private static final int ORDINAL_ON_TRANSFER_SIZE_UPDATED = 5;
    private static final int ORDINAL_ON_START_LOADING_RESPONSE_BODY = 6;
    private static final int ORDINAL_ON_COMPLETE = 7;

    /**
    * Used by the UrlLoaderClient implementation to respond to UrlLoaderClient.OnUploadProgress.
    */
    static class UrlLoaderClientOnUploadProgressResponseParamsProxyToResponder implements
                    UrlLoaderClient.OnUploadProgressResponse {

        /**
         * Used to serialize the reply message when call() runs.
         */
        private final Core mCore;
        /**
         * The receiver the Stub got in acceptWithResponder; the reply goes back through it.
         */
        private final MessageReceiver mMessageReceiver;
        /**
         * Copied from the incoming request header so the reply can be paired with the pending call
         * on the sending end.
         */
        private final long mRequestId;

        /**
         * Captures everything needed to reply later, so this responder can outlive the
         * acceptWithResponder call that created it.
         */
        UrlLoaderClientOnUploadProgressResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        @Override
        public void call() {
            // The reply has no fields, so an empty params struct is all that gets serialized.
            UrlLoaderClientOnUploadProgressResponseParams _response =
                    new UrlLoaderClientOnUploadProgressResponseParams();
            // The header reuses the request's ordinal, sets the response flag and echoes
            // mRequestId; without the id, the sending end could not match this reply to its
            // callback.
            ServiceMessage _message = _response.serializeWithHeader(mCore, new MessageHeader(
                    ORDINAL_ON_UPLOAD_PROGRESS,
                    MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId));
            // The boolean result of accept is ignored, so a failed send is not reported to the
            // implementation.
            mMessageReceiver.accept(_message);
        }
    }


    /**
    * Forwards the response to UrlLoaderClient.OnUploadProgress to the caller's callback.
    */
    static class UrlLoaderClientOnUploadProgressResponseParamsForwardToCallback extends
                    SideEffectFreeCloseable implements
                    MessageReceiver {
        /**
         * Invoked with no arguments once a matching reply arrives.
         */
        private final UrlLoaderClient.OnUploadProgressResponse mCallback;

        UrlLoaderClientOnUploadProgressResponseParamsForwardToCallback(
                UrlLoaderClient.OnUploadProgressResponse callback) {
            mCallback = callback;
        }


        @Override
        public boolean accept(Message message) {
            try {
                // Works on the header-bearing view of the message so the type and flags can be
                // checked.
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Rejects anything that is not a response to OnUploadProgress; because the reply
                // carries no fields, the payload is never decoded and only the header is checked.
                if (!header.validateHeader(ORDINAL_ON_UPLOAD_PROGRESS,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                // Returning true after the callback tells the caller the reply was handled.
                mCallback.call();
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // A malformed message yields false here instead of an exception reaching the
                // caller.
                return false;
            }
        }
    }


    /**
     * Arguments of OnReceiveResponse in 32 bytes: the 8-byte header, then the responseHead pointer
     * at 8, the sslInfo pointer at 16 and the downloadedFile interface at 24, with one 8-byte slot
     * each.
     */
    static final class UrlLoaderClientOnReceiveResponseParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        /**
         * Only version 0 is listed; readAndValidateDataHeader checks an incoming header against
         * this list and throws DeserializationException when it does not fit.
         */
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UrlResponseHead responseHead;
        public SslInfo sslInfo;
        public DownloadedTempFile downloadedFile;
        /**
         * Keeps the version read from the wire; the public constructor always passes 0.
         */
        private UrlLoaderClientOnReceiveResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public UrlLoaderClientOnReceiveResponseParams() {
            this(0);
        }

        /**
         * Starts a new Decoder at the beginning of the message, so the message must begin with
         * this struct's header; Stub therefore passes only the payload.
         */
        public static UrlLoaderClientOnReceiveResponseParams parseFrom(Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLoaderClientOnReceiveResponseParams decode(Decoder decoder0) {
            // A null decoder stands for an absent struct and yields null.
            if (decoder0 == null) {
                return null;
            }
            UrlLoaderClientOnReceiveResponseParams result;
            // Counts nesting depth so that overly deep payloads fail with an exception; the
            // finally block keeps the counter balanced even when a read throws.
            decoder0.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new UrlLoaderClientOnReceiveResponseParams(mainDataHeader.elementsOrVersion);
                // Every field exists since version 0, so this test passes for any valid header and
                // all three fields are read.
                if (mainDataHeader.elementsOrVersion >= 0) {

                    // Non-nullable pointer: a null at offset 8 makes the decoder throw instead of
                    // leaving responseHead null.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.responseHead = UrlResponseHead.decode(decoder1);
                }

                if (mainDataHeader.elementsOrVersion >= 0) {

                    // The nullable flag is true, so sslInfo may decode to null.
                    Decoder decoder1 = decoder0.readPointer(16, true);
                    result.sslInfo = SslInfo.decode(decoder1);
                }

                if (mainDataHeader.elementsOrVersion >= 0) {

                    // Reads the interface slot at offset 24 and turns it into a DownloadedTempFile
                    // through that interface's manager; the slot is nullable, so an absent file
                    // gives null.
                    result.downloadedFile = decoder0.readServiceInterface(24, true,
                                    DownloadedTempFile.MANAGER);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes this struct's header and returns an encoder positioned at its data, so the
            // offsets below are the same offsets decode reads.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


            // Nullable flag false, matching decode, so responseHead is required here.
            encoder0.encode(responseHead, 8, false);


            encoder0.encode(sslInfo, 16, true);


            // The interface is written through its manager into the same slot at offset 24 that
            // decode reads back.
            encoder0.encode(downloadedFile, 24, true, DownloadedTempFile.MANAGER);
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
            UrlLoaderClientOnReceiveResponseParams other = (UrlLoaderClientOnReceiveResponseParams) object;


            // BindingsHelper.equals compares the nested structs by value and tolerates nulls,
            // which matters because sslInfo and downloadedFile are nullable.
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(responseHead, other.responseHead)) {
                return false;
            }


            if (!org.chromium.mojo.bindings.BindingsHelper.equals(sslInfo, other.sslInfo)) {
                return false;
            }


            if (!org.chromium.mojo.bindings.BindingsHelper.equals(downloadedFile, other.downloadedFile)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Starts from the class hash C and folds in each field as result = 31 * result + h;
            // with field hashes a, b, c this gives 31 * (31 * (31 * (31 + C) + a) + b) + c, which
            // follows equals field for field.
            int result = 31 + getClass().hashCode();


            result = 31 * result;

            result +=
                    org.chromium.mojo.bindings.BindingsHelper.hashCode(responseHead);
            result = 31 * result;

            result +=
                    org.chromium.mojo.bindings.BindingsHelper.hashCode(sslInfo);
            result = 31 * result;

            result +=
                    org.chromium.mojo.bindings.BindingsHelper.hashCode(downloadedFile);
            return result;
        }
    }


    /**
     * Arguments of OnReceiveRedirect in 24 bytes: the header, then redirectInfo at 8 and
     * responseHead at 16, both non-nullable pointers.
     */
    static final class UrlLoaderClientOnReceiveRedirectParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UrlRequestRedirectInfo redirectInfo;
        public UrlResponseHead responseHead;
        private UrlLoaderClientOnReceiveRedirectParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public UrlLoaderClientOnReceiveRedirectParams() {
            this(0);
        }

        public static UrlLoaderClientOnReceiveRedirectParams parseFrom(Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLoaderClientOnReceiveRedirectParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            UrlLoaderClientOnReceiveRedirectParams result;
            decoder0.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new UrlLoaderClientOnReceiveRedirectParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {

                    // Both pointers are non-nullable, so a message missing either one fails to
                    // decode instead of producing a half-filled struct.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.redirectInfo = UrlRequestRedirectInfo.decode(decoder1);
                }

                if (mainDataHeader.elementsOrVersion >= 0) {

                    Decoder decoder1 = decoder0.readPointer(16, false);
                    result.responseHead = UrlResponseHead.decode(decoder1);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


            // These offsets must stay the same as in decode; swapping them would silently exchange
            // the two fields between sender and receiver.
            encoder0.encode(redirectInfo, 8, false);


            encoder0.encode(responseHead, 16, false);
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
            UrlLoaderClientOnReceiveRedirectParams other = (UrlLoaderClientOnReceiveRedirectParams) object;


            // Field-by-field value comparison through BindingsHelper, in declaration order.
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(redirectInfo, other.redirectInfo)) {
                return false;
            }


            if (!org.chromium.mojo.bindings.BindingsHelper.equals(responseHead, other.responseHead)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same 31-multiplier scheme as the other structs, applied over redirectInfo and then
            // responseHead.
            int result = 31 + getClass().hashCode();


            result = 31 * result;

            result +=
                    org.chromium.mojo.bindings.BindingsHelper.hashCode(redirectInfo);
            result = 31 * result;

            result +=
                    org.chromium.mojo.bindings.BindingsHelper.hashCode(responseHead);
            return result;
        }
    }


    /**
     * Two 64-bit counts at offsets 8 and 16 after the 8-byte header make up the 24-byte size.
     */
    static final class UrlLoaderClientOnDataDownloadedParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public long dataLength;
        public long encodedDataLength;
        private UrlLoaderClientOnDataDownloadedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public UrlLoaderClientOnDataDownloadedParams() {
            this(0);
        }

        public static UrlLoaderClientOnDataDownloadedParams parseFrom(Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLoaderClientOnDataDownloadedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            UrlLoaderClientOnDataDownloadedParams result;
            decoder0.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new UrlLoaderClientOnDataDownloadedParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {

                    // Plain values have no null case; the eight bytes at the offset are read as a
                    // long, with no range check.
                    result.dataLength =
                            decoder0.readLong(8);
                }

                if (mainDataHeader.elementsOrVersion >= 0) {

                    result.encodedDataLength =
                            decoder0.readLong(16);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


            // Written at the same offsets decode reads, dataLength first.
            encoder0.encode(dataLength, 8);


            encoder0.encode(encodedDataLength, 16);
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
            UrlLoaderClientOnDataDownloadedParams other = (UrlLoaderClientOnDataDownloadedParams) object;


            // Primitive fields are compared directly.
            if (dataLength != other.dataLength) {
                return false;
            }


            if (encodedDataLength != other.encodedDataLength) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();


            result = 31 * result;

            // BindingsHelper.hashCode reduces each long to an int before it is folded into the
            // running hash.
            result +=
                    org.chromium.mojo.bindings.BindingsHelper.hashCode(dataLength);
            result = 31 * result;

            result +=
                    org.chromium.mojo.bindings.BindingsHelper.hashCode(encodedDataLength);
            return result;
        }
    }


    /**
     * Request arguments of OnUploadProgress, sent with a reply expected: bytesSent at offset 8 and
     * totalSize at 16, 24 bytes in all.
     */
    static final class UrlLoaderClientOnUploadProgressParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public long bytesSent;
        public long totalSize;
        private UrlLoaderClientOnUploadProgressParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public UrlLoaderClientOnUploadProgressParams() {
            this(0);
        }

        public static UrlLoaderClientOnUploadProgressParams parseFrom(Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLoaderClientOnUploadProgressParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            UrlLoaderClientOnUploadProgressParams result;
            decoder0.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new UrlLoaderClientOnUploadProgressParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {

                    // Read at the same offset the Proxy's currentPosition argument is written to.
                    result.bytesSent =
                            decoder0.readLong(8);
                }

                if (mainDataHeader.elementsOrVersion >= 0) {

                    result.totalSize =
                            decoder0.readLong(16);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


            encoder0.encode(bytesSent, 8);


            encoder0.encode(totalSize, 16);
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
            UrlLoaderClientOnUploadProgressParams other = (UrlLoaderClientOnUploadProgressParams) object;


            if (bytesSent != other.bytesSent) {
                return false;
            }


            if (totalSize != other.totalSize) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();


            // Same scheme as the other structs, written as a compound assignment.
            result *= 31;
            result +=
                    org.chromium.mojo.bindings.BindingsHelper.hashCode(bytesSent);

            result *= 31;
            result +=
                    org.chromium.mojo.bindings.BindingsHelper.hashCode(totalSize);
            return result;
        }
    }


    /**
     * Empty reply to OnUploadProgress: only the 8-byte header goes on the wire. It has no decode
     * or parseFrom, because the forwarding receiver checks only the header.
     */
    static final class UrlLoaderClientOnUploadProgressResponseParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        private UrlLoaderClientOnUploadProgressResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public UrlLoaderClientOnUploadProgressResponseParams() {
            this(0);
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Called just to write the header; the returned encoder goes unused since there are no
            // fields.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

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
            // With no fields to compare, any two instances of this class are equal.
            return true;
        }

        @Override
        public int hashCode() {
            // The class hash alone, which keeps hashCode in step with equals for every instance.
            int result = 31 + getClass().hashCode();
            return result;
        }
    }


    /**
     * One pointer at offset 8 to a byte array, so the struct is 16 bytes.
     */
    static final class UrlLoaderClientOnReceiveCachedMetadataParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public byte[] metadata;
        private UrlLoaderClientOnReceiveCachedMetadataParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public UrlLoaderClientOnReceiveCachedMetadataParams() {
            this(0);
        }

        public static UrlLoaderClientOnReceiveCachedMetadataParams parseFrom(Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLoaderClientOnReceiveCachedMetadataParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            UrlLoaderClientOnReceiveCachedMetadataParams result;
            decoder0.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new UrlLoaderClientOnReceiveCachedMetadataParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {

                    // Flags 0 forbid a null array and length -1 accepts any length, so an empty
                    // array decodes but a null one throws.
                    result.metadata = decoder0.readBytes(8, 0, -1);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


            // Same flags and length as decode, so a null metadata array is not accepted when
            // encoding either.
            encoder0.encode(metadata, 8, 0, -1);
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
            UrlLoaderClientOnReceiveCachedMetadataParams other = (UrlLoaderClientOnReceiveCachedMetadataParams) object;


            // Arrays.equals compares contents, since equals on arrays would only compare identity.
            if (!java.util.Arrays.equals(metadata, other.metadata)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();


            result = 31 * result;

            // Arrays.hashCode hashes the contents, which keeps hashCode consistent with the
            // Arrays.equals above.
            result +=
                    java.util.Arrays.hashCode(metadata);
            return result;
        }
    }


    /**
     * A single 32-bit int at offset 8, padded to the 8-byte boundary, gives the 16-byte size.
     */
    static final class UrlLoaderClientOnTransferSizeUpdatedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int transferSize;
        private UrlLoaderClientOnTransferSizeUpdatedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public UrlLoaderClientOnTransferSizeUpdatedParams() {
            this(0);
        }

        public static UrlLoaderClientOnTransferSizeUpdatedParams parseFrom(Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLoaderClientOnTransferSizeUpdatedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            UrlLoaderClientOnTransferSizeUpdatedParams result;
            decoder0.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new UrlLoaderClientOnTransferSizeUpdatedParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {

                    // Signed 32-bit read with no range check.
                    result.transferSize =
                            decoder0.readInt(8);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


            encoder0.encode(transferSize, 8);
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
            UrlLoaderClientOnTransferSizeUpdatedParams other = (UrlLoaderClientOnTransferSizeUpdatedParams) object;


            // Primitive field compared directly.
            if (transferSize != other.transferSize) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();


            result = 31 * result;

            result +=
                    org.chromium.mojo.bindings.BindingsHelper.hashCode(transferSize);
            return result;
        }
    }


    /**
     * Carries the consumer end of a data pipe as a handle at offset 8, padded to 16 bytes.
     */
    static final class UrlLoaderClientOnStartLoadingResponseBodyParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public org.chromium.mojo.system.DataPipe.ConsumerHandle responsePipe;
        {
            // Starts as the invalid handle rather than null, so equals, hashCode and encode see a
            // handle object even before a real one is assigned.
            responsePipe = InvalidHandle.INSTANCE;
        }

        private UrlLoaderClientOnStartLoadingResponseBodyParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public UrlLoaderClientOnStartLoadingResponseBodyParams() {
            this(0);
        }

        public static UrlLoaderClientOnStartLoadingResponseBodyParams parseFrom(
                Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLoaderClientOnStartLoadingResponseBodyParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            UrlLoaderClientOnStartLoadingResponseBodyParams result;
            decoder0.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new UrlLoaderClientOnStartLoadingResponseBodyParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {

                    // Nullable flag false, so an invalid handle in the message makes decoding
                    // throw instead of producing a struct.
                    result.responsePipe = decoder0.readConsumerHandle(8, false);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


            // Nullable flag false, matching decode, so the field must hold a valid handle when
            // sent.
            encoder0.encode(responsePipe, 8, false);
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
            UrlLoaderClientOnStartLoadingResponseBodyParams other = (UrlLoaderClientOnStartLoadingResponseBodyParams) object;


            // Compares the two handles through BindingsHelper.
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(responsePipe, other.responsePipe)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();


            result = 31 * result;

            result +=
                    org.chromium.mojo.bindings.BindingsHelper.hashCode(responsePipe);
            return result;
        }
    }


    /**
     * Holds status as a non-nullable pointer at offset 8 in a 16-byte struct.
     */
    static final class UrlLoaderClientOnCompleteParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public UrlLoaderCompletionStatus status;
        private UrlLoaderClientOnCompleteParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public UrlLoaderClientOnCompleteParams() {
            this(0);
        }

        public static UrlLoaderClientOnCompleteParams parseFrom(Message message) {
            return decode(new Decoder(message));
        }

        public static UrlLoaderClientOnCompleteParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            UrlLoaderClientOnCompleteParams result;
            decoder0.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new UrlLoaderClientOnCompleteParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {

                    // The pointer is non-nullable, so a message without a status fails to decode.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.status = UrlLoaderCompletionStatus.decode(decoder1);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


            encoder0.encode(status, 8, false);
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
            UrlLoaderClientOnCompleteParams other = (UrlLoaderClientOnCompleteParams) object;


            if (!org.chromium.mojo.bindings.BindingsHelper.equals(status, other.status)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();


            result = 31 * result;

            result +=
                    org.chromium.mojo.bindings.BindingsHelper.hashCode(status);
            return result;
        }
    }

    /**
     * Receiving end: decodes each incoming message and calls the matching method on the
     * implementation given at construction.
     */
    static final class Stub
            extends Interface.Stub<UrlLoaderClient> {


        /**
         * Built by MANAGER.buildStub; getImpl and getCore below return what was passed here.
         */
        Stub(Core core, UrlLoaderClient impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // One-way messages must carry no flags, so a message that expects a reply, such as
                // OnUploadProgress, fails here and has to arrive through acceptWithResponder.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Interface control message, handled by the bindings helper with MANAGER so it
                    // can answer with this interface's details.
                    case org.chromium.mojo.bindings.interfacecontrol.InterfaceControlMessagesConstants.RUN_OR_CLOSE_PIPE_MESSAGE_ID:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.handleRunOrClosePipe(
                                UrlLoaderClient_Internal.MANAGER, messageWithHeader);

                    // Each case decodes only the payload and then passes the fields to the
                    // implementation in declaration order; true means the message was handled,
                    // whatever the implementation did with it.
                    case ORDINAL_ON_RECEIVE_RESPONSE: {

                        UrlLoaderClientOnReceiveResponseParams data =
                                UrlLoaderClientOnReceiveResponseParams.parseFrom(
                                        messageWithHeader.getPayload());
                        // sslInfo and downloadedFile may be null here, because their slots are
                        // nullable.
                        getImpl().onReceiveResponse(
                                data.responseHead, data.sslInfo, data.downloadedFile);
                        return true;
                    }

                    case ORDINAL_ON_RECEIVE_REDIRECT: {

                        UrlLoaderClientOnReceiveRedirectParams data =
                                UrlLoaderClientOnReceiveRedirectParams.parseFrom(
                                        messageWithHeader.getPayload());
                        // Both values are non-null here, because their pointers are non-nullable
                        // and decoding throws otherwise.
                        getImpl().onReceiveRedirect(data.redirectInfo, data.responseHead);
                        return true;
                    }

                    case ORDINAL_ON_DATA_DOWNLOADED: {

                        UrlLoaderClientOnDataDownloadedParams data =
                                UrlLoaderClientOnDataDownloadedParams.parseFrom(
                                        messageWithHeader.getPayload());
                        // The two longs arrive in the order the Proxy wrote them.
                        getImpl().onDataDownloaded(data.dataLength, data.encodedDataLength);
                        return true;
                    }

                    case ORDINAL_ON_RECEIVE_CACHED_METADATA: {

                        UrlLoaderClientOnReceiveCachedMetadataParams data =
                                UrlLoaderClientOnReceiveCachedMetadataParams.parseFrom(
                                        messageWithHeader.getPayload());
                        // metadata is never null here, since decoding rejects a null array.
                        getImpl().onReceiveCachedMetadata(data.metadata);
                        return true;
                    }

                    case ORDINAL_ON_TRANSFER_SIZE_UPDATED: {

                        UrlLoaderClientOnTransferSizeUpdatedParams data =
                                UrlLoaderClientOnTransferSizeUpdatedParams.parseFrom(
                                        messageWithHeader.getPayload());
                        // The value reaches the implementation exactly as decoded, with no range
                        // check.
                        getImpl().onTransferSizeUpdated(data.transferSize);
                        return true;
                    }

                    case ORDINAL_ON_START_LOADING_RESPONSE_BODY: {

                        UrlLoaderClientOnStartLoadingResponseBodyParams data =
                                UrlLoaderClientOnStartLoadingResponseBodyParams.parseFrom(
                                        messageWithHeader.getPayload());
                        // The implementation receives the decoded consumer handle; it is valid,
                        // since decoding rejects an invalid one.
                        getImpl().onStartLoadingResponseBody(data.responsePipe);
                        return true;
                    }

                    case ORDINAL_ON_COMPLETE: {

                        UrlLoaderClientOnCompleteParams data =
                                UrlLoaderClientOnCompleteParams.parseFrom(
                                        messageWithHeader.getPayload());
                        // status is never null here, since its pointer is non-nullable.
                        getImpl().onComplete(data.status);
                        return true;
                    }

                    // Unknown ordinals, including OnUploadProgress sent without the reply flag,
                    // return false so the caller can treat the message as unhandled.
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Decoding errors are printed and reported as false instead of being rethrown;
                // decoding happens before the implementation call, so the implementation never
                // sees partial data.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only messages with the expects-response flag get past this check.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch(header.getType()) {
                    // Control RUN message, answered through the same receiver.
                    case org.chromium.mojo.bindings.interfacecontrol.InterfaceControlMessagesConstants.RUN_MESSAGE_ID:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.handleRun(
                                getCore(),
                                UrlLoaderClient_Internal.MANAGER,
                                messageWithHeader,
                                receiver);
                    case ORDINAL_ON_UPLOAD_PROGRESS: {

                        UrlLoaderClientOnUploadProgressParams data =
                                UrlLoaderClientOnUploadProgressParams.parseFrom(
                                        messageWithHeader.getPayload());
                        // The responder captures the core, the receiver and the request id;
                        // nothing here waits for the reply, which is sent only when the
                        // implementation invokes call() on it.
                        getImpl().onUploadProgress(data.bytesSent, data.totalSize,
                                new UrlLoaderClientOnUploadProgressResponseParamsProxyToResponder(
                                        getCore(), receiver, header.getRequestId()));
                        return true;
                    }

                    // Any other ordinal, including the one-way methods sent with the reply flag
                    // set, is reported as unhandled.
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Same treatment as in accept: the error is printed and the message is refused.
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Sending end: each method fills a params struct, serializes it behind a header carrying the
     * method's ordinal and hands it to the proxy handler's receiver; nothing waits for the peer.
     */
    static final class Proxy extends Interface.AbstractProxy
            implements UrlLoaderClient.Proxy {


        /**
         * Built by MANAGER.buildProxy around the receiver that writes to the message pipe.
         */
        Proxy(Core core, MessageReceiverWithResponder receiver) {
            super(core, receiver);
        }



        @Override
        public void onReceiveResponse(
                UrlResponseHead responseHead, SslInfo sslInfo, DownloadedTempFile downloadedFile) {


            UrlLoaderClientOnReceiveResponseParams _message =
                    new UrlLoaderClientOnReceiveResponseParams();

            _message.responseHead = responseHead;

            _message.sslInfo = sslInfo;

            _message.downloadedFile = downloadedFile;

            // A header built from the ordinal alone has no flags, which is exactly what
            // Stub.accept requires of one-way messages.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(
                    getProxyHandler().getCore(), new MessageHeader(ORDINAL_ON_RECEIVE_RESPONSE)));
        }



        @Override
        public void onReceiveRedirect(
                UrlRequestRedirectInfo redirectInfo, UrlResponseHead responseHead) {


            UrlLoaderClientOnReceiveRedirectParams _message =
                    new UrlLoaderClientOnReceiveRedirectParams();

            _message.redirectInfo = redirectInfo;

            _message.responseHead = responseHead;

            // One-way send with no flags; both fields must be non-null for encoding, since their
            // slots are non-nullable.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(
                    getProxyHandler().getCore(), new MessageHeader(ORDINAL_ON_RECEIVE_REDIRECT)));
        }



        @Override
        public void onDataDownloaded(long dataLength, long encodedDataLength) {


            UrlLoaderClientOnDataDownloadedParams _message =
                    new UrlLoaderClientOnDataDownloadedParams();

            _message.dataLength = dataLength;

            _message.encodedDataLength = encodedDataLength;

            // One-way send; the two longs are written at offsets 8 and 16.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(
                    getProxyHandler().getCore(), new MessageHeader(ORDINAL_ON_DATA_DOWNLOADED)));
        }



        @Override
        public void onUploadProgress(long currentPosition, long totalSize,
                                     UrlLoaderClient.OnUploadProgressResponse callback) {


            UrlLoaderClientOnUploadProgressParams _message = new UrlLoaderClientOnUploadProgressParams();

            // The parameter is named currentPosition here but travels in the bytesSent field, the
            // first long of the struct.
            _message.bytesSent = currentPosition;

            _message.totalSize = totalSize;

            // Sent with the expects-response flag and request id 0 through acceptWithResponder;
            // the forwarding receiver later gets the reply and invokes callback.
            getProxyHandler().getMessageReceiver().acceptWithResponder(_message.serializeWithHeader(
                    getProxyHandler().getCore(),
                    new MessageHeader(
                            ORDINAL_ON_UPLOAD_PROGRESS,
                            MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                            0)),
                    new UrlLoaderClientOnUploadProgressResponseParamsForwardToCallback(callback));
        }



        @Override
        public void onReceiveCachedMetadata(byte[] data) {


            UrlLoaderClientOnReceiveCachedMetadataParams _message =
                    new UrlLoaderClientOnReceiveCachedMetadataParams();

            // The caller's array is stored without copying and must be non-null when serialized,
            // since the slot forbids null.
            _message.metadata = data;

            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(
                    getProxyHandler().getCore(), new MessageHeader(ORDINAL_ON_RECEIVE_CACHED_METADATA)));
        }



        @Override
        public void onTransferSizeUpdated(int transferSizeDiff) {


            UrlLoaderClientOnTransferSizeUpdatedParams _message =
                    new UrlLoaderClientOnTransferSizeUpdatedParams();

            // transferSizeDiff is stored as-is in the transferSize field.
            _message.transferSize = transferSizeDiff;

            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(
                    getProxyHandler().getCore(), new MessageHeader(ORDINAL_ON_TRANSFER_SIZE_UPDATED)));
        }



        @Override
        public void onStartLoadingResponseBody(
                org.chromium.mojo.system.DataPipe.ConsumerHandle body) {


            UrlLoaderClientOnStartLoadingResponseBodyParams _message =
                    new UrlLoaderClientOnStartLoadingResponseBodyParams();

            // The slot is non-nullable, so the caller must pass a valid consumer handle.
            _message.responsePipe = body;

            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(
                    getProxyHandler().getCore(),
                    new MessageHeader(ORDINAL_ON_START_LOADING_RESPONSE_BODY)));
        }



        @Override
        public void onComplete(UrlLoaderCompletionStatus status) {


            UrlLoaderClientOnCompleteParams _message = new UrlLoaderClientOnCompleteParams();

            _message.status = status;

            // One-way send; status must be non-null, since its pointer slot is non-nullable.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(
                    getProxyHandler().getCore(), new MessageHeader(ORDINAL_ON_COMPLETE)));
        }
    }
}
