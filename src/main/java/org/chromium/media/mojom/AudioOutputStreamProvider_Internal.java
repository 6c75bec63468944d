/*
 * Carries one request-reply call. Proxy.acquire encodes its three arguments into
 * AudioOutputStreamProviderAcquireParams and sends them with a ForwardToCallback that wraps the
 * caller's AcquireResponse. On the receiving side, Stub.a(Message, MessageReceiver) decodes the
 * params and calls the implementation's acquire with a ProxyToResponder holding the receiver and
 * the request header's e() value. When the implementation calls that responder with an
 * AudioDataPipe, it encodes AcquireResponseParams under ACQUIRE_ORDINAL with that request id and
 * passes them to the receiver. ForwardToCallback then decodes the reply and hands the pipe to the
 * original callback.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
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

class AudioOutputStreamProvider_Internal {
    /**
     * Same shape as the observer's MANAGER: it returns the name string and 0 from b(), constructs
     * a Proxy or a Stub, and allocates typed arrays.
     */
    public static final Interface.Manager<AudioOutputStreamProvider, AudioOutputStreamProvider.Proxy> MANAGER =
            new Interface.Manager<AudioOutputStreamProvider, AudioOutputStreamProvider.Proxy>() {
                @Override
                public String a() {
                    return "media::mojom::AudioOutputStreamProvider";
                }

                @Override
                public int b() {
                        return 0;
                }

                @Override
                public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public Interface.Stub a(Core core, AudioOutputStreamProvider impl) {
                    return new Stub(core, impl);
                }

                @Override
                public AudioOutputStreamProvider[] b(int size) {
                    return new AudioOutputStreamProvider[size];
                }
            };
    /**
     * Used for both the request header and the reply header built by ProxyToResponder. The Stub
     * matches it only on the responder path.
     */
    private static final int ACQUIRE_ORDINAL = 0;
    static final class AudioOutputStreamProviderAcquireParams extends Struct {

        /**
         * The three fields sit at offsets 8, 12 and 24 of a 32-byte struct, so the last one has 8
         * bytes before the end. deserialize and a(Encoder) use the same offsets and the same false
         * argument, and must stay aligned.
         */
        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        /**
         * The Proxy fills these from acquire's arguments, and the Stub passes them back out in the
         * same order. Note that the argument is named params but the field is named parameters.
         */
        public InterfaceRequest<AudioOutputStream> audioStreamRequest;
        public AudioOutputStreamClient client;
        public AudioParameters parameters;

        private AudioOutputStreamProviderAcquireParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public AudioOutputStreamProviderAcquireParams() {
            this(0);
        }

        public static AudioOutputStreamProviderAcquireParams deserialize(Message message) {
            return deserialize((new Decoder(message)));
        }

        /**
         * Same null check and c()/d() bracketing as the other structs. Fields are read in offset
         * order, each guarded by b >= 0. client is read with AudioOutputStreamClient.a, the same
         * value the encoder passes. parameters is delegated to AudioParameters.deserialize on what
         * decoder.a(24, false) returns.
         */
        public static AudioOutputStreamProviderAcquireParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                AudioOutputStreamProviderAcquireParams result = new AudioOutputStreamProviderAcquireParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.audioStreamRequest = decoder.h(8, false);
                }
                if (mainDataHeader.b >= 0) {
                    result.client = decoder.a(12, false, AudioOutputStreamClient.a);
                }
                if (mainDataHeader.b >= 0) {
                    result.parameters = AudioParameters.deserialize(decoder.a(24, false));
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the three fields at the same offsets, and in the same order, that deserialize
            // reads them.
            Encoder encoderForMojomStruct = encoder.a(DEFAULT_STRUCT_INFO);
            encoderForMojomStruct.a(this.audioStreamRequest, 8, false);
            encoderForMojomStruct.a(this.client, 12, false, AudioOutputStreamClient.a);
            encoderForMojomStruct.a(this.parameters, 24, false);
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
            AudioOutputStreamProviderAcquireParams other = (AudioOutputStreamProviderAcquireParams) object;
            // Each field is compared with BindingsHelper.a in declaration order, and the first
            // mismatch returns false.
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.audioStreamRequest, other.audioStreamRequest)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.client, other.client)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.parameters, other.parameters)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // Each step multiplies by 31 before adding. Starting from 1, the value after the class
            // is 31 + c, then 31 * (31 + c) + r after the request, and so on for client and
            // parameters.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.audioStreamRequest);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.client);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.parameters);
            return result;
        }
    }

    /**
     * Reply body: one AudioDataPipe at offset 8 of a 16-byte struct. ProxyToResponder writes it
     * and ForwardToCallback reads it.
     */
    static final class AudioOutputStreamProviderAcquireResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public AudioDataPipe pipe;

        private AudioOutputStreamProviderAcquireResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public AudioOutputStreamProviderAcquireResponseParams() {
            this(0);
        }

        public static AudioOutputStreamProviderAcquireResponseParams deserialize(Message message) {
            return deserialize((new Decoder(message)));
        }

        public static AudioOutputStreamProviderAcquireResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                AudioOutputStreamProviderAcquireResponseParams result = new AudioOutputStreamProviderAcquireResponseParams(mainDataHeader.b);
                // pipe is delegated to AudioDataPipe.deserialize on what decoder.a(8, false)
                // returns. a(Encoder) writes it with the same 8 and false.
                if (mainDataHeader.b >= 0) {
                    result.pipe = AudioDataPipe.deserialize(decoder.a(8, false));
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoderForMojomStruct = encoder.a(DEFAULT_STRUCT_INFO);
            encoderForMojomStruct.a(this.pipe, 8, false);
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
            AudioOutputStreamProviderAcquireResponseParams other = (AudioOutputStreamProviderAcquireResponseParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.pipe, other.pipe)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.pipe);
            return result;
        }
    }

    /**
     * Proxy.acquire registers this as the receiver for the reply. It holds the caller's callback
     * and invokes it only after the header check and decoding both succeed.
     */
    static class AudioOutputStreamProviderAcquireResponseParamsForwardToCallback extends org.chromium.mojo.bindings.SideEffectFreeCloseable implements MessageReceiver {
        private final AudioOutputStreamProvider.AcquireResponse mCallback;

        AudioOutputStreamProviderAcquireResponseParamsForwardToCallback(
                AudioOutputStreamProvider.AcquireResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader =
                        message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                // A reply whose header fails a(0, 2) returns false without running the callback.
                // The 2 matches the value ProxyToResponder puts in the reply header.
                if (!header.a(0, 2)) {
                    return false;
                }
                AudioOutputStreamProvider_Internal.AudioOutputStreamProviderAcquireResponseParams response = AudioOutputStreamProvider_Internal.AudioOutputStreamProviderAcquireResponseParams.deserialize(messageWithHeader.e());
                mCallback.a(response.pipe);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Given to the implementation as its AcquireResponse. It keeps the Core, the receiver passed
     * into the Stub and the request id, so the reply header can carry that id.
     */
    static class AudioOutputStreamProviderAcquireResponseParamsProxyToResponder implements AudioOutputStreamProvider.AcquireResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        AudioOutputStreamProviderAcquireResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void a(AudioDataPipe pipe) {
            AudioOutputStreamProviderAcquireResponseParams _response = new AudioOutputStreamProviderAcquireResponseParams();
            _response.pipe = pipe;
            ServiceMessage _message =
                    _response.a(mCore,
                            new MessageHeader(
                                    AudioOutputStreamProvider_Internal.ACQUIRE_ORDINAL,
                                    2,
                                    mRequestId));
            mMessageReceiver.a(_message);
        }
    }

    /**
     * acquire returns as soon as the message is handed off. Its result arrives later, through
     * ForwardToCallback, in the callback given here.
     */
    static final class Proxy extends org.chromium.mojo.bindings.Interface.AbstractProxy implements org.chromium.media.mojom.AudioOutputStreamProvider.Proxy {
        Proxy(Core core, MessageReceiverWithResponder receiver) {
            super(core, receiver);
        }

        @Override // org.chromium.media.mojom.AudioOutputStreamProvider
        public void acquire(InterfaceRequest<AudioOutputStream> audioStreamRequest, AudioOutputStreamClient client, AudioParameters params, AudioOutputStreamProvider.AcquireResponse callback) {
            AudioOutputStreamProviderAcquireParams _message = new AudioOutputStreamProviderAcquireParams();
            _message.audioStreamRequest = audioStreamRequest;
            _message.client = client;
            _message.parameters = params;
            // The request header carries ACQUIRE_ORDINAL, 1 and 0L, and the reply receiver travels
            // alongside the message, not inside it.
            e().a()
                    .a(_message.a(e().b(),
                            new org.chromium.mojo.bindings.MessageHeader(
                                    AudioOutputStreamProvider_Internal.ACQUIRE_ORDINAL,
                                    1,
                                    0L)),
                            new AudioOutputStreamProviderAcquireResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * acquire is handled only by a(Message, MessageReceiver), because the responder built for the
     * implementation needs that receiver. a(Message) serves only ordinal -2.
     */
    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<org.chromium.media.mojom.AudioOutputStreamProvider> {
        Stub(Core core, AudioOutputStreamProvider impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    case -2: {
                        return InterfaceControlMessagesHelper.a(AudioOutputStreamProvider_Internal.MANAGER, messageWithHeader);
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
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                // This path requires the header to pass b(1), whereas a(Message) checks b(0).
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    case -1: {
                        return InterfaceControlMessagesHelper.a(this.a(), AudioOutputStreamProvider_Internal.MANAGER, messageWithHeader, receiver);
                    }
                    case AudioOutputStreamProvider_Internal.ACQUIRE_ORDINAL: {
                        AudioOutputStreamProvider_Internal.AudioOutputStreamProviderAcquireParams data =
                                AudioOutputStreamProvider_Internal.AudioOutputStreamProviderAcquireParams.deserialize(messageWithHeader.e());
                        // header.e() becomes the responder's request id and this.a() supplies its
                        // Core. The implementation answers by calling the responder, not through a
                        // return value.
                        this.b().acquire(data.audioStreamRequest, data.client, data.parameters, new AudioOutputStreamProvider_Internal.AudioOutputStreamProviderAcquireResponseParamsProxyToResponder(this.a(), receiver, header.e()));
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // A failed decode is printed and returns false, so the implementation's acquire is
                // not called.
                System.err.println(e.toString());
                return false;
            }
        }
    }

}
