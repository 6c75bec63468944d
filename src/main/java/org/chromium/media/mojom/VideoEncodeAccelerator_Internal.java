/*
 * Turns four video-encoder calls into messages and back again. A Proxy copies each call's
 * arguments into a params struct and encodes it under a header that carries the call's ordinal. A
 * Stub decodes an incoming message by that ordinal and calls the same-named method with the
 * decoded fields. initialize and encode expect a reply: the Proxy pairs the request with a
 * ForwardToCallback that checks the reply header before running the caller's callback, and the
 * Stub gives the implementation a ProxyToResponder that encodes the reply under the request's id.
 * The other two calls are one-way.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Interface;

class VideoEncodeAccelerator_Internal {

    /**
     * Each ordinal is written by a Proxy method and matched in three places: the Stub's switch
     * statements, the header checks in the ForwardToCallback classes, and the ProxyToResponder
     * reply headers. Changing one value means updating all of them together.
     */
    private static final int INITIALIZE_ORDINAL = 0;

    private static final int ENCODE_ORDINAL = 1;

    /**
     * USE_OUTPUT_BITSTREAM_BUFFER_ORDINAL and REQUEST_ENCODING_PARAMETERS_CHANGE_ORDINAL are
     * dispatched only by the Stub's one-argument a(). INITIALIZE_ORDINAL and ENCODE_ORDINAL are
     * dispatched only by the two-argument a(), so sending a call on the wrong path makes the Stub
     * return false.
     */
    private static final int USE_OUTPUT_BITSTREAM_BUFFER_ORDINAL = 2;

    private static final int REQUEST_ENCODING_PARAMETERS_CHANGE_ORDINAL = 3;

    /**
     * Links the interface to its Proxy and Stub types, and both Stub paths pass it to
     * InterfaceControlMessagesHelper for control messages. a() returns the interface name string
     * and b(int) builds an array of the requested length. The two-argument b and a build a Proxy
     * around a receiver and a Stub around an implementation, both sharing the given core.
     */
    public static final Interface.Manager<VideoEncodeAccelerator, VideoEncodeAccelerator.Proxy>
            MANAGER =
                    new Interface.Manager<VideoEncodeAccelerator, VideoEncodeAccelerator.Proxy>() {
                        @Override
                        public String a() {
                            return "media::mojom::VideoEncodeAccelerator";
                        }

                        @Override
                        public int b() {
                            return 0;
                        }

                        @Override
                        public Proxy b(
                                org.chromium.mojo.system.Core core,
                                org.chromium.mojo.bindings.MessageReceiverWithResponder
                                        messageReceiver) {
                            return new Proxy(core, messageReceiver);
                        }

                        @Override
                        public Stub a(
                                org.chromium.mojo.system.Core core,
                                VideoEncodeAccelerator impl) {
                            return new Stub(core, impl);
                        }

                        @Override
                        public VideoEncodeAccelerator[] b(int size) {
                            return new VideoEncodeAccelerator[size];
                        }
                    };

    /**
     * Client side of the interface. Each method fills a fresh params struct, encodes it under a
     * header built from the call's ordinal, and passes it on. The only decoding on this side is of
     * replies, done by the ForwardToCallback objects handed over with initialize and encode.
     */
    static final class Proxy
            extends Interface.AbstractProxy implements VideoEncodeAccelerator.Proxy {
        Proxy(
                org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void initialize(
                int inputFormat,
                org.chromium.gfx.mojom.Size inputVisibleSize,
                int outputProfile,
                int initialBitrate,
                VideoEncodeAcceleratorClient client,
                InitializeResponse callback) {
            // The parameter names differ from the struct fields: inputFormat goes into
            // pixelFormat, inputVisibleSize into inputSize and outputProfile into profile.
            // Renaming a field means updating this method and the Stub's INITIALIZE_ORDINAL case
            // together.
            VideoEncodeAcceleratorInitializeParams _message =
                    new VideoEncodeAcceleratorInitializeParams();
            _message.pixelFormat = inputFormat;
            _message.inputSize = inputVisibleSize;
            _message.profile = outputProfile;
            _message.initialBitrate = initialBitrate;
            // The header's third argument is the slot where a ProxyToResponder later places the
            // request id, and this request passes 0 there. The forwarder created with the callback
            // runs the callback only for a reply whose header matches INITIALIZE_ORDINAL with flag
            // 2.
            _message.client = client;
            // Flag 1: the message expects a response.
            e()
                    .a()
                    .a(
                            _message.a(
                                    e().b(),
                                    new org.chromium.mojo.bindings.MessageHeader(
                                            INITIALIZE_ORDINAL,
                                            1,
                                            0)),
                            new VideoEncodeAcceleratorInitializeResponseParamsForwardToCallback(
                                    callback));
        }

        @Override
        public void encode(VideoFrame frame, boolean forceKeyframe, EncodeResponse callback) {
            // Follows the same pattern as initialize. forceKeyframe is stored in forceKeyFrame,
            // the header carries ENCODE_ORDINAL with flag 1, and the callback is wrapped in a
            // forwarder that reads only the reply's header, never a body.
            VideoEncodeAcceleratorEncodeParams _message =
                    new VideoEncodeAcceleratorEncodeParams();
            _message.frame = frame;
            _message.forceKeyFrame = forceKeyframe;
            e()
                    .a()
                    .a(
                            _message.a(
                                    e().b(),
                                    new org.chromium.mojo.bindings.MessageHeader(
                                            ENCODE_ORDINAL,
                                            1,
                                            0)),
                            new VideoEncodeAcceleratorEncodeResponseParamsForwardToCallback(
                                    callback));
        }

        @Override
        public void useOutputBitstreamBuffer(
                int bitstreamBufferId, org.chromium.mojo.system.SharedBufferHandle bufferHandle) {
            // A one-way call: the header is built from the ordinal alone and no reply receiver is
            // passed. The Stub therefore handles this ordinal only on its no-reply path, and the
            // implementation never sends anything back for it.
            VideoEncodeAcceleratorUseOutputBitstreamBufferParams _message =
                    new VideoEncodeAcceleratorUseOutputBitstreamBufferParams();
            _message.bitstreamBufferId = bitstreamBufferId;
            _message.bufferHandle = bufferHandle;
            e()
                    .a()
                    .a(
                            _message.a(
                                    e().b(),
                                    new org.chromium.mojo.bindings.MessageHeader(
                                            USE_OUTPUT_BITSTREAM_BUFFER_ORDINAL)));
        }

        @Override
        public void requestEncodingParametersChange(int bitrate, int framerate) {
            // Also one-way. bitrate and framerate travel as two ints at offsets 8 and 12 and reach
            // the implementation in that same order through the Stub.
            VideoEncodeAcceleratorRequestEncodingParametersChangeParams _message =
                    new VideoEncodeAcceleratorRequestEncodingParametersChangeParams();
            _message.bitrate = bitrate;
            _message.framerate = framerate;
            e()
                    .a()
                    .a(
                            _message.a(
                                    e().b(),
                                    new org.chromium.mojo.bindings.MessageHeader(
                                            REQUEST_ENCODING_PARAMETERS_CHANGE_ORDINAL)));
        }
    }

    /**
     * Reply side for initialize. The Stub creates one instance per incoming request and passes it
     * the request's id. Calling a(success) encodes a response whose header repeats
     * INITIALIZE_ORDINAL and that id, which lets the caller's ForwardToCallback accept it.
     */
    static class VideoEncodeAcceleratorInitializeResponseParamsProxyToResponder
            implements VideoEncodeAccelerator.InitializeResponse {

        private final org.chromium.mojo.system.Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        private final long mRequestId;

        /**
         * core, receiver and requestId are fixed at construction, so every reply this object sends
         * reuses the same id. The Stub supplies header.e() of the incoming request as requestId.
         */
        VideoEncodeAcceleratorInitializeResponseParamsProxyToResponder(
                org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void a(Boolean success) {
            VideoEncodeAcceleratorInitializeResponseParams _response =
                    new VideoEncodeAcceleratorInitializeResponseParams();
            // Assigning the Boolean argument to the primitive success field unboxes it, so passing
            // null throws NullPointerException before any message is built or sent.
            _response.success = success;
            // Flag 2: the message is a response.
            org.chromium.mojo.bindings.ServiceMessage _message =
                    _response.a(
                            mCore,
                            new org.chromium.mojo.bindings.MessageHeader(
                                    INITIALIZE_ORDINAL,
                                    2,
                                    mRequestId));
            // mMessageReceiver is the receiver that was handed to the Stub's two-argument a()
            // along with the original request.
            mMessageReceiver.a(_message);
        }
    }

    /**
     * Client-side handler for the initialize reply. It returns false for any message whose header
     * does not match INITIALIZE_ORDINAL with flag 2. Otherwise it decodes the success value and
     * passes it to the wrapped callback.
     */
    static class VideoEncodeAcceleratorInitializeResponseParamsForwardToCallback
            extends
                org.chromium.mojo.bindings.SideEffectFreeCloseable
            implements
                org.chromium.mojo.bindings.MessageReceiver {

        private final VideoEncodeAccelerator.InitializeResponse mCallback;

        VideoEncodeAcceleratorInitializeResponseParamsForwardToCallback(
                VideoEncodeAccelerator.InitializeResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                // Checking ordinal and flag before decoding stops a reply meant for a different
                // call, or a request, from being parsed as an initialize response.
                if (!messageWithHeader
                        .d()
                        .a(
                                INITIALIZE_ORDINAL,
                                2)) {
                    return false;
                }
                // If the body is malformed, deserialize throws DeserializationException, which is
                // caught below. The callback is then never run, and the handler returns false
                // instead of passing on a partial result.
                VideoEncodeAcceleratorInitializeResponseParams response =
                        VideoEncodeAcceleratorInitializeResponseParams.deserialize(
                                messageWithHeader.e());
                mCallback.a(response.success);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply side for encode. The response struct has no fields, so a() sends only a header with
     * ENCODE_ORDINAL, flag 2 and the stored request id.
     */
    static class VideoEncodeAcceleratorEncodeResponseParamsProxyToResponder
            implements VideoEncodeAccelerator.EncodeResponse {

        private final org.chromium.mojo.system.Core mCore;
        private final org.chromium.mojo.bindings.MessageReceiver mMessageReceiver;
        private final long mRequestId;

        VideoEncodeAcceleratorEncodeResponseParamsProxyToResponder(
                org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void a() {
            VideoEncodeAcceleratorEncodeResponseParams _response =
                    new VideoEncodeAcceleratorEncodeResponseParams();
            org.chromium.mojo.bindings.ServiceMessage _message =
                    _response.a(
                            mCore,
                            new org.chromium.mojo.bindings.MessageHeader(
                                    ENCODE_ORDINAL,
                                    2,
                                    mRequestId));
            mMessageReceiver.a(_message);
        }
    }

    /**
     * Client-side handler for the encode reply. Only the header is checked; the body is never
     * decoded, because the response struct has no fields and no deserialize method. Any message
     * with ENCODE_ORDINAL and flag 2 therefore runs the callback.
     */
    static class VideoEncodeAcceleratorEncodeResponseParamsForwardToCallback
            extends
                org.chromium.mojo.bindings.SideEffectFreeCloseable
            implements
                org.chromium.mojo.bindings.MessageReceiver {

        private final VideoEncodeAccelerator.EncodeResponse mCallback;

        VideoEncodeAcceleratorEncodeResponseParamsForwardToCallback(
                VideoEncodeAccelerator.EncodeResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader
                        .d()
                        .a(
                                ENCODE_ORDINAL,
                                2)) {
                    return false;
                }
                mCallback.a();
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Server side of the interface. The one-argument a() handles messages that need no reply and
     * the two-argument a() handles those that do. Each switches on the header's ordinal, decodes
     * the matching params struct and calls the same-named method on b().
     */
    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<VideoEncodeAccelerator> {

        Stub(org.chromium.mojo.system.Core core, VideoEncodeAccelerator impl) {
            super(core, impl);
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                // Messages without a response carry no flags.
                if (!header.b(0)) {
                    return false;
                }
                // initialize and encode are not listed in this switch. A flag-0 message with
                // either ordinal falls to default and returns false, and the body is never
                // decoded.
                switch (header.b()) {
                    // Interface control message.
                    case -2:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper
                                .a(
                                        VideoEncodeAccelerator_Internal.MANAGER,
                                        messageWithHeader);
                    case USE_OUTPUT_BITSTREAM_BUFFER_ORDINAL:
                        {

                            // The body is fully decoded before the implementation is called. A
                            // malformed message throws into the catch block below, and
                            // useOutputBitstreamBuffer is never invoked with partial data.
                            VideoEncodeAcceleratorUseOutputBitstreamBufferParams data =
                                    VideoEncodeAcceleratorUseOutputBitstreamBufferParams
                                            .deserialize(
                                                    messageWithHeader.e());

                            b()
                                    .useOutputBitstreamBuffer(
                                            data.bitstreamBufferId, data.bufferHandle);
                            // Returning true only means the message was dispatched; it does not
                            // reflect anything the implementation did with it.
                            return true;
                        }
                    case REQUEST_ENCODING_PARAMETERS_CHANGE_ORDINAL:
                        {

                            VideoEncodeAcceleratorRequestEncodingParametersChangeParams data =
                                    VideoEncodeAcceleratorRequestEncodingParametersChangeParams
                                            .deserialize(
                                                    messageWithHeader.e());

                            b()
                                    .requestEncodingParametersChange(data.bitrate, data.framerate);
                            return true;
                        }
                    // An unknown ordinal returns false without decoding the body.
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {

                // A decoding failure is printed to standard error and reported as false, so the
                // exception never propagates to whoever delivered the message.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles requests that need a reply, and header flag 1 is required. For each request a
         * new responder is built from header.e() and the given receiver, so the implementation can
         * answer through its callback at any later point, still tagged with this request's id.
         */
        @Override
        public boolean a(
                org.chromium.mojo.bindings.Message message,
                org.chromium.mojo.bindings.MessageReceiver receiver) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                // Flag 1: the message expects a response.
                if (!header.b(1)) {
                    return false;
                }
                switch (header.b()) {
                    // Interface control message.
                    case -1:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper
                                .a(
                                        a(),
                                        VideoEncodeAccelerator_Internal.MANAGER,
                                        messageWithHeader,
                                        receiver);
                    case INITIALIZE_ORDINAL:
                        {

                            // The decoded fields go to the implementation in the interface's
                            // parameter order: pixelFormat, inputSize, profile, initialBitrate,
                            // client, then the responder. This differs from the struct's encoding
                            // order, which puts profile before inputSize.
                            VideoEncodeAcceleratorInitializeParams data =
                                    VideoEncodeAcceleratorInitializeParams.deserialize(
                                            messageWithHeader.e());

                            b()
                                    .initialize(
                                            data.pixelFormat,
                                            data.inputSize,
                                            data.profile,
                                            data.initialBitrate,
                                            data.client,
                                            new VideoEncodeAcceleratorInitializeResponseParamsProxyToResponder(
                                                    a(), receiver, header.e()));
                            return true;
                        }
                    // encode gets a new EncodeResponse responder carrying this request's id. On
                    // the Proxy side, the matching forwarder accepts the empty reply by its
                    // ordinal and flag 2 alone.
                    case ENCODE_ORDINAL:
                        {

                            VideoEncodeAcceleratorEncodeParams data =
                                    VideoEncodeAcceleratorEncodeParams.deserialize(
                                            messageWithHeader.e());

                            b()
                                    .encode(
                                            data.frame,
                                            data.forceKeyFrame,
                                            new VideoEncodeAcceleratorEncodeResponseParamsProxyToResponder(
                                                    a(), receiver, header.e()));
                            return true;
                        }
                    // The one-way ordinals are absent from this switch, so a flag-1 message with
                    // either of them returns false.
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {

                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Request body for initialize, sized at 40 bytes for version 0. decode and encode must use the
     * same offsets: pixelFormat at 8, profile at 12, inputSize at 16, initialBitrate at 24 and
     * client at 28. Changing an offset on only one side misreads every later field.
     */
    static final class VideoEncodeAcceleratorInitializeParams
            extends
                org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 40;
        /**
         * VERSION_ARRAY lists version 0 as the only known version, with its size. decode passes
         * the whole array to decoder0.a, while encode writes VERSION_HEADER, the array's single
         * element.
         */
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY =
                new org.chromium.mojo.bindings.DataHeader[] {
                    new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)
                };
        private static final org.chromium.mojo.bindings.DataHeader VERSION_HEADER =
                VERSION_ARRAY[0];

        public int pixelFormat;

        public int profile;

        public org.chromium.gfx.mojom.Size inputSize;

        public int initialBitrate;

        public VideoEncodeAcceleratorClient client;

        /**
         * The private constructor takes the version from a decoded header. The public constructor
         * fixes version 0 for structs built locally to send.
         */
        private VideoEncodeAcceleratorInitializeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoEncodeAcceleratorInitializeParams() {
            this(0);
        }

        public static VideoEncodeAcceleratorInitializeParams deserialize(
                org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise c() runs before any read and d() sits in
         * finally, so it runs even when a read or check throws. The header's b becomes the
         * result's version, and because every guard compares it with 0, all fields are read for
         * any non-negative version.
         */
        public static VideoEncodeAcceleratorInitializeParams decode(
                org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                VideoEncodeAcceleratorInitializeParams result =
                        new VideoEncodeAcceleratorInitializeParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {
                    // pixelFormat is passed to VideoPixelFormat.validate, and profile to
                    // VideoCodecProfile.b, right after each is read and before the next field is
                    // decoded.
                    result.pixelFormat = decoder0.e(8);
                    VideoPixelFormat.validate(result.pixelFormat);
                }

                if (mainDataHeader.b >= 0) {
                    result.profile = decoder0.e(12);
                    VideoCodecProfile.b(result.profile);
                }

                if (mainDataHeader.b >= 0) {
                    result.inputSize = org.chromium.gfx.mojom.Size.decode(decoder0.a(16, false));
                }

                if (mainDataHeader.b >= 0) {
                    result.initialBitrate = decoder0.e(24);
                }

                if (mainDataHeader.b >= 0) {
                    // client is read through VideoEncodeAcceleratorClient.MANAGER, the same
                    // manager encode uses when writing offset 28.
                    result.client =
                            decoder0.a(28, false, VideoEncodeAcceleratorClient.MANAGER);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            // Fields are written in offset order, with profile before inputSize, which differs
            // from the declaration order. decode must read exactly these offsets.
            org.chromium.mojo.bindings.Encoder encoder1 = encoder0.a(VERSION_HEADER);

            encoder1.a(pixelFormat, 8);

            encoder1.a(profile, 12);

            encoder1.a(inputSize, 16, false);

            encoder1.a(initialBitrate, 24);

            encoder1.a(client, 28, false, VideoEncodeAcceleratorClient.MANAGER);
        }

        /**
         * Requires an exact class match and then compares every field. Ints are compared with !=,
         * while inputSize and client go through BindingsHelper.a. A field added to the struct has
         * to be added here and in hashCode together, or equal structs could hash differently.
         */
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
            VideoEncodeAcceleratorInitializeParams other =
                    (VideoEncodeAcceleratorInitializeParams) object;
            if (this.pixelFormat != other.pixelFormat) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.inputSize, other.inputSize)) {
                return false;
            }
            if (this.profile != other.profile) {
                return false;
            }
            if (this.initialBitrate != other.initialBitrate) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.client, other.client)) {
                return false;
            }
            return true;
        }

        /**
         * Starts at 1 and folds in the class hash, then each field's term, multiplying by 31 at
         * every step and in the same field order as equals. Int arithmetic wraps on overflow
         * without error. With class hash h, the value after the class step is 31 + h.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result =
                    31 * result
                            + org.chromium.mojo.bindings.BindingsHelper.d(pixelFormat);
            result =
                    31 * result
                            + org.chromium.mojo.bindings.BindingsHelper.a(inputSize);
            result =
                    31 * result
                            + org.chromium.mojo.bindings.BindingsHelper.d(profile);
            result =
                    31 * result
                            + org.chromium.mojo.bindings.BindingsHelper.d(initialBitrate);
            result =
                    31 * result
                            + org.chromium.mojo.bindings.BindingsHelper.a(client);
            return result;
        }
    }

    /**
     * Reply body for initialize: 16 bytes holding one boolean at offset 8. encode and decode pass
     * the same trailing 0 argument, and they must stay matched.
     */
    static final class VideoEncodeAcceleratorInitializeResponseParams
            extends
                org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY =
                new org.chromium.mojo.bindings.DataHeader[] {
                    new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)
                };
        private static final org.chromium.mojo.bindings.DataHeader VERSION_HEADER =
                VERSION_ARRAY[0];

        public boolean success;

        private VideoEncodeAcceleratorInitializeResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoEncodeAcceleratorInitializeResponseParams() {
            this(0);
        }

        public static VideoEncodeAcceleratorInitializeResponseParams deserialize(
                org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static VideoEncodeAcceleratorInitializeResponseParams decode(
                org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                VideoEncodeAcceleratorInitializeResponseParams result =
                        new VideoEncodeAcceleratorInitializeResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {
                    result.success = decoder0.a(8, 0);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder1 = encoder0.a(VERSION_HEADER);

            encoder1.a(success, 8, 0);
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
            VideoEncodeAcceleratorInitializeResponseParams other =
                    (VideoEncodeAcceleratorInitializeResponseParams) object;
            if (this.success != other.success) {
                return false;
            }
            return true;
        }

        /**
         * With class hash h and success term s, the result is 31 × (31 + h) + s, which is 961 +
         * 31h + s, wrapping on int overflow.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result =
                    31 * result
                            + org.chromium.mojo.bindings.BindingsHelper.a(success);
            return result;
        }
    }

    /**
     * Request body for encode, 24 bytes: the frame struct at offset 8 and forceKeyFrame at 16.
     * frame is decoded by VideoFrame.decode from decoder0.a(8, false) and written back at the same
     * offset.
     */
    static final class VideoEncodeAcceleratorEncodeParams
            extends
                org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 24;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY =
                new org.chromium.mojo.bindings.DataHeader[] {
                    new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)
                };
        private static final org.chromium.mojo.bindings.DataHeader VERSION_HEADER =
                VERSION_ARRAY[0];

        public VideoFrame frame;

        public boolean forceKeyFrame;

        private VideoEncodeAcceleratorEncodeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoEncodeAcceleratorEncodeParams() {
            this(0);
        }

        public static VideoEncodeAcceleratorEncodeParams deserialize(
                org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static VideoEncodeAcceleratorEncodeParams decode(
                org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                VideoEncodeAcceleratorEncodeParams result =
                        new VideoEncodeAcceleratorEncodeParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {
                    result.frame = VideoFrame.decode(decoder0.a(8, false));
                }

                if (mainDataHeader.b >= 0) {
                    result.forceKeyFrame = decoder0.a(16, 0);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder1 = encoder0.a(VERSION_HEADER);

            encoder1.a(frame, 8, false);

            encoder1.a(forceKeyFrame, 16, 0);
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
            VideoEncodeAcceleratorEncodeParams other =
                    (VideoEncodeAcceleratorEncodeParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.frame, other.frame)) {
                return false;
            }
            if (this.forceKeyFrame != other.forceKeyFrame) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result =
                    31 * result
                            + org.chromium.mojo.bindings.BindingsHelper.a(frame);
            result =
                    31 * result
                            + org.chromium.mojo.bindings.BindingsHelper.a(forceKeyFrame);
            return result;
        }
    }

    /**
     * Reply body for encode with no fields, 8 bytes in size. It only ever encodes its header and
     * has no decode method, which is why the encode forwarder never reads the reply body.
     */
    static final class VideoEncodeAcceleratorEncodeResponseParams
            extends
                org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 8;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY =
                new org.chromium.mojo.bindings.DataHeader[] {
                    new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)
                };
        private static final org.chromium.mojo.bindings.DataHeader VERSION_HEADER =
                VERSION_ARRAY[0];

        private VideoEncodeAcceleratorEncodeResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoEncodeAcceleratorEncodeResponseParams() {
            this(0);
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            encoder0.a(VERSION_HEADER);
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
            return true;
        }

        /**
         * With no fields, every instance hashes to 31 + the class hash. This matches equals, which
         * treats all instances of the class as equal.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            return result;
        }
    }

    /**
     * Request body for useOutputBitstreamBuffer, 16 bytes: the buffer id int at offset 8 and the
     * shared buffer handle at 12, read and written at the same offsets on both sides.
     */
    static final class VideoEncodeAcceleratorUseOutputBitstreamBufferParams
            extends
                org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY =
                new org.chromium.mojo.bindings.DataHeader[] {
                    new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)
                };
        private static final org.chromium.mojo.bindings.DataHeader VERSION_HEADER =
                VERSION_ARRAY[0];

        public int bitstreamBufferId;

        public org.chromium.mojo.system.SharedBufferHandle bufferHandle;

        {
            // An instance initializer runs before either constructor body. A struct built to send
            // therefore holds InvalidHandle.a, not null, until bufferHandle is assigned, and
            // decoding replaces it with the handle read at offset 12.
            bufferHandle = org.chromium.mojo.system.InvalidHandle.a;
        }

        private VideoEncodeAcceleratorUseOutputBitstreamBufferParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoEncodeAcceleratorUseOutputBitstreamBufferParams() {
            this(0);
        }

        public static VideoEncodeAcceleratorUseOutputBitstreamBufferParams deserialize(
                org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static VideoEncodeAcceleratorUseOutputBitstreamBufferParams decode(
                org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                VideoEncodeAcceleratorUseOutputBitstreamBufferParams result =
                        new VideoEncodeAcceleratorUseOutputBitstreamBufferParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {
                    result.bitstreamBufferId = decoder0.e(8);
                }

                if (mainDataHeader.b >= 0) {
                    result.bufferHandle = decoder0.g(12, false);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder1 = encoder0.a(VERSION_HEADER);

            encoder1.a(bitstreamBufferId, 8);

            encoder1.a(bufferHandle, 12, false);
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
            VideoEncodeAcceleratorUseOutputBitstreamBufferParams other =
                    (VideoEncodeAcceleratorUseOutputBitstreamBufferParams) object;
            if (this.bitstreamBufferId != other.bitstreamBufferId) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(
                    this.bufferHandle, other.bufferHandle)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result =
                    31 * result
                            + org.chromium.mojo.bindings.BindingsHelper.d(bitstreamBufferId);
            result =
                    31 * result
                            + org.chromium.mojo.bindings.BindingsHelper.a(bufferHandle);
            return result;
        }
    }

    /**
     * Request body for requestEncodingParametersChange, 16 bytes: bitrate at offset 8 and
     * framerate at 12, written and read in that order.
     */
    static final class VideoEncodeAcceleratorRequestEncodingParametersChangeParams
            extends
                org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY =
                new org.chromium.mojo.bindings.DataHeader[] {
                    new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)
                };
        private static final org.chromium.mojo.bindings.DataHeader VERSION_HEADER =
                VERSION_ARRAY[0];

        public int bitrate;

        public int framerate;

        private VideoEncodeAcceleratorRequestEncodingParametersChangeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoEncodeAcceleratorRequestEncodingParametersChangeParams() {
            this(0);
        }

        public static VideoEncodeAcceleratorRequestEncodingParametersChangeParams deserialize(
                org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        public static VideoEncodeAcceleratorRequestEncodingParametersChangeParams decode(
                org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                VideoEncodeAcceleratorRequestEncodingParametersChangeParams result =
                        new VideoEncodeAcceleratorRequestEncodingParametersChangeParams(
                                mainDataHeader.b);

                if (mainDataHeader.b >= 0) {
                    result.bitrate = decoder0.e(8);
                }

                if (mainDataHeader.b >= 0) {
                    result.framerate = decoder0.e(12);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder0) {
            org.chromium.mojo.bindings.Encoder encoder1 = encoder0.a(VERSION_HEADER);

            encoder1.a(bitrate, 8);

            encoder1.a(framerate, 12);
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
            VideoEncodeAcceleratorRequestEncodingParametersChangeParams other =
                    (VideoEncodeAcceleratorRequestEncodingParametersChangeParams) object;
            if (this.bitrate != other.bitrate) {
                return false;
            }
            if (this.framerate != other.framerate) {
                return false;
            }
            return true;
        }

        /**
         * Worked example: with class hash h, bitrate term x and framerate term y, the steps give
         * 31 + h, then 961 + 31h + x, then 29791 + 961h + 31x + y, wrapping on int overflow.
         * Swapping the two values usually changes the hash, because x and y get different
         * multipliers.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result =
                    31 * result
                            + org.chromium.mojo.bindings.BindingsHelper.d(bitrate);
            result =
                    31 * result
                            + org.chromium.mojo.bindings.BindingsHelper.d(framerate);
            return result;
        }
    }
}
