/*
 * Carries the five create calls across a message pipe in both directions. The Proxy packs each
 * call's arguments into a parameter struct, serializes it under a header whose type is that
 * method's ordinal, and sends it without waiting for a reply. The Stub reads the header type,
 * decodes the matching struct from the payload and calls the same method on the wrapped
 * implementation. Both sides must agree on ordinals 0 to 4 and on each struct's field offsets,
 * because nothing else in a message identifies the call or its fields. MANAGER ties the interface
 * name, version 0 and both classes together.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class InterfaceFactory_Internal {

    /**
     * The bindings use this object to wrap a sender in a Proxy or an implementation in a Stub; the
     * name string and version 0 are what the control message helpers report for this interface.
     */
    public static final Interface.Manager<InterfaceFactory, InterfaceFactory.Proxy> MANAGER = new Interface.Manager<InterfaceFactory, InterfaceFactory.Proxy>() {
        @Override
        public String getName() {
            return "media::mojom::InterfaceFactory";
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
        public Stub buildStub(Core core, InterfaceFactory impl) {
            return new Stub(core, impl);
        }

        @Override
        public InterfaceFactory[] buildArray(int size) {
            return new InterfaceFactory[size];
        }
    };

    /**
     * Each ordinal is written as the header type when sending and matched in the Stub's switch
     * when receiving; renumbering one side alone would route calls to the wrong method or drop
     * them as unknown.
     */
    private static final int MESSAGE_0_ORDINAL = 0;
    private static final int MESSAGE_1_ORDINAL = 1;
    private static final int MESSAGE_2_ORDINAL = 2;
    private static final int MESSAGE_3_ORDINAL = 3;
    private static final int MESSAGE_4_ORDINAL = 4;

    static final class Proxy extends Interface.AbstractProxy implements InterfaceFactory.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Both fields are encoded as nullable, so a null keySystem or cdmProxy still goes out; the
         * header carries no response flag, so nothing comes back and the call returns as soon as
         * the message is handed to the receiver.
         */
        @Override
        public void createCdmProxy(String keySystem, InterfaceRequest<CdmProxy> cdmProxy) {
            InterfaceFactoryCreateCdmProxyParams _message = new InterfaceFactoryCreateCdmProxyParams();
            _message.keySystem = keySystem;
            _message.cdmProxy = cdmProxy;
            // The header type MESSAGE_0_ORDINAL is the only thing that tells the Stub to decode
            // this as InterfaceFactoryCreateCdmProxyParams.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_0_ORDINAL)));
        }

        /**
         * Only the request travels, in a 16-byte struct under ordinal 1.
         */
        @Override
        public void createAudioDecoder(InterfaceRequest<AudioDecoder> audioDecoderRequest) {
            InterfaceFactoryCreateAudioDecoderParams _message = new InterfaceFactoryCreateAudioDecoderParams();
            _message.audioDecoderRequest = audioDecoderRequest;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_1_ORDINAL)));
        }

        /**
         * Same pattern under ordinal 2: mediaRole at offset 8 and rendererRequest at offset 16,
         * both nullable.
         */
        @Override
        public void createRenderer(String mediaRole, InterfaceRequest<Renderer> rendererRequest) {
            InterfaceFactoryCreateRendererParams _message = new InterfaceFactoryCreateRendererParams();
            _message.mediaRole = mediaRole;
            _message.rendererRequest = rendererRequest;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_2_ORDINAL)));
        }

        /**
         * Ordinal 3; keySystem and cdmRequest are laid out like the createCdmProxy arguments, so
         * only the header type tells the two messages apart.
         */
        @Override
        public void createContentDecryptionModule(String keySystem, InterfaceRequest<ContentDecryptionModule> cdmRequest) {
            InterfaceFactoryCreateContentDecryptionModuleParams _message = new InterfaceFactoryCreateContentDecryptionModuleParams();
            _message.keySystem = keySystem;
            _message.cdmRequest = cdmRequest;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_3_ORDINAL)));
        }

        /**
         * Ordinal 4, the video counterpart of createAudioDecoder, also with a single nullable
         * request.
         */
        @Override
        public void createVideoDecoder(InterfaceRequest<VideoDecoder> videoDecoderRequest) {
            InterfaceFactoryCreateVideoDecoderParams _message = new InterfaceFactoryCreateVideoDecoderParams();
            _message.videoDecoderRequest = videoDecoderRequest;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_4_ORDINAL)));
        }

    }

    static final class Stub extends Interface.Stub<InterfaceFactory> {

        Stub(Core core, InterfaceFactory impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // NO_FLAG refuses any message asking for a response; those are handled by
                // acceptWithResponder instead.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // -2 is an interface control message handled by the helper, never by the
                    // implementation.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                    case MESSAGE_0_ORDINAL: {
                        // The payload is decoded before the call, so a malformed struct throws
                        // DeserializationException and the implementation is never reached.
                        InterfaceFactoryCreateCdmProxyParams data = InterfaceFactoryCreateCdmProxyParams.deserialize(messageWithHeader.getPayload());
                        getImpl().createCdmProxy(data.keySystem, data.cdmProxy);
                        // true means the message was consumed; these calls have no response, so
                        // the implementation's outcome is not sent back.
                        return true;
                    }
                    case MESSAGE_1_ORDINAL: {
                        InterfaceFactoryCreateAudioDecoderParams data = InterfaceFactoryCreateAudioDecoderParams.deserialize(messageWithHeader.getPayload());
                        getImpl().createAudioDecoder(data.audioDecoderRequest);
                        return true;
                    }
                    case MESSAGE_2_ORDINAL: {
                        InterfaceFactoryCreateRendererParams data = InterfaceFactoryCreateRendererParams.deserialize(messageWithHeader.getPayload());
                        getImpl().createRenderer(data.mediaRole, data.rendererRequest);
                        return true;
                    }
                    case MESSAGE_3_ORDINAL: {
                        InterfaceFactoryCreateContentDecryptionModuleParams data = InterfaceFactoryCreateContentDecryptionModuleParams.deserialize(messageWithHeader.getPayload());
                        getImpl().createContentDecryptionModule(data.keySystem, data.cdmRequest);
                        return true;
                    }
                    case MESSAGE_4_ORDINAL: {
                        InterfaceFactoryCreateVideoDecoderParams data = InterfaceFactoryCreateVideoDecoderParams.deserialize(messageWithHeader.getPayload());
                        getImpl().createVideoDecoder(data.videoDecoderRequest);
                        return true;
                    }
                    // Unknown ordinals, such as 5, are refused by returning false.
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
                // None of the create methods expects a response, so only control message -1 is
                // accepted here; a create ordinal sent with the response flag returns false.
                switch (header.getType()) {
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

    /**
     * Parameters for ordinal 0, laid out in 24 bytes: the 8-byte header, keySystem at offset 8 and
     * cdmProxy at offset 16.
     */
    static final class InterfaceFactoryCreateCdmProxyParams extends Struct {
        private static final int STRUCT_SIZE = 24;
        /**
         * Only version 0 is known, and readAndValidateDataHeader checks each incoming header
         * against this table.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String keySystem;
        public InterfaceRequest<CdmProxy> cdmProxy;

        private InterfaceFactoryCreateCdmProxyParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public InterfaceFactoryCreateCdmProxyParams() {
            this(0);
        }

        public static InterfaceFactoryCreateCdmProxyParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static InterfaceFactoryCreateCdmProxyParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // The depth rises before reading and falls in finally, so an exception from the header
            // or a field read still leaves the count balanced.
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                InterfaceFactoryCreateCdmProxyParams result = new InterfaceFactoryCreateCdmProxyParams(mainDataHeader.elementsOrVersion);
                // Both fields exist from version 0, so every header that passes validation reads
                // them.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Passing true allows null, so an absent string decodes as null instead of
                    // failing.
                    result.keySystem = decoder.readString(8, true);
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.cdmProxy = decoder.readInterfaceRequest(16, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the struct header and returns an encoder for the struct body; the field
            // offsets below are relative to it.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Offsets and nullability must mirror decode, 8 and 16 and both nullable, or the Stub
            // would read the wrong bytes.
            encoder0.encode(this.keySystem, 8, true);
            encoder0.encode(this.cdmProxy, 16, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            InterfaceFactoryCreateCdmProxyParams other = (InterfaceFactoryCreateCdmProxyParams) object;
            // Fields are compared through BindingsHelper.equals, and both must match.
            if (!BindingsHelper.equals(this.keySystem, other.keySystem)) {
                return false;
            }
            if (!BindingsHelper.equals(this.cdmProxy, other.cdmProxy)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each step computes 31 times the previous value plus a field hash: with class hash h,
            // keySystem hash k and request hash r, the result is 31*(31*(31+h)+k)+r.
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.keySystem);
            result = 31 * result + BindingsHelper.hashCode(this.cdmProxy);
            return result;
        }
    }

    /**
     * Parameters for ordinal 1: the header plus one nullable request at offset 8, 16 bytes in all.
     */
    static final class InterfaceFactoryCreateAudioDecoderParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public InterfaceRequest<AudioDecoder> audioDecoderRequest;

        private InterfaceFactoryCreateAudioDecoderParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public InterfaceFactoryCreateAudioDecoderParams() {
            this(0);
        }

        public static InterfaceFactoryCreateAudioDecoderParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static InterfaceFactoryCreateAudioDecoderParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                InterfaceFactoryCreateAudioDecoderParams result = new InterfaceFactoryCreateAudioDecoderParams(mainDataHeader.elementsOrVersion);
                // Present from version 0, so it is always read; null is allowed.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.audioDecoderRequest = decoder.readInterfaceRequest(8, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Offset 8 and nullability match the read in decode.
            encoder0.encode(this.audioDecoderRequest, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            InterfaceFactoryCreateAudioDecoderParams other = (InterfaceFactoryCreateAudioDecoderParams) object;
            if (!BindingsHelper.equals(this.audioDecoderRequest, other.audioDecoderRequest)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // With class hash h and request hash r this gives 31*(31+h)+r.
            result = 31 * result + BindingsHelper.hashCode(this.audioDecoderRequest);
            return result;
        }
    }

    /**
     * Parameters for ordinal 2, with the same 24-byte layout as the CdmProxy parameters: mediaRole
     * at 8 and rendererRequest at 16.
     */
    static final class InterfaceFactoryCreateRendererParams extends Struct {
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String mediaRole;
        public InterfaceRequest<Renderer> rendererRequest;

        private InterfaceFactoryCreateRendererParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public InterfaceFactoryCreateRendererParams() {
            this(0);
        }

        public static InterfaceFactoryCreateRendererParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static InterfaceFactoryCreateRendererParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                // The instance records the version from the validated header; every field below is
                // read for any accepted version.
                InterfaceFactoryCreateRendererParams result = new InterfaceFactoryCreateRendererParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.mediaRole = decoder.readString(8, true);
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.rendererRequest = decoder.readInterfaceRequest(16, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Must stay in step with decode's offsets 8 and 16.
            encoder0.encode(this.mediaRole, 8, true);
            encoder0.encode(this.rendererRequest, 16, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            InterfaceFactoryCreateRendererParams other = (InterfaceFactoryCreateRendererParams) object;
            if (!BindingsHelper.equals(this.mediaRole, other.mediaRole)) {
                return false;
            }
            if (!BindingsHelper.equals(this.rendererRequest, other.rendererRequest)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.mediaRole);
            result = 31 * result + BindingsHelper.hashCode(this.rendererRequest);
            return result;
        }
    }

    /**
     * Parameters for ordinal 3: keySystem at offset 8 and cdmRequest at offset 16 in a 24-byte
     * struct.
     */
    static final class InterfaceFactoryCreateContentDecryptionModuleParams extends Struct {
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String keySystem;
        public InterfaceRequest<ContentDecryptionModule> cdmRequest;

        private InterfaceFactoryCreateContentDecryptionModuleParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public InterfaceFactoryCreateContentDecryptionModuleParams() {
            this(0);
        }

        public static InterfaceFactoryCreateContentDecryptionModuleParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static InterfaceFactoryCreateContentDecryptionModuleParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                InterfaceFactoryCreateContentDecryptionModuleParams result = new InterfaceFactoryCreateContentDecryptionModuleParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.keySystem = decoder.readString(8, true);
                }
                // Nullable, so a message without a request still decodes and reaches the
                // implementation as null.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.cdmRequest = decoder.readInterfaceRequest(16, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Layout written here is what decode expects; changing one offset without the other
            // breaks every round trip.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.keySystem, 8, true);
            encoder0.encode(this.cdmRequest, 16, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            InterfaceFactoryCreateContentDecryptionModuleParams other = (InterfaceFactoryCreateContentDecryptionModuleParams) object;
            if (!BindingsHelper.equals(this.keySystem, other.keySystem)) {
                return false;
            }
            if (!BindingsHelper.equals(this.cdmRequest, other.cdmRequest)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Mixed in field order, keySystem first, so swapping the two values changes the hash.
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.keySystem);
            result = 31 * result + BindingsHelper.hashCode(this.cdmRequest);
            return result;
        }
    }

    /**
     * Parameters for ordinal 4: one nullable request at offset 8 in a 16-byte struct.
     */
    static final class InterfaceFactoryCreateVideoDecoderParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public InterfaceRequest<VideoDecoder> videoDecoderRequest;

        private InterfaceFactoryCreateVideoDecoderParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public InterfaceFactoryCreateVideoDecoderParams() {
            this(0);
        }

        public static InterfaceFactoryCreateVideoDecoderParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static InterfaceFactoryCreateVideoDecoderParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                InterfaceFactoryCreateVideoDecoderParams result = new InterfaceFactoryCreateVideoDecoderParams(mainDataHeader.elementsOrVersion);
                // The header already passed validation, so this read always runs.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.videoDecoderRequest = decoder.readInterfaceRequest(8, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.videoDecoderRequest, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            InterfaceFactoryCreateVideoDecoderParams other = (InterfaceFactoryCreateVideoDecoderParams) object;
            if (!BindingsHelper.equals(this.videoDecoderRequest, other.videoDecoderRequest)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The same 31-based mixing of the class and the single field as the audio decoder
            // parameters.
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.videoDecoderRequest);
            return result;
        }
    }

}
