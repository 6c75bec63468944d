/*
 * Carries calls of the media Decryptor interface between a calling side and a serving side through
 * the Mojo Java bindings. On the calling side, Proxy copies each method's arguments into a
 * matching params struct and passes it on under a MessageHeader holding that method's ordinal; for
 * methods with a callback it also passes a ForwardToCallback object that later decodes the reply
 * struct and invokes the caller's callback. On the serving side, Stub reads the ordinal from an
 * incoming message, decodes the params struct with its static deserialize, and calls the same
 * method on the implementation. For replying methods, Stub also hands the implementation a
 * ProxyToResponder that builds the reply struct and passes it back with the original request id.
 * The two ends agree only while each struct's encode offsets match its decode offsets and the
 * ordinal constants match the Stub's switch cases.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.DataPipe;

/*package*/ class Decryptor_Internal {

    /**
     * Binds the interface to its two endpoint classes. a(Core, Decryptor) wraps an implementation
     * in a Stub for serving, and b(Core, MessageReceiverWithResponder) wraps a receiver in a Proxy
     * for calling. The other overrides return the interface name string, the constant 0, and a new
     * Decryptor array of the requested size. Stub also passes this same MANAGER to
     * InterfaceControlMessagesHelper, so control messages see the same name and factories as
     * ordinary calls.
     */
    public static final Interface.Manager<Decryptor, Decryptor.Proxy> MANAGER =
            new Interface.Manager<Decryptor, Decryptor.Proxy>() {

                @Override
                public Stub a(Core core, Decryptor impl) {
                    return new Stub(core, impl);
                }

                @Override
                public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                @Override
                public String a() {
                    return "media::mojom::Decryptor";
                }

                @Override
                public int b() {
                    return 0;
                }

                @Override
                public Decryptor[] b(int size) {
                    return new Decryptor[size];
                }
            };
    /**
     * These ordinals identify methods on the wire. Proxy writes them into each MessageHeader, the
     * reply classes check and write them, and Stub switches on the same numbers written as
     * literals. Renumbering one constant without changing the matching Stub case would send that
     * method's messages to the default branch or to a different method.
     */
    private static final int INITIALIZE_ORDINAL = 0;
    private static final int DECRYPT_ORDINAL = 1;
    private static final int CANCEL_DECRYPT_ORDINAL = 2;
    private static final int INITIALIZE_AUDIO_DECODER_ORDINAL = 3;
    private static final int INITIALIZE_VIDEO_DECODER_ORDINAL = 4;
    private static final int DECRYPT_AND_DECODE_AUDIO_ORDINAL = 5;
    private static final int DECRYPT_AND_DECODE_VIDEO_ORDINAL = 6;
    private static final int RESET_DECODER_ORDINAL = 7;
    private static final int DEINITIALIZE_DECODER_ORDINAL = 8;

    /**
     * Calling-side endpoint. Each method fills a new params struct and passes it on with a header
     * built from its ordinal. The four one-way methods (initialize, cancelDecrypt, resetDecoder,
     * deinitializeDecoder) use the one-argument MessageHeader and attach nothing. The five methods
     * with a callback use the form (ordinal, 1, 0) and attach a ForwardToCallback wrapping the
     * caller's callback.
     */
    static final class Proxy extends Interface.AbstractProxy implements Decryptor.Proxy {

        /**
         * Keeps nothing of its own; the core and receiver go straight to Interface.AbstractProxy,
         * and every method below reaches them through the inherited e().
         */
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void initialize(DataPipe.ConsumerHandle audioBufferPipe,
                DataPipe.ConsumerHandle videoBufferPipe,
                DataPipe.ConsumerHandle decryptInputPipe,
                org.chromium.mojo.system.DataPipe.ProducerHandle decryptOutputPipe) {

            // The struct starts with all four handle fields set to InvalidHandle.a. Each field is
            // overwritten here, so the struct carries exactly the four handles passed in,
            // including any that are already invalid.
            DecryptorInitializeParams _message = new DecryptorInitializeParams();
            _message.audioBufferPipe = audioBufferPipe;
            _message.videoBufferPipe = videoBufferPipe;
            _message.decryptInputPipe = decryptInputPipe;
            _message.decryptOutputPipe = decryptOutputPipe;
            // One-argument header with no receiver attached. This matches Stub, which handles
            // ordinal 0 in its responder-less entry point and never sends a reply for it.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(INITIALIZE_ORDINAL)));
        }

        @Override
        public void decrypt(int streamType, DecoderBuffer encryptedBuffer,
                Decryptor.DecryptResponse callback) {

            // streamType is copied unchecked. The only StreamType validation in this file happens
            // on the serving side, when Stub decodes the struct.
            DecryptorDecryptParams _message = new DecryptorDecryptParams();
            _message.streamType = streamType;
            _message.encryptedBuffer = encryptedBuffer;
            // The header gets the extra values 1 and 0, and the callback is wrapped so the reply
            // can be decoded back into a status and a buffer. Stub handles DECRYPT_ORDINAL only in
            // its responder-taking entry point, so the header form and the wrapper must change
            // together.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(DECRYPT_ORDINAL, 1, 0)),
                    new DecryptorDecryptResponseParamsForwardToCallback(callback));
        }

        @Override
        public void cancelDecrypt(int streamType) {

            DecryptorCancelDecryptParams _message = new DecryptorCancelDecryptParams();
            _message.streamType = streamType;
            // One-way like initialize. Stub handles ordinal 2 without a responder, so no
            // acknowledgement comes back for this call.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(CANCEL_DECRYPT_ORDINAL)));
        }

        @Override
        public void initializeAudioDecoder(AudioDecoderConfig config,
                Decryptor.InitializeAudioDecoderResponse callback) {

            DecryptorInitializeAudioDecoderParams _message =
                    new DecryptorInitializeAudioDecoderParams();
            _message.config = config;
            // The eventual reply is a DecryptorInitializeAudioDecoderResponseParams. Its single
            // boolean reaches callback through the forwarding receiver built here.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(INITIALIZE_AUDIO_DECODER_ORDINAL,
                            1,
                            0)),
                    new DecryptorInitializeAudioDecoderResponseParamsForwardToCallback(callback));
        }

        @Override
        public void initializeVideoDecoder(VideoDecoderConfig config,
                Decryptor.InitializeVideoDecoderResponse callback) {

            DecryptorInitializeVideoDecoderParams _message =
                    new DecryptorInitializeVideoDecoderParams();
            _message.config = config;
            // Mirrors initializeVideoDecoder's audio twin, but uses ordinal 4 and the video config
            // and response types. Stub therefore decodes the config through VideoDecoderConfig
            // rather than AudioDecoderConfig.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(INITIALIZE_VIDEO_DECODER_ORDINAL,
                            1,
                            0)),
                    new DecryptorInitializeVideoDecoderResponseParamsForwardToCallback(callback));
        }

        @Override
        public void decryptAndDecodeAudio(DecoderBuffer encryptedBuffer,
                Decryptor.DecryptAndDecodeAudioResponse callback) {

            DecryptorDecryptAndDecodeAudioParams _message =
                    new DecryptorDecryptAndDecodeAudioParams();
            _message.encryptedBuffer = encryptedBuffer;
            // The reply decodes into a status and an AudioBuffer array. The forwarding receiver
            // passes that array to the callback as decoded, which may be zero-length.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(DECRYPT_AND_DECODE_AUDIO_ORDINAL,
                            1,
                            0)),
                    new DecryptorDecryptAndDecodeAudioResponseParamsForwardToCallback(callback));
        }

        @Override
        public void decryptAndDecodeVideo(DecoderBuffer encryptedBuffer,
                Decryptor.DecryptAndDecodeVideoResponse callback) {

            DecryptorDecryptAndDecodeVideoParams _message =
                    new DecryptorDecryptAndDecodeVideoParams();
            _message.encryptedBuffer = encryptedBuffer;
            // The reply carries a status, a VideoFrame and a FrameResourceReleaser. All three
            // reach the callback in that order.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(DECRYPT_AND_DECODE_VIDEO_ORDINAL,
                            1,
                            0)),
                    new DecryptorDecryptAndDecodeVideoResponseParamsForwardToCallback(callback));
        }

        @Override
        public void resetDecoder(int streamType) {

            DecryptorResetDecoderParams _message = new DecryptorResetDecoderParams();
            _message.streamType = streamType;
            // One-way: Stub dispatches ordinal 7 from its responder-less entry point and returns
            // true as soon as resetDecoder returns.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(RESET_DECODER_ORDINAL)));
        }

        @Override
        public void deinitializeDecoder(int streamType) {

            DecryptorDeinitializeDecoderParams _message =
                    new DecryptorDeinitializeDecoderParams();
            _message.streamType = streamType;
            // One-way like resetDecoder, using ordinal 8. Stub handles it in its responder-less
            // entry point.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(DEINITIALIZE_DECODER_ORDINAL)));
        }
    }

    /**
     * Serving-side endpoint with two entry points: a(Message) for messages with no responder and
     * a(Message, MessageReceiver) for those that take one. Each entry point checks the header
     * first, then dispatches on the ordinal. An ordinal that belongs to the other entry point
     * falls to default and is refused with false, so a one-way ordinal sent with a responder is
     * never run, and the reverse holds too.
     */
    static final class Stub extends Interface.Stub<Decryptor> {

        /**
         * The core and implementation go to Interface.Stub. In the dispatch code below, b() is the
         * object each call is made on, and a() supplies the Core given to the responders.
         */
        Stub(Core core, Decryptor impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                // The message is taken once as a ServiceMessage. Both its header and its payload
                // decoder come from this one object.
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // This entry point checks the header with 0, while the responder entry point
                // passes 1. A message that fails the check is refused before any payload is
                // decoded.
                if (!header.b(0)) {
                    return false;
                }
                // The ordinal read here selects the case. Cases 0, 2, 7 and 8 are the values of
                // INITIALIZE_ORDINAL, CANCEL_DECRYPT_ORDINAL, RESET_DECODER_ORDINAL and
                // DEINITIALIZE_DECODER_ORDINAL.
                int type = header.b();
                switch(type) {
                    // -2 matches none of the Decryptor ordinals. Such messages go to
                    // InterfaceControlMessagesHelper with MANAGER and never reach the
                    // implementation.
                    case -2:
                        return InterfaceControlMessagesHelper.a(MANAGER, messageWithHeader);
                    case 0:

                        // Decoding finishes before the implementation is called. If it throws
                        // DeserializationException, control jumps to the catch below and
                        // initialize is never run.
                        DecryptorInitializeParams data =
                                DecryptorInitializeParams.deserialize(messageWithHeader.e());

                        // The decoded handles are passed in the same order Proxy.initialize took
                        // them, so the first three stay consumers and the last stays a producer.
                        b().initialize(data.audioBufferPipe, data.videoBufferPipe, data.decryptInputPipe, data.decryptOutputPipe);
                        return true;
                    case 2:

                        // Each case needs a distinct variable name (data_, data__, ...) because
                        // all cases of one switch share a single block scope in Java.
                        DecryptorCancelDecryptParams data_ =
                                DecryptorCancelDecryptParams.deserialize(messageWithHeader.e());

                        // The stream type reaching the implementation has already been through
                        // Decryptor.StreamType.validate inside deserialize.
                        b().cancelDecrypt(data_.streamType);
                        return true;
                    case 7:

                        DecryptorResetDecoderParams data__ =
                                DecryptorResetDecoderParams.deserialize(messageWithHeader.e());

                        b().resetDecoder(data__.streamType);
                        return true;
                    case 8:

                        DecryptorDeinitializeDecoderParams data___ =
                                DecryptorDeinitializeDecoderParams.deserialize(messageWithHeader.e());

                        b().deinitializeDecoder(data___.streamType);
                        return true;
                    // Unknown ordinals, and the replying ordinals 1 and 3 to 6 that belong to the
                    // other entry point, return false without decoding anything.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message,
                org.chromium.mojo.bindings.MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // The responder entry point checks the header with 1. Messages failing the check
                // are refused before decoding, as in the responder-less entry point.
                if (!header.b(1)) {
                    return false;
                }
                int type = header.b();
                switch(type) {
                    // -1 control messages go to InterfaceControlMessagesHelper with the core from
                    // a(), MANAGER and the responder, so the helper can answer them itself.
                    case -1:
                        return InterfaceControlMessagesHelper.a(
                                a(), MANAGER, messageWithHeader, responder);
                    case 1:

                        DecryptorDecryptParams data =
                                DecryptorDecryptParams.deserialize(messageWithHeader.e());

                        // The implementation gets a ProxyToResponder built from a(), the responder
                        // and header.e() as the request id. When the implementation calls it, the
                        // reply header repeats that id. True is returned as soon as decrypt
                        // returns, whether or not the callback has been invoked yet.
                        b().decrypt(data.streamType, data.encryptedBuffer,
                            new DecryptorDecryptResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    case 3:

                        DecryptorInitializeAudioDecoderParams data_ =
                                DecryptorInitializeAudioDecoderParams.deserialize(messageWithHeader.e());

                        // Same pattern as decrypt: the config is decoded first, then the responder
                        // captures this message's request id for the single boolean reply.
                        b().initializeAudioDecoder(data_.config,
                            new DecryptorInitializeAudioDecoderResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    case 4:

                        DecryptorInitializeVideoDecoderParams data__ =
                                DecryptorInitializeVideoDecoderParams.deserialize(messageWithHeader.e());

                        // The video config was decoded by VideoDecoderConfig.deserialize in the
                        // params class. The responder uses INITIALIZE_VIDEO_DECODER_ORDINAL when
                        // it replies.
                        b().initializeVideoDecoder(data__.config,
                            new DecryptorInitializeVideoDecoderResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    case 5:

                        DecryptorDecryptAndDecodeAudioParams data___ =
                                DecryptorDecryptAndDecodeAudioParams.deserialize(messageWithHeader.e());

                        // The responder built here encodes a status plus an AudioBuffer array. A
                        // null array is accepted, because encoding has a separate branch for it.
                        b().decryptAndDecodeAudio(data___.encryptedBuffer,
                            new DecryptorDecryptAndDecodeAudioResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    case 6:

                        DecryptorDecryptAndDecodeVideoParams data____ =
                                DecryptorDecryptAndDecodeVideoParams.deserialize(messageWithHeader.e());

                        // The video responder carries three results, status, frame and releaser,
                        // into one reply struct of 32 bytes.
                        b().decryptAndDecodeVideo(data____.encryptedBuffer,
                            new DecryptorDecryptAndDecodeVideoResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Same failure policy as the responder-less entry point: the exception text goes
                // to standard error, false is returned, and the implementation is not called.
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Wire form of initialize's arguments: three consumer handles and one producer handle in slots
     * 4 bytes apart at offsets 8, 12, 16 and 20. The last slot ends at 24, which equals
     * STRUCT_SIZE.
     */
    static final class DecryptorInitializeParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        /**
         * Only version 0 is listed, with size STRUCT_SIZE. VERSION_ARRAY is handed to the decoder
         * when reading the header, and DEFAULT_STRUCT_INFO is the header used when encoding.
         */
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        /**
         * Each handle defaults to InvalidHandle.a, so a struct built with the public constructor
         * never starts with a null handle field.
         */
        public DataPipe.ConsumerHandle audioBufferPipe = org.chromium.mojo.system.InvalidHandle.a;
        public DataPipe.ConsumerHandle videoBufferPipe = org.chromium.mojo.system.InvalidHandle.a;
        public DataPipe.ConsumerHandle decryptInputPipe = org.chromium.mojo.system.InvalidHandle.a;
        public org.chromium.mojo.system.DataPipe.ProducerHandle decryptOutputPipe
                = org.chromium.mojo.system.InvalidHandle.a;

        /**
         * The private constructor keeps the version read from an incoming message. The public one
         * always uses 0, the only version in VERSION_ARRAY.
         */
        private DecryptorInitializeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorInitializeParams() {
            this(0);
        }

        /**
         * Convenience overload: wraps the message in a new Decoder and defers to the Decoder
         * overload.
         */
        public static DecryptorInitializeParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorInitializeParams deserialize(Decoder decoder) {
            // A null decoder yields null, not an exception; callers that dereference the result
            // must handle that case.
            if (decoder == null) {
                return null;
            }
            // This call is paired with decoder.d() in the finally block. The second call therefore
            // runs even when reading a field throws.
            decoder.c();
            DecryptorInitializeParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorInitializeParams(versionHeader.b);

                // Each field is read only when the version taken from the header is at least 0.
                // With only version 0 listed, any header whose version is 0 or more leads to all
                // four handles being read.
                if (versionHeader.b >= 0) {


                    // Offset 8 must match the encoder's first write. Reading it as a consumer
                    // handle keeps the first argument of Proxy.initialize in its place.
                    result.audioBufferPipe =
                        decoder.d(8, false);
                }

                if (versionHeader.b >= 0) {


                    // Offset 12 holds the second consumer handle, written by the encoder at the
                    // same offset.
                    result.videoBufferPipe =
                        decoder.d(12, false);
                }

                if (versionHeader.b >= 0) {


                    // Offset 16 holds the third consumer handle.
                    result.decryptInputPipe =
                        decoder.d(16, false);
                }

                if (versionHeader.b >= 0) {


                    // This read uses e(...) rather than the d(...) of the other three, because
                    // this slot holds a ProducerHandle rather than a ConsumerHandle.
                    result.decryptOutputPipe =
                        decoder.e(20, false);
                }

            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            // Writes go through a child encoder opened with DEFAULT_STRUCT_INFO. That header
            // therefore always states version 0 and size 24.
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            // The offsets written here must stay identical to those read in deserialize. Moving
            // one without the other would swap or drop pipes at the far end.
            encoder.a(audioBufferPipe, 8, false);
                    
            encoder.a(videoBufferPipe, 12, false);
                    
            encoder.a(decryptInputPipe, 16, false);
                    
            encoder.a(decryptOutputPipe, 20, false);
                    
        }

        @Override
        public boolean equals(Object object) {
            // The same reference is equal at once; otherwise the object must be non-null and of
            // exactly this class before its fields are compared.
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DecryptorInitializeParams other = (DecryptorInitializeParams) object;

            // Handles are compared through BindingsHelper.a in declaration order. The first
            // mismatch returns false.
            if (!org.chromium.mojo.bindings.BindingsHelper.a(audioBufferPipe, other.audioBufferPipe)) {
                return false;
            }
                    
            if (!org.chromium.mojo.bindings.BindingsHelper.a(videoBufferPipe, other.videoBufferPipe)) {
                return false;
            }
                    
            if (!org.chromium.mojo.bindings.BindingsHelper.a(decryptInputPipe, other.decryptInputPipe)) {
                return false;
            }
                    
            if (!org.chromium.mojo.bindings.BindingsHelper.a(decryptOutputPipe, other.decryptOutputPipe)) {
                return false;
            }
                    
            return true;
        }

        @Override
        public int hashCode() {
            // Seeded with 1, then folded as 31 * result + h over the class hash and the four
            // handle hashes. With class hash C and handle hashes h1 to h4, the result is ((((31 +
            // C) * 31 + h1) * 31 + h2) * 31 + h3) * 31 + h4 in wrapping int arithmetic.
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(audioBufferPipe);
                    
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(videoBufferPipe);
                    
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(decryptInputPipe);
                    
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(decryptOutputPipe);
                    
            return result;
        }
    }

    /**
     * Wire form of decrypt's arguments: an int streamType at offset 8 and the encryptedBuffer
     * reference at 16, in a 24-byte struct. No field is placed at 12.
     */
    static final class DecryptorDecryptParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int streamType;
        public DecoderBuffer encryptedBuffer;

        private DecryptorDecryptParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorDecryptParams() {
            this(0);
        }

        public static DecryptorDecryptParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorDecryptParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            DecryptorDecryptParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorDecryptParams(versionHeader.b);

                if (versionHeader.b >= 0) {


                    // The stream type is read as an int at offset 8. It is then passed to
                    // Decryptor.StreamType.validate before the buffer is decoded.
                    result.streamType =
                        decoder.e(8);
                    org.chromium.media.mojom.Decryptor.StreamType.validate(result.streamType);
                }

                if (versionHeader.b >= 0) {


                    // The flag false is the same value the encoder passes at offset 16. The reply
                    // struct uses true for its buffer at that offset, so the two flags must not be
                    // copied between them.
                    result.encryptedBuffer =
                         DecoderBuffer.decode(decoder.a(16, false));
                }

            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            // streamType is written exactly as held; this encoder does not validate it, so only
            // the decoding side checks the value.
            encoder.a(streamType, 8);
            
            encoder.a(encryptedBuffer, 16, false);
                    
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DecryptorDecryptParams other = (DecryptorDecryptParams) object;

            // The int is compared by value and the buffer through BindingsHelper.a. The hash below
            // uses the same two fields in the same order.
            if (this.streamType != other.streamType) {
                return false;
            }
            
            if (!org.chromium.mojo.bindings.BindingsHelper.a(encryptedBuffer, other.encryptedBuffer)) {
                return false;
            }
                    
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // BindingsHelper.d turns the int into its hash contribution, as for every int field in
            // this file.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(streamType);
            
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(encryptedBuffer);
                    
            return result;
        }
    }

    /**
     * Reply to decrypt: an int status at offset 8 and a decoderBuffer at 16, in 24 bytes.
     * ForwardToCallback decodes this struct and ProxyToResponder builds it.
     */
    static final class DecryptorDecryptResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int status;
        public DecoderBuffer decoderBuffer;

        private DecryptorDecryptResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorDecryptResponseParams() {
            this(0);
        }

        public static DecryptorDecryptResponseParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorDecryptResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            DecryptorDecryptResponseParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorDecryptResponseParams(versionHeader.b);

                if (versionHeader.b >= 0) {


                    // The status is read at offset 8 and checked with Decryptor.Status.validate,
                    // the same check applied to every status field in this file.
                    result.status =
                        decoder.e(8);
                    org.chromium.media.mojom.Decryptor.Status.validate(result.status);
                }

                if (versionHeader.b >= 0) {


                    // Read with true, matching the encoder's write at offset 16, unlike the
                    // request's encryptedBuffer, which uses false.
                    result.decoderBuffer =
                         DecoderBuffer.decode(decoder.a(16, true));
                }

            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder.a(status, 8);
            
            // The flag must stay equal to the one passed in deserialize; otherwise a buffer
            // written by one side would not be read the same way by the other.
            encoder.a(decoderBuffer, 16, true);
                    
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DecryptorDecryptResponseParams other = (DecryptorDecryptResponseParams) object;

            if (this.status != other.status) {
                return false;
            }
            
            if (!org.chromium.mojo.bindings.BindingsHelper.a(decoderBuffer, other.decoderBuffer)) {
                return false;
            }
                    
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(status);
            
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(decoderBuffer);
                    
            return result;
        }
    }

    /**
     * Wire form shared by the cancelDecrypt call: one int at offset 8 in a 16-byte struct. The
     * reset and deinitialize params use the same layout.
     */
    static final class DecryptorCancelDecryptParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int streamType;

        private DecryptorCancelDecryptParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorCancelDecryptParams() {
            this(0);
        }

        public static DecryptorCancelDecryptParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorCancelDecryptParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            DecryptorCancelDecryptParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorCancelDecryptParams(versionHeader.b);

                if (versionHeader.b >= 0) {


                    // Read at offset 8 and passed to Decryptor.StreamType.validate before the
                    // result is returned.
                    result.streamType =
                        decoder.e(8);
                    org.chromium.media.mojom.Decryptor.StreamType.validate(result.streamType);
                }

            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder.a(streamType, 8);
            
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // Only streamType takes part in equality, so two instances with the same value are
            // equal whatever the version each was built with.
            DecryptorCancelDecryptParams other = (DecryptorCancelDecryptParams) object;

            if (this.streamType != other.streamType) {
                return false;
            }
            
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(streamType);
            
            return result;
        }
    }

    /**
     * Wire form of initializeAudioDecoder: a single AudioDecoderConfig reference at offset 8 in 16
     * bytes.
     */
    static final class DecryptorInitializeAudioDecoderParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public AudioDecoderConfig config;

        private DecryptorInitializeAudioDecoderParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorInitializeAudioDecoderParams() {
            this(0);
        }

        public static DecryptorInitializeAudioDecoderParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorInitializeAudioDecoderParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            DecryptorInitializeAudioDecoderParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorInitializeAudioDecoderParams(versionHeader.b);

                if (versionHeader.b >= 0) {


                    // The config is decoded by AudioDecoderConfig.decode from the decoder
                    // positioned at offset 8. It is read with the same false flag the encoder
                    // passes there.
                    result.config =
                         AudioDecoderConfig.decode(decoder.a(8, false));
                }

            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder.a(config, 8, false);
                    
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DecryptorInitializeAudioDecoderParams other = (DecryptorInitializeAudioDecoderParams) object;

            // Configs are compared through BindingsHelper.a, so equality depends on how
            // AudioDecoderConfig defines it.
            if (!org.chromium.mojo.bindings.BindingsHelper.a(config, other.config)) {
                return false;
            }
                    
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(config);
                    
            return result;
        }
    }

    /**
     * Reply to initializeAudioDecoder: one boolean at offset 8 in a 16-byte struct.
     */
    static final class DecryptorInitializeAudioDecoderResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public boolean success;

        private DecryptorInitializeAudioDecoderResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorInitializeAudioDecoderResponseParams() {
            this(0);
        }

        public static DecryptorInitializeAudioDecoderResponseParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorInitializeAudioDecoderResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            DecryptorInitializeAudioDecoderResponseParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorInitializeAudioDecoderResponseParams(versionHeader.b);

                if (versionHeader.b >= 0) {


                    // Read with offset 8 and the extra argument 0, the same pair the encoder
                    // passes. The two calls must keep the same pair to agree.
                    result.success =
                        decoder.a(8, 0);
                }

            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder.a(success, 8, 0);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DecryptorInitializeAudioDecoderResponseParams other = (DecryptorInitializeAudioDecoderResponseParams) object;

            // Booleans compare directly; this is the only field in the struct.
            if (this.success != other.success) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // The boolean contributes through BindingsHelper.a after the class hash, seeded from 1
            // as in the other structs.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(success);
            
            return result;
        }
    }

    /**
     * Wire form of initializeVideoDecoder: one VideoDecoderConfig reference at offset 8 in 16
     * bytes.
     */
    static final class DecryptorInitializeVideoDecoderParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public VideoDecoderConfig config;

        private DecryptorInitializeVideoDecoderParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorInitializeVideoDecoderParams() {
            this(0);
        }

        public static DecryptorInitializeVideoDecoderParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorInitializeVideoDecoderParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            DecryptorInitializeVideoDecoderParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorInitializeVideoDecoderParams(versionHeader.b);

                if (versionHeader.b >= 0) {


                    // Unlike the audio config, this one is read through
                    // VideoDecoderConfig.deserialize rather than a decode method. The offset 8 and
                    // the flag false match the encoder.
                    result.config =
                         VideoDecoderConfig.deserialize(decoder.a(8, false));
                }

            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder.a(config, 8, false);
                    
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DecryptorInitializeVideoDecoderParams other = (DecryptorInitializeVideoDecoderParams) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.a(config, other.config)) {
                return false;
            }
                    
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(config);
                    
            return result;
        }
    }

    /**
     * Reply to initializeVideoDecoder, laid out like the audio reply: one boolean at offset 8 in
     * 16 bytes.
     */
    static final class DecryptorInitializeVideoDecoderResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public boolean success;

        private DecryptorInitializeVideoDecoderResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorInitializeVideoDecoderResponseParams() {
            this(0);
        }

        public static DecryptorInitializeVideoDecoderResponseParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorInitializeVideoDecoderResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            DecryptorInitializeVideoDecoderResponseParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorInitializeVideoDecoderResponseParams(versionHeader.b);

                if (versionHeader.b >= 0) {


                    // Uses the same offset and argument pair as the encoder's write of success.
                    result.success =
                        decoder.a(8, 0);
                }

            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder.a(success, 8, 0);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DecryptorInitializeVideoDecoderResponseParams other = (DecryptorInitializeVideoDecoderResponseParams) object;

            if (this.success != other.success) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(success);
            
            return result;
        }
    }

    /**
     * Wire form of decryptAndDecodeAudio: the encryptedBuffer reference alone at offset 8 in 16
     * bytes.
     */
    static final class DecryptorDecryptAndDecodeAudioParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public DecoderBuffer encryptedBuffer;

        private DecryptorDecryptAndDecodeAudioParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorDecryptAndDecodeAudioParams() {
            this(0);
        }

        public static DecryptorDecryptAndDecodeAudioParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorDecryptAndDecodeAudioParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            DecryptorDecryptAndDecodeAudioParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorDecryptAndDecodeAudioParams(versionHeader.b);

                if (versionHeader.b >= 0) {


                    // The buffer is read at offset 8, not 16 as in the decrypt params, because
                    // there is no streamType field ahead of it.
                    result.encryptedBuffer =
                         DecoderBuffer.decode(decoder.a(8, false));
                }

            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder.a(encryptedBuffer, 8, false);
                    
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DecryptorDecryptAndDecodeAudioParams other = (DecryptorDecryptAndDecodeAudioParams) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.a(encryptedBuffer, other.encryptedBuffer)) {
                return false;
            }
                    
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(encryptedBuffer);
                    
            return result;
        }
    }

    /**
     * Reply to decryptAndDecodeAudio: an int status at offset 8 and a reference to an AudioBuffer
     * array at 16, in 24 bytes.
     */
    static final class DecryptorDecryptAndDecodeAudioResponseParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int status;
        public AudioBuffer[] audioBuffers;

        private DecryptorDecryptAndDecodeAudioResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorDecryptAndDecodeAudioResponseParams() {
            this(0);
        }

        public static DecryptorDecryptAndDecodeAudioResponseParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorDecryptAndDecodeAudioResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            DecryptorDecryptAndDecodeAudioResponseParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorDecryptAndDecodeAudioResponseParams(versionHeader.b);

                if (versionHeader.b >= 0) {


                    // The status is read and validated before the array, so an invalid status is
                    // reported before any element is decoded.
                    result.status =
                        decoder.e(8);
                    org.chromium.media.mojom.Decryptor.Status.validate(result.status);
                }

                if (versionHeader.b >= 0) {


                    {

                        // The decoder moves into the array referenced at offset 16. The count read
                        // from arrayHeader sizes the Java array and bounds the loop, so a zero
                        // count yields an empty array, not null.
                        Decoder decoder1 = decoder.a(16, false);
                        // -1: the array length is not fixed
                        DataHeader arrayHeader = decoder1.b(-1);
                        result.audioBuffers = new AudioBuffer[arrayHeader.b];
                        for (int i1 = 0; i1 < arrayHeader.b; ++i1) {
                            
                            // Element i is read at offset i * 8 + 8 inside the array block, for
                            // example element 0 at 8 and element 2 at 24. Each one is decoded by
                            // AudioBuffer.deserialize.
                            Decoder decoder2 = decoder1.a(i1 * 8 + 8, false);
                            
                            result.audioBuffers[i1] =  AudioBuffer.deserialize(decoder2);
                            
                        }
                    }
                }

            } finally {
                // Runs on every path, including when an element fails to decode part-way through
                // the loop.
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            // status is written first at offset 8, then the array reference at 16, mirroring the
            // read order.
            encoder.a(status, 8);
            
            // A null array takes a separate call with only the offset 16 and false. The loop below
            // runs only for a non-null array.
            if (audioBuffers == null) {
                encoder.a(16, false);
            } else {
                // The child encoder is opened with the array length, offset 16 and -1, the same -1
                // the reader passes for the array header. Each element then goes to offset i0 * 8
                // + 8, so an array of length 3 uses 8, 16 and 24.
                org.chromium.mojo.bindings.Encoder encoder1 = encoder.a(audioBuffers.length, 16, -1);
                for (int i0 = 0; i0 < audioBuffers.length; ++i0) {
                    
                    encoder1.a(audioBuffers[i0], i0 * 8 + 8, false);
                }
            }
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DecryptorDecryptAndDecodeAudioResponseParams other = (DecryptorDecryptAndDecodeAudioResponseParams) object;

            if (this.status != other.status) {
                return false;
            }
            
            // Arrays.deepEquals treats two null arrays as equal and a null array as unequal to any
            // non-null one. Otherwise it compares elements pairwise by equals and length.
            if (!java.util.Arrays.deepEquals(audioBuffers, other.audioBuffers)) {
                return false;
            }
                    
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(status);
            
            // Arrays.deepHashCode gives 0 for a null array, so a null array and one whose hash
            // happens to be 0 add the same amount.
            result = 31 * result + java.util.Arrays.deepHashCode(audioBuffers);
                    
            return result;
        }
    }

    /**
     * Wire form of decryptAndDecodeVideo: the encryptedBuffer reference alone at offset 8 in 16
     * bytes.
     */
    static final class DecryptorDecryptAndDecodeVideoParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public DecoderBuffer encryptedBuffer;

        private DecryptorDecryptAndDecodeVideoParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorDecryptAndDecodeVideoParams() {
            this(0);
        }

        public static DecryptorDecryptAndDecodeVideoParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorDecryptAndDecodeVideoParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            DecryptorDecryptAndDecodeVideoParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorDecryptAndDecodeVideoParams(versionHeader.b);

                if (versionHeader.b >= 0) {


                    // Offset 8 and flag false must match the encoder's write of encryptedBuffer.
                    result.encryptedBuffer =
                         DecoderBuffer.decode(decoder.a(8, false));
                }

            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder.a(encryptedBuffer, 8, false);
                    
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DecryptorDecryptAndDecodeVideoParams other = (DecryptorDecryptAndDecodeVideoParams) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.a(encryptedBuffer, other.encryptedBuffer)) {
                return false;
            }
                    
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(encryptedBuffer);
                    
            return result;
        }
    }

    /**
     * Reply to decryptAndDecodeVideo: int status at 8, VideoFrame reference at 16 and
     * FrameResourceReleaser at 24. The releaser's slot ends at the struct size of 32.
     */
    static final class DecryptorDecryptAndDecodeVideoResponseParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int status;
        public VideoFrame videoFrame;
        public FrameResourceReleaser resourceReleaser;

        private DecryptorDecryptAndDecodeVideoResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorDecryptAndDecodeVideoResponseParams() {
            this(0);
        }

        public static DecryptorDecryptAndDecodeVideoResponseParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorDecryptAndDecodeVideoResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            DecryptorDecryptAndDecodeVideoResponseParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorDecryptAndDecodeVideoResponseParams(versionHeader.b);

                if (versionHeader.b >= 0) {


                    result.status =
                        decoder.e(8);
                    org.chromium.media.mojom.Decryptor.Status.validate(result.status);
                }

                if (versionHeader.b >= 0) {


                    // The frame is read with true, the same flag the encoder uses at offset 16.
                    result.videoFrame =
                         VideoFrame.decode(decoder.a(16, true));
                }

                if (versionHeader.b >= 0) {


                    // The releaser is an interface field, read at offset 24 with
                    // FrameResourceReleaser.MANAGER. The encoder passes the same manager and flag
                    // at the same offset.
                    result.resourceReleaser =
                        decoder.a(24, true, FrameResourceReleaser.MANAGER);
                }

            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            // The three writes keep the order and offsets of the three reads in deserialize.
            encoder.a(status, 8);
            
            encoder.a(videoFrame, 16, true);
                    
            encoder.a(resourceReleaser, 24, true, FrameResourceReleaser.MANAGER);
                    
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DecryptorDecryptAndDecodeVideoResponseParams other = (DecryptorDecryptAndDecodeVideoResponseParams) object;

            if (this.status != other.status) {
                return false;
            }
            
            // Frame and releaser are each compared through BindingsHelper.a after the status. The
            // hash below folds the same three fields in the same order.
            if (!org.chromium.mojo.bindings.BindingsHelper.a(videoFrame, other.videoFrame)) {
                return false;
            }
                    
            if (!org.chromium.mojo.bindings.BindingsHelper.a(resourceReleaser, other.resourceReleaser)) {
                return false;
            }
                    
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(status);
            
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(videoFrame);
                    
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(resourceReleaser);
                    
            return result;
        }
    }

    /**
     * Wire form of resetDecoder: one int streamType at offset 8 in 16 bytes, the same layout as
     * the cancel params.
     */
    static final class DecryptorResetDecoderParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int streamType;

        private DecryptorResetDecoderParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorResetDecoderParams() {
            this(0);
        }

        public static DecryptorResetDecoderParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorResetDecoderParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            DecryptorResetDecoderParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorResetDecoderParams(versionHeader.b);

                if (versionHeader.b >= 0) {


                    // Read at offset 8 and checked with Decryptor.StreamType.validate.
                    result.streamType =
                        decoder.e(8);
                    org.chromium.media.mojom.Decryptor.StreamType.validate(result.streamType);
                }

            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder.a(streamType, 8);
            
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DecryptorResetDecoderParams other = (DecryptorResetDecoderParams) object;

            if (this.streamType != other.streamType) {
                return false;
            }
            
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(streamType);
            
            return result;
        }
    }

    /**
     * Wire form of deinitializeDecoder, laid out like the reset params.
     */
    static final class DecryptorDeinitializeDecoderParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int streamType;

        private DecryptorDeinitializeDecoderParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public DecryptorDeinitializeDecoderParams() {
            this(0);
        }

        public static DecryptorDeinitializeDecoderParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static DecryptorDeinitializeDecoderParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            DecryptorDeinitializeDecoderParams result;
            try {
                org.chromium.mojo.bindings.DataHeader versionHeader = decoder.a(VERSION_ARRAY);
                result = new DecryptorDeinitializeDecoderParams(versionHeader.b);

                if (versionHeader.b >= 0) {


                    // Same read and validation as the other streamType-only structs.
                    result.streamType =
                        decoder.e(8);
                    org.chromium.media.mojom.Decryptor.StreamType.validate(result.streamType);
                }

            } finally {
                decoder.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder.a(streamType, 8);
            
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DecryptorDeinitializeDecoderParams other = (DecryptorDeinitializeDecoderParams) object;

            if (this.streamType != other.streamType) {
                return false;
            }
            
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(streamType);
            
            return result;
        }
    }

    /**
     * Reply receiver for initializeAudioDecoder on the calling side. Proxy passes it on with the
     * request. When its a(Message) runs, it checks the header against
     * INITIALIZE_AUDIO_DECODER_ORDINAL with 2, the same pair ProxyToResponder writes. It then
     * decodes the boolean reply and calls the stored callback.
     */
    static class DecryptorInitializeAudioDecoderResponseParamsForwardToCallback extends SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {

        private final Decryptor.InitializeAudioDecoderResponse mCallback;

        DecryptorInitializeAudioDecoderResponseParamsForwardToCallback(
                Decryptor.InitializeAudioDecoderResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // A header that does not match the ordinal and 2 is refused with false, and the
                // callback is not called.
                if (!messageWithHeader.d().a(
                        INITIALIZE_AUDIO_DECODER_ORDINAL,
                        2)) {
                    return false;
                }
                DecryptorInitializeAudioDecoderResponseParams response =
                DecryptorInitializeAudioDecoderResponseParams.deserialize(messageWithHeader.e());
            	// The decoded boolean is boxed to Boolean to fit the callback's call signature.
            	Boolean success = response.success;
                mCallback.call(success);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Serving-side callback for initializeAudioDecoder. It holds the core, the responder and the
     * request id taken from the incoming header. call builds a reply struct and passes it to that
     * responder under a header with the same ordinal, 2 and the stored id.
     */
    static class DecryptorInitializeAudioDecoderResponseParamsProxyToResponder implements Decryptor.InitializeAudioDecoderResponse {

        private final Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        private final long mRequestId;

        DecryptorInitializeAudioDecoderResponseParamsProxyToResponder(
                Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success) {
            DecryptorInitializeAudioDecoderResponseParams _response = new DecryptorInitializeAudioDecoderResponseParams();
            	// Assigning the Boolean to the primitive field unboxes it, so a null success
            	// throws NullPointerException here, before any reply is built.
            	_response.success = success;
            ServiceMessage _message = _response.a(
                    mCore,
                    new org.chromium.mojo.bindings.MessageHeader(
                            INITIALIZE_AUDIO_DECODER_ORDINAL,
                            2,
                            mRequestId));
            // The reply goes to the responder that arrived with the request, which is what lets
            // the caller's ForwardToCallback see the matching ordinal.
            mMessageReceiver.a(_message);
        }
    }

    /**
     * Video counterpart of the audio reply receiver. It checks the header against
     * INITIALIZE_VIDEO_DECODER_ORDINAL with 2, then hands the decoded boolean to the callback.
     */
    static class DecryptorInitializeVideoDecoderResponseParamsForwardToCallback extends SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {

        private final Decryptor.InitializeVideoDecoderResponse mCallback;

        DecryptorInitializeVideoDecoderResponseParamsForwardToCallback(
                Decryptor.InitializeVideoDecoderResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        INITIALIZE_VIDEO_DECODER_ORDINAL,
                        2)) {
                    return false;
                }
                DecryptorInitializeVideoDecoderResponseParams response =
                DecryptorInitializeVideoDecoderResponseParams.deserialize(messageWithHeader.e());
            	// Boxed to Boolean for the callback signature, as in the audio receiver.
            	Boolean success = response.success;
                mCallback.call(success);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Serving-side callback for initializeVideoDecoder. It replies once per call with
     * INITIALIZE_VIDEO_DECODER_ORDINAL, 2 and the request id captured when Stub dispatched the
     * request.
     */
    static class DecryptorInitializeVideoDecoderResponseParamsProxyToResponder implements Decryptor.InitializeVideoDecoderResponse {

        private final Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        private final long mRequestId;

        DecryptorInitializeVideoDecoderResponseParamsProxyToResponder(
                Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean success) {
            DecryptorInitializeVideoDecoderResponseParams _response = new DecryptorInitializeVideoDecoderResponseParams();
            	// A null success throws NullPointerException on unboxing, before the message is
            	// built.
            	_response.success = success;
            ServiceMessage _message = _response.a(
                    mCore,
                    new org.chromium.mojo.bindings.MessageHeader(
                            INITIALIZE_VIDEO_DECODER_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.a(_message);
        }
    }

    /**
     * Reply receiver for decryptAndDecodeAudio. After the header check with
     * DECRYPT_AND_DECODE_AUDIO_ORDINAL and 2, it decodes the status and buffer array and calls the
     * callback with both.
     */
    static class DecryptorDecryptAndDecodeAudioResponseParamsForwardToCallback extends SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {

        private final Decryptor.DecryptAndDecodeAudioResponse mCallback;

        DecryptorDecryptAndDecodeAudioResponseParamsForwardToCallback(
                Decryptor.DecryptAndDecodeAudioResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        DECRYPT_AND_DECODE_AUDIO_ORDINAL,
                        2)) {
                    return false;
                }
                DecryptorDecryptAndDecodeAudioResponseParams response =
                DecryptorDecryptAndDecodeAudioResponseParams.deserialize(messageWithHeader.e());
            	// status is boxed to Integer. audioBuffers passes through as decoded, which may be
            	// an empty array.
            	Integer status = response.status;
            	AudioBuffer[] audioBuffers = response.audioBuffers;
                mCallback.call(status, audioBuffers);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Serving-side callback for decryptAndDecodeAudio. It packs status and buffers into one reply
     * carrying the captured request id.
     */
    static class DecryptorDecryptAndDecodeAudioResponseParamsProxyToResponder implements Decryptor.DecryptAndDecodeAudioResponse {

        private final Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        private final long mRequestId;

        DecryptorDecryptAndDecodeAudioResponseParamsProxyToResponder(
                Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Integer status, AudioBuffer[] audioBuffers) {
            DecryptorDecryptAndDecodeAudioResponseParams _response = new DecryptorDecryptAndDecodeAudioResponseParams();
            	// A null status throws NullPointerException on unboxing. A null audioBuffers is
            	// accepted and takes the encoder's separate null-array branch.
            	_response.status = status;
            	_response.audioBuffers = audioBuffers;
            ServiceMessage _message = _response.a(
                    mCore,
                    new org.chromium.mojo.bindings.MessageHeader(
                            DECRYPT_AND_DECODE_AUDIO_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.a(_message);
        }
    }

    /**
     * Reply receiver for decryptAndDecodeVideo. After the header check with
     * DECRYPT_AND_DECODE_VIDEO_ORDINAL and 2, it calls the callback with status, frame and
     * releaser in that order.
     */
    static class DecryptorDecryptAndDecodeVideoResponseParamsForwardToCallback extends SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {

        private final Decryptor.DecryptAndDecodeVideoResponse mCallback;

        DecryptorDecryptAndDecodeVideoResponseParamsForwardToCallback(
                Decryptor.DecryptAndDecodeVideoResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        DECRYPT_AND_DECODE_VIDEO_ORDINAL,
                        2)) {
                    return false;
                }
                DecryptorDecryptAndDecodeVideoResponseParams response =
                DecryptorDecryptAndDecodeVideoResponseParams.deserialize(messageWithHeader.e());
            	Integer status = response.status;
            	VideoFrame videoFrame = response.videoFrame;
            	// The releaser is passed on as decoded with FrameResourceReleaser.MANAGER in
            	// deserialize.
            	FrameResourceReleaser resourceReleaser = response.resourceReleaser;
                mCallback.call(status, videoFrame, resourceReleaser);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Serving-side callback for decryptAndDecodeVideo. It builds one 32-byte reply from its three
     * arguments and the captured request id.
     */
    static class DecryptorDecryptAndDecodeVideoResponseParamsProxyToResponder implements Decryptor.DecryptAndDecodeVideoResponse {

        private final Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        private final long mRequestId;

        DecryptorDecryptAndDecodeVideoResponseParamsProxyToResponder(
                Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Integer status, VideoFrame videoFrame, FrameResourceReleaser resourceReleaser) {
            DecryptorDecryptAndDecodeVideoResponseParams _response = new DecryptorDecryptAndDecodeVideoResponseParams();
            	// Only status is unboxed, so only a null status throws here. videoFrame and
            	// resourceReleaser are stored as given.
            	_response.status = status;
            	_response.videoFrame = videoFrame;
            	_response.resourceReleaser = resourceReleaser;
            ServiceMessage _message = _response.a(
                    mCore,
                    new org.chromium.mojo.bindings.MessageHeader(
                            DECRYPT_AND_DECODE_VIDEO_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.a(_message);
        }
    }

    /**
     * Reply receiver for decrypt. It checks the header against DECRYPT_ORDINAL with 2, then hands
     * the decoded status and decoderBuffer to the callback.
     */
    static class DecryptorDecryptResponseParamsForwardToCallback extends SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {

        private final Decryptor.DecryptResponse mCallback;

        DecryptorDecryptResponseParamsForwardToCallback(
                Decryptor.DecryptResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        DECRYPT_ORDINAL,
                        2)) {
                    return false;
                }
                DecryptorDecryptResponseParams response =
                DecryptorDecryptResponseParams.deserialize(messageWithHeader.e());
            	// The status has already passed Decryptor.Status.validate inside deserialize
            	// before it is boxed here.
            	Integer status = response.status;
            	DecoderBuffer decoderBuffer = response.decoderBuffer;
                mCallback.call(status, decoderBuffer);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Serving-side callback for decrypt. The request id captured from header.e() at dispatch goes
     * into the reply header, so the caller can pair the reply with its request.
     */
    static class DecryptorDecryptResponseParamsProxyToResponder implements Decryptor.DecryptResponse {

        private final Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        private final long mRequestId;

        DecryptorDecryptResponseParamsProxyToResponder(
                Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Integer status, DecoderBuffer decoderBuffer) {
            DecryptorDecryptResponseParams _response = new DecryptorDecryptResponseParams();
            	// A null status throws NullPointerException on unboxing. The buffer is stored as
            	// given and written with the true flag at offset 16.
            	_response.status = status;
            	_response.decoderBuffer = decoderBuffer;
            ServiceMessage _message = _response.a(
                    mCore,
                    new org.chromium.mojo.bindings.MessageHeader(
                            DECRYPT_ORDINAL,
                            2,
                            mRequestId));
            mMessageReceiver.a(_message);
        }
    }
}
