/*
 * Carries the one-way MediaService call across a message pipe. The proxy packs its two arguments
 * into MediaServiceMessage0Params and sends them under ordinal 0. The stub on the other end
 * validates the header, decodes the same struct and hands its fields to the local implementation.
 * The manager in field a builds both ends and is passed to the control-message helpers. The params
 * struct defines the wire layout, so its encode and decode offsets must stay in step.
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
import org.chromium.service_manager.mojom.InterfaceProvider;

class MediaService_Internal {

    /**
     * Builds proxies and stubs for the interface and is handed to the control-message helpers in
     * both stub methods; buildArray returns an empty array of the requested size.
     */
    public static final Interface.Manager<MediaService, MediaService.Proxy> a = new Interface.Manager<MediaService, MediaService.Proxy>() {
        @Override
        public String getName() {
            return "media::mojom::MediaService";
        }

        @Override
        public int getVersion() {
            // Version 0 matches the single version that the params struct's VERSION_ARRAY accepts.
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, MediaService impl) {
            return new Stub(core, impl);
        }

        @Override
        public MediaService[] buildArray(int size) {
            return new MediaService[size];
        }
    };

    /**
     * Message type of the only method: the proxy stamps it in the header and the stub's switch
     * dispatches on it, so both sides must use the same value.
     */
    private static final int MESSAGE_0_ORDINAL = 0;

    /**
     * Caller's end: it turns the method call into a message on the receiver given at construction.
     */
    static final class Proxy extends Interface.AbstractProxy implements MediaService.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void a(InterfaceRequest<InterfaceFactory> factory, InterfaceProvider interfaceProvider) {
            // Either argument may be null, because both fields are encoded and decoded as
            // nullable.
            MediaServiceMessage0Params _message = new MediaServiceMessage0Params();
            _message.factory = factory;
            _message.interfaceProvider = interfaceProvider;
            // Sends through accept rather than acceptWithResponder, with a header that sets no
            // response flag, so the call returns at once and no reply is awaited.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_0_ORDINAL)));
        }

    }

    /**
     * Receiving end: it decodes incoming messages and calls the wrapped implementation; a false
     * return tells the caller the message was not handled.
     */
    static final class Stub extends Interface.Stub<MediaService> {

        Stub(Core core, MediaService impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // One-way messages must carry no flags, so a message that asks for a response is
                // refused here rather than dispatched.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Type -2 goes to the library's run-or-close-pipe control handler, not to the
                    // implementation.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(a, messageWithHeader);
                    case MESSAGE_0_ORDINAL: {
                        // A malformed payload throws DeserializationException, which the catch
                        // below turns into false.
                        MediaServiceMessage0Params data = MediaServiceMessage0Params.deserialize(messageWithHeader.getPayload());
                        // Returns true only after the implementation has been called; exceptions
                        // it throws, other than DeserializationException, propagate to the caller.
                        getImpl().a(data.factory, data.interfaceProvider);
                        return true;
                    }
                    // Any other type is reported as unhandled.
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
                // Only messages flagged as expecting a response get past this check. The one
                // method is one-way, so the only type served here is the control message below.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Type -1 goes to the library's run control handler, which writes its reply to
                    // receiver.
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
     * Wire form of the method's arguments: the 8-byte header, then the request at offset 8 and the
     * provider at offset 16.
     */
    static final class MediaServiceMessage0Params extends Struct {
        /**
         * 24 bytes are the 8-byte header plus two 8-byte slots, so the field offsets 8 and 16
         * below both fall inside the struct.
         */
        private static final int STRUCT_SIZE = 24;
        /**
         * Only version 0 is listed, and readAndValidateDataHeader checks each incoming header
         * against this size and version pair.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public InterfaceRequest<InterfaceFactory> factory;
        public InterfaceProvider interfaceProvider;

        private MediaServiceMessage0Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public MediaServiceMessage0Params() {
            this(0);
        }

        public static MediaServiceMessage0Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static MediaServiceMessage0Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Nesting depth is tracked so that overly deep data is rejected; the finally block
            // restores the depth on both success and exception.
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                MediaServiceMessage0Params result = new MediaServiceMessage0Params(mainDataHeader.elementsOrVersion);
                // Both fields belong to version 0, so any header with version 0 or above contains
                // them.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // true allows a null request, matching the nullable flag that encode uses.
                    result.factory = decoder.readInterfaceRequest(8, true);
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Reads the provider from offset 16 with the same nullability and manager
                    // argument that encode writes it with.
                    result.interfaceProvider = decoder.readServiceInterface(16, true, InterfaceProvider.a);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the version-0 header and returns an encoder for this struct; the field
            // offsets 8 and 16 are counted from that header.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.factory, 8, true);
            encoder0.encode(this.interfaceProvider, 16, true, InterfaceProvider.a);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaServiceMessage0Params other = (MediaServiceMessage0Params) object;
            // Compares field by field through BindingsHelper. hashCode reads the same two fields,
            // so structs that are equal here also hash alike.
            if (!BindingsHelper.equals(this.factory, other.factory)) {
                return false;
            }
            if (!BindingsHelper.equals(this.interfaceProvider, other.interfaceProvider)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Seeds with the class hash and folds in each field with factor 31.
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.factory);
            result = 31 * result + BindingsHelper.hashCode(this.interfaceProvider);
            return result;
        }
    }

}
