/*
 * Implements the wire side of the media::mojom::VideoDecoder interface: each message has a params
 * struct that writes and reads its fields at fixed byte offsets. On the caller side, Proxy turns
 * each call into a message with ordinal 0 to 4. Ordinals 1, 2 and 3 are sent with a
 * ForwardToCallback that decodes the reply and calls the caller's callback. On the implementation
 * side, Stub decodes each incoming message by ordinal and calls the implementation. For ordinals 1
 * to 3 the Stub also passes a ProxyToResponder, which encodes the reply and tags it with the
 * request id from the incoming header. The shared manager a ties Proxy and Stub to the interface
 * name, and the Stub hands it to the control-message helper.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.DataPipe;
import org.chromium.mojo.system.InvalidHandle;

/**
 * Groups the manager, the params structs, the reply adapters, Proxy and Stub; each reply adapter
 * is built by Proxy or Stub for one request.
 */
class VideoDecoder_Internal {


    /**
     * Shared factory that the Stub passes to the control-message helper for ordinals -2 and -1. It
     * names the interface and builds proxies, stubs and arrays. Because the anonymous class
     * extends the raw Interface.Manager type, the overrides below take and return base types, and
     * each one forwards to a typed overload.
     */
    public static final Interface.Manager<VideoDecoder, VideoDecoder.Proxy> a =
            new Interface.Manager() {

        @Override
        public String a() {
            return "media::mojom::VideoDecoder";
        }

        @Override
        public int b() {
            return 0;
        }

        // Typed factory for the caller side: wraps the receiver in a Proxy so that interface calls
        // become outgoing messages.
        public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        // Typed factory for the implementation side: the Stub decodes incoming messages and calls
        // into impl.
        public Stub a(Core core, VideoDecoder impl) {
            return new Stub(core, impl);
        }

        // Allocates an array with size empty slots; a negative size throws
        // NegativeArraySizeException.
        public VideoDecoder[] a(int size) {
            return new VideoDecoder[size];
        }

        @Override
        public Interface.Proxy b(
                Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            // Bridges the base-type override to the typed overload. Overload resolution picks
            // a(Core, MessageReceiverWithResponder) because the argument types match exactly, so
            // this call does not recurse.
            return a(core, messageReceiverWithResponder);
        }

        @Override
        public Interface.Stub a(Core core, Interface impl) {
            // The cast throws ClassCastException when impl is some other Interface, before any
            // Stub is built.
            return a(core, (VideoDecoder) impl);
        }

        @Override
        public Interface[] b(int size) {
            // Delegates to the typed array factory; the VideoDecoder[] result is returned as
            // Interface[] through Java array covariance.
            return a(size);
        }

    };


    /**
     * Body of the one-way ordinal-0 message, carrying two associated-interface values, a
     * VideoFrameHandleReleaser request, a data-pipe consumer handle and a CommandBufferId.
     * STRUCT_SIZE 40 follows from the offsets: 8 bytes each at 8 and 16, 4 bytes each at 24 and
     * 28, and 8 bytes at 32, ending at 40.
     */
    static final class VideoDecoderConstructParams extends Struct {

        private static final int STRUCT_SIZE = 40;
        /**
         * Version table with a single entry for version 0. Decoding checks against the whole table
         * and encoding writes its first entry g, so both sides agree on size 40.
         */
        private static final DataHeader[] f =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader g = f[0];

        public AssociatedInterfaceNotSupported a;
        public AssociatedInterfaceNotSupported b;
        public InterfaceRequest<VideoFrameHandleReleaser> c;
        public DataPipe.ConsumerHandle d;
        public CommandBufferId e;

        /**
         * Takes the version read from the header. d starts as InvalidHandle.a instead of null, so
         * an unset handle field still holds a handle object.
         */
        private VideoDecoderConstructParams(int version) {
            super(STRUCT_SIZE, version);
            d = InvalidHandle.a;
        }

        /**
         * Public constructor used by the Proxy; it creates a version-0 struct whose fields are
         * filled in afterwards.
         */
        public VideoDecoderConstructParams() {
            this(0);
        }

        @SuppressWarnings("unchecked")
        public static VideoDecoderConstructParams a(Message message) {
            // Convenience entry point: wraps the message in a new Decoder and uses the Decoder
            // overload.
            return a(new Decoder(message));
        }

        public static VideoDecoderConstructParams a(Decoder decoder0) {
            // A null decoder yields a null struct rather than an exception.
            if (decoder0 == null) {
                return null;
            }
            // Paired with decoder0.d() in the finally block, so the closing call runs even when
            // reading a field throws DeserializationException.
            decoder0.c();
            try {
                // The header is checked against table f. Its b value becomes the struct version
                // passed to the constructor.
                DataHeader header = decoder0.a(f);
                VideoDecoderConstructParams result =
                        new VideoDecoderConstructParams(header.b);
                // Every field is guarded by the same version bound of 0, so any header with a
                // non-negative version has all five fields read, in offset order.
                if (header.b >= 0) {
                    // Fields a and b are read with the same method and the same false flag that
                    // the encoder uses for offsets 8 and 16.
                    result.a = decoder0.i(8, false);
                }
                if (header.b >= 0) {
                    result.b = decoder0.i(16, false);
                }
                if (header.b >= 0) {
                    result.c = decoder0.h(24, false);
                }
                if (header.b >= 0) {
                    result.d = decoder0.d(28, false);
                }
                if (header.b >= 0) {
                    // Only e is read with true, matching the true passed for offset 32 in the
                    // encoder; the nested decoder is handed to CommandBufferId.decode.
                    result.e = CommandBufferId.decode(decoder0.a(32, true));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected final void a(Encoder encoder) {
            // Writes the header from g first, then each field at the same offset and with the same
            // flag the decoder reads, so a round trip restores all five fields.
            Encoder encoder0 = encoder.a(g);
            encoder0.a(a, 8, false);
            encoder0.a(b, 16, false);
            encoder0.a(c, 24, false);
            encoder0.a(d, 28, false);
            encoder0.a(e, 32, true);
        }

        @Override
        public boolean equals(Object object) {
            // Order of checks: identity shortcut, then null, then exact class, then field by field
            // in declaration order, returning false at the first field that differs.
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }

            VideoDecoderConstructParams other = (VideoDecoderConstructParams) object;

            // Object-typed fields are compared through BindingsHelper.a instead of a direct equals
            // call.
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.a,
                    other.a)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.b,
                    other.b)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.c,
                    other.c)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.d,
                    other.d)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.e,
                    other.e)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // 31-based hash starting from 1 with the class hash mixed in first. After that step
            // result is 31 + the class hash, and each field then multiplies the running value by
            // 31 and adds its own hash; int overflow wraps silently.
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(
                    this.a);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(
                    this.b);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(
                    this.c);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(
                    this.d);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(
                    this.e);
            return result;
        }

    }

    /**
     * Body of request ordinal 1: a decoder config, a flag and an int, which the Proxy fills from
     * lowDelay and cdmId. Size 24: the config at 8 takes 8 bytes, the flag is bit 0 of the byte at
     * 16, and the int at 20 ends the struct at 24, leaving bytes 17 to 19 unused.
     */
    static final class VideoDecoderInitializeParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] d =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader e = d[0];

        public VideoDecoderConfig a;
        public boolean b;
        public int c;

        /**
         * Called by the decoder below with the header version, and by the public constructor with
         * 0.
         */
        private VideoDecoderInitializeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoDecoderInitializeParams() {
            this(0);
        }

        @SuppressWarnings("unchecked")
        public static VideoDecoderInitializeParams a(Message message) {
            return a(new Decoder(message));
        }

        public static VideoDecoderInitializeParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // Paired with decoder0.d() in finally, as in the other params structs.
            decoder0.c();
            try {
                DataHeader header = decoder0.a(d);
                VideoDecoderInitializeParams result =
                        new VideoDecoderInitializeParams(header.b);
                if (header.b >= 0) {
                    // The config is read at offset 8 with false, the same flag the encoder uses,
                    // and passed to VideoDecoderConfig.deserialize.
                    result.a = VideoDecoderConfig.deserialize(decoder0.a(8, false));
                }
                if (header.b >= 0) {
                    // The boolean comes from bit 0 at offset 16; these two arguments must stay in
                    // step with encoder0.a(b, 16, 0) below.
                    result.b = decoder0.a(16, 0);
                }
                if (header.b >= 0) {
                    // The int is read at 20, a multiple of 4 that comes after the boolean's byte.
                    result.c = decoder0.e(20);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected final void a(Encoder encoder) {
            // Encoding mirrors decoding field by field; changing an offset or bit number on one
            // side only breaks the round trip.
            Encoder encoder0 = encoder.a(e);
            encoder0.a(a, 8, false);
            encoder0.a(b, 16, 0);
            encoder0.a(c, 20);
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

            VideoDecoderInitializeParams other = (VideoDecoderInitializeParams) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.a,
                    other.a)) {
                return false;
            }
            // Primitive fields are compared with != directly, while the config goes through
            // BindingsHelper.a.
            if (this.b != other.b) {
                return false;
            }
            if (this.c != other.c) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(
                    this.a);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(
                    this.b);
            // The int field is hashed through BindingsHelper.d, while the config and the boolean
            // use BindingsHelper.a.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(
                    this.c);
            return result;
        }

    }

    /**
     * Implementation-side reply sender for ordinal 1. The Stub builds one per request with its
     * core, the responder receiver and the request id from the incoming header. The implementation
     * calls a to encode and send the answer.
     */
    static class VideoDecoderInitializeResponseParamsProxyToResponder implements VideoDecoder.InitializeResponse {

        private final Core a;
        private final MessageReceiver b;
        /**
         * Request id taken from the incoming header and echoed in the reply header.
         */
        private final long c;

        VideoDecoderInitializeResponseParamsProxyToResponder(Core core, MessageReceiver receiver, long requestId) {
            a = core;
            b = receiver;
            c = requestId;
        }


        @Override
        public void a(Boolean success, Boolean needsBitstreamConversion, Integer maxDecodeRequests) {
            VideoDecoderInitializeResponseParams _response = new VideoDecoderInitializeResponseParams();
            _response.a = success;
            _response.b = needsBitstreamConversion;
            _response.c = maxDecodeRequests;
            // Ordinal 1, sent as a response to request c.
            ServiceMessage _message = _response.a(a,
                    new MessageHeader(1, 2, c));
            // Hands the serialized reply to the receiver the Stub was given; the boolean it
            // returns is not inspected.
            b.a(_message);
        }
    }


    /**
     * Reply body for ordinal 1. Both booleans share the byte at offset 8 as bits 0 and 1, and the
     * int at 12 ends the struct at 16.
     */
    static final class VideoDecoderInitializeResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] d =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader e = d[0];

        public boolean a;
        public boolean b;
        public int c;

        private VideoDecoderInitializeResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoDecoderInitializeResponseParams() {
            this(0);
        }

        @SuppressWarnings("unchecked")
        public static VideoDecoderInitializeResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static VideoDecoderInitializeResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader header = decoder0.a(d);
                VideoDecoderInitializeResponseParams result =
                        new VideoDecoderInitializeResponseParams(header.b);
                if (header.b >= 0) {
                    // Bits 0 and 1 of the same byte hold a and b; changing the bit numbers on only
                    // one side would swap the two flags.
                    result.a = decoder0.a(8, 0);
                }
                if (header.b >= 0) {
                    result.b = decoder0.a(8, 1);
                }
                if (header.b >= 0) {
                    // The int at 12 is read without any range check.
                    result.c = decoder0.e(12);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(e);
            encoder0.a(a, 8, 0);
            encoder0.a(b, 8, 1);
            encoder0.a(c, 12);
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

            VideoDecoderInitializeResponseParams other = (VideoDecoderInitializeResponseParams) object;

            // All three fields are primitives, so each is compared with != and no helper is used.
            if (this.a != other.a) {
                return false;
            }
            if (this.b != other.b) {
                return false;
            }
            if (this.c != other.c) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(
                    this.a);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(
                    this.b);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(
                    this.c);
            return result;
        }

    }

    /**
     * Caller-side receiver registered with the ordinal-1 request. When the reply arrives, it
     * checks the header, decodes the reply body and passes its three fields to the callback.
     */
    static class VideoDecoderInitializeResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final VideoDecoder.InitializeResponse a;

        VideoDecoderInitializeResponseParamsForwardToCallback(VideoDecoder.InitializeResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.c();
                MessageHeader header = messageWithHeader.d();
                // Only the response to ordinal 1 is accepted.
                if (!header.a(1, 2)) {
                    return false;
                }
                VideoDecoderInitializeResponseParams response = VideoDecoderInitializeResponseParams.a(messageWithHeader
                        .e());
                // The primitive fields are autoboxed into the callback's Boolean and Integer
                // parameters, so the callback never receives null from here.
                a.a(response.a, response.b, response.c);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }


    }

    /**
     * Body of request ordinal 2, holding one DecoderBuffer at offset 8; the 8-byte header plus 8
     * bytes gives STRUCT_SIZE 16.
     */
    static final class VideoDecoderDecodeParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] b =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader c = b[0];

        public DecoderBuffer a;

        private VideoDecoderDecodeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoDecoderDecodeParams() {
            this(0);
        }

        @SuppressWarnings("unchecked")
        public static VideoDecoderDecodeParams a(Message message) {
            return a(new Decoder(message));
        }

        public static VideoDecoderDecodeParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader header = decoder0.a(b);
                VideoDecoderDecodeParams result =
                        new VideoDecoderDecodeParams(header.b);
                if (header.b >= 0) {
                    // The nested decoder from offset 8, read with false, is passed to
                    // DecoderBuffer.decode.
                    result.a = DecoderBuffer.decode(decoder0.a(8, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(c);
            encoder0.a(a, 8, false);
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

            VideoDecoderDecodeParams other = (VideoDecoderDecodeParams) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.a,
                    other.a)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(
                    this.a);
            return result;
        }

    }

    /**
     * Reply sender for ordinal 2, built by the Stub for each request. Calling a encodes the status
     * and sends it with the stored request id.
     */
    static class VideoDecoderDecodeResponseParamsProxyToResponder implements VideoDecoder.DecodeResponse {

        private final Core a;
        private final MessageReceiver b;
        private final long c;

        VideoDecoderDecodeResponseParamsProxyToResponder(Core core, MessageReceiver receiver, long requestId) {
            a = core;
            b = receiver;
            c = requestId;
        }


        @Override
        public void a(Integer status) {
            VideoDecoderDecodeResponseParams _response = new VideoDecoderDecodeResponseParams();
            _response.a = status;
            // Ordinal 2, sent as a response to request c.
            ServiceMessage _message = _response.a(a,
                    new MessageHeader(2, 2, c));
            b.a(_message);
        }
    }


    /**
     * Reply body for ordinal 2: one int status at offset 8, leaving bytes 12 to 15 of the 16-byte
     * struct unused.
     */
    static final class VideoDecoderDecodeResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] b =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader c = b[0];

        public int a;

        private VideoDecoderDecodeResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoDecoderDecodeResponseParams() {
            this(0);
        }

        @SuppressWarnings("unchecked")
        public static VideoDecoderDecodeResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static VideoDecoderDecodeResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader header = decoder0.a(b);
                VideoDecoderDecodeResponseParams result =
                        new VideoDecoderDecodeResponseParams(header.b);
                if (header.b >= 0) {
                    result.a = decoder0.e(8);
                    // The status goes to DecodeStatus.validate right after it is read; this
                    // happens only on decoding, because the encoder writes a without that call.
                    DecodeStatus.validate(result.a);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(c);
            // Writes the status as a plain int at 8; nothing on this side validates it.
            encoder0.a(a, 8);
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

            VideoDecoderDecodeResponseParams other = (VideoDecoderDecodeResponseParams) object;

            if (this.a != other.a) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(
                    this.a);
            return result;
        }

    }

    /**
     * Caller-side receiver for the ordinal-2 reply. It decodes the status, including the
     * DecodeStatus.validate step, and passes the status to the callback.
     */
    static class VideoDecoderDecodeResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final VideoDecoder.DecodeResponse a;

        VideoDecoderDecodeResponseParamsForwardToCallback(VideoDecoder.DecodeResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.c();
                MessageHeader header = messageWithHeader.d();
                // Only the response to ordinal 2 is accepted.
                if (!header.a(2, 2)) {
                    return false;
                }
                VideoDecoderDecodeResponseParams response = VideoDecoderDecodeResponseParams.a(messageWithHeader
                        .e());
                // The int status is boxed into the callback's Integer parameter.
                a.a(response.a);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // A reply body that fails to decode returns false here, and the callback is not
                // called.
                return false;
            }
        }


    }

    /**
     * Empty body for request ordinal 3: STRUCT_SIZE 8 covers only the header, so there are no
     * fields to read or write.
     */
    static final class VideoDecoderResetParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] a =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader b = a[0];


        private VideoDecoderResetParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoDecoderResetParams() {
            this(0);
        }

        @SuppressWarnings("unchecked")
        public static VideoDecoderResetParams a(Message message) {
            return a(new Decoder(message));
        }

        public static VideoDecoderResetParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                VideoDecoderResetParams result =
                        new VideoDecoderResetParams(decoder0.a(a).b);
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected final void a(Encoder encoder) {
            // Encoding writes just the header from b.
            encoder.a(b);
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

            // With no fields, any two instances of this class are equal, and hashCode below
            // depends only on the class.
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            return result;
        }

    }

    /**
     * Reply sender for ordinal 3. The reply carries no data, so a() takes no arguments and sends
     * an empty body with the stored request id.
     */
    static class VideoDecoderResetResponseParamsProxyToResponder implements VideoDecoder.ResetResponse {

        private final Core a;
        private final MessageReceiver b;
        private final long c;

        VideoDecoderResetResponseParamsProxyToResponder(Core core, MessageReceiver receiver, long requestId) {
            a = core;
            b = receiver;
            c = requestId;
        }


        @Override
        public void a() {
            VideoDecoderResetResponseParams _response = new VideoDecoderResetResponseParams();
            // Ordinal 3, sent as a response to request c.
            ServiceMessage _message = _response.a(a,
                    new MessageHeader(3, 2, c));
            b.a(_message);
        }
    }


    /**
     * Empty reply body for ordinal 3, header only. It has no decode method because the caller-side
     * forwarder below never reads the body.
     */
    static final class VideoDecoderResetResponseParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] a =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader b = a[0];


        private VideoDecoderResetResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoDecoderResetResponseParams() {
            this(0);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected final void a(Encoder encoder) {
            encoder.a(b);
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

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            return result;
        }

    }

    /**
     * Caller-side receiver for the ordinal-3 reply. It checks only the header and calls the
     * callback without decoding a body.
     */
    static class VideoDecoderResetResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final VideoDecoder.ResetResponse a;

        VideoDecoderResetResponseParamsForwardToCallback(VideoDecoder.ResetResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.c();
                MessageHeader header = messageWithHeader.d();
                // Only the response to ordinal 3 is accepted.
                if (!header.a(3, 2)) {
                    return false;
                }
                a.a();
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }


    }

    /**
     * Body of the one-way ordinal-4 message, holding one OverlayInfo at offset 8 in a 16-byte
     * struct.
     */
    static final class VideoDecoderOnOverlayInfoChangedParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] b =
                new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader c = b[0];

        public OverlayInfo a;

        private VideoDecoderOnOverlayInfoChangedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoDecoderOnOverlayInfoChangedParams() {
            this(0);
        }

        @SuppressWarnings("unchecked")
        public static VideoDecoderOnOverlayInfoChangedParams a(Message message) {
            return a(new Decoder(message));
        }

        public static VideoDecoderOnOverlayInfoChangedParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader header = decoder0.a(b);
                VideoDecoderOnOverlayInfoChangedParams result =
                        new VideoDecoderOnOverlayInfoChangedParams(header.b);
                if (header.b >= 0) {
                    // The nested decoder at 8 is passed to OverlayInfo.a; the encoder uses the
                    // same false flag for this offset.
                    result.a = OverlayInfo.a(decoder0.a(8, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(c);
            encoder0.a(a, 8, false);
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

            VideoDecoderOnOverlayInfoChangedParams other = (VideoDecoderOnOverlayInfoChangedParams) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.a,
                    other.a)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(
                    this.a);
            return result;
        }

    }

    /**
     * Caller-side implementation of VideoDecoder. Each method fills a params struct, serializes it
     * with a header for its ordinal and sends it. Ordinals 0 and 4 are sent without a responder;
     * ordinals 1, 2 and 3 are sent with a ForwardToCallback that wraps the caller's callback.
     */
    static final class Proxy extends org.chromium.mojo.bindings.Interface.AbstractProxy implements VideoDecoder.Proxy {

        Proxy(Core core, org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        @Override
        public void a(AssociatedInterfaceNotSupported clientAssociated, AssociatedInterfaceNotSupported receiverAssociated, InterfaceRequest<VideoFrameHandleReleaser> releaserRequest, DataPipe.ConsumerHandle consumerHandle, CommandBufferId commandBufferId) {
            // The five arguments map to fields a to e in order, and the Stub's case 0 unpacks them
            // in the same order.
            VideoDecoderConstructParams _message = new VideoDecoderConstructParams();
            _message.a = clientAssociated;
            _message.b = receiverAssociated;
            _message.c = releaserRequest;
            _message.d = consumerHandle;
            _message.e = commandBufferId;
            // MessageHeader(0) carries only the ordinal, so no reply is expected and no callback
            // is registered.
            e().a().a(_message.a(e().b(),
                        new MessageHeader(0)));
        }

        @Override
        public void a(VideoDecoderConfig config, boolean lowDelay, int cdmId, VideoDecoder.InitializeResponse callback) {
            // lowDelay becomes field b and cdmId field c, matching the order in which the Stub
            // passes them back to the implementation.
            VideoDecoderInitializeParams _message = new VideoDecoderInitializeParams();
            _message.a = config;
            _message.b = lowDelay;
            _message.c = cdmId;
            // Ordinal 1, expecting a response.
            e().a().a(_message.a(e().b(),
                        new MessageHeader(1, 1, 0L)),
                        new VideoDecoderInitializeResponseParamsForwardToCallback(callback));
        }

        @Override
        public void a(DecoderBuffer buffer, VideoDecoder.DecodeResponse callback) {
            // The buffer becomes the single field; the reply status reaches callback through the
            // ordinal-2 forwarder.
            VideoDecoderDecodeParams _message = new VideoDecoderDecodeParams();
            _message.a = buffer;
            // Ordinal 2, expecting a response.
            e().a().a(_message.a(e().b(),
                        new MessageHeader(2, 1, 0L)),
                        new VideoDecoderDecodeResponseParamsForwardToCallback(callback));
        }

        @Override
        public void a(VideoDecoder.ResetResponse callback) {
            // The reset request has no arguments, so an empty struct is sent and only the callback
            // is kept.
            VideoDecoderResetParams _message = new VideoDecoderResetParams();
            // Ordinal 3, expecting a response.
            e().a().a(_message.a(e().b(),
                        new MessageHeader(3, 1, 0L)),
                        new VideoDecoderResetResponseParamsForwardToCallback(callback));
        }

        @Override
        public void a(OverlayInfo overlayInfo) {
            // Sent one-way like ordinal 0: MessageHeader(4) has no request id and no responder is
            // attached.
            VideoDecoderOnOverlayInfoChangedParams _message = new VideoDecoderOnOverlayInfoChangedParams();
            _message.a = overlayInfo;
            e().a().a(_message.a(e().b(),
                        new MessageHeader(4)));
        }
    }

    /**
     * Implementation-side dispatcher that decodes incoming messages by ordinal and calls the
     * implementation. The overload without a receiver handles one-way ordinals 0 and 4 plus the -2
     * control case. The overload with a receiver handles ordinals 1 to 3 plus -1 and gives the
     * implementation a ProxyToResponder for the reply.
     */
    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<VideoDecoder> {

        Stub(Core core, VideoDecoder impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader =
                        message.c();
                MessageHeader header = messageWithHeader.d();
                // Messages that fail the header.b(0) check are rejected with false before any
                // decoding.
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    // Ordinal -2 goes to InterfaceControlMessagesHelper together with the shared
                    // manager VideoDecoder_Internal.a.
                    case -2:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(VideoDecoder_Internal.a,
                                messageWithHeader);
                    case 4: {
                        VideoDecoderOnOverlayInfoChangedParams data =
                                VideoDecoderOnOverlayInfoChangedParams.a(messageWithHeader.e());
                        // The decoded OverlayInfo in field a is handed on as it was read.
                        b().a(data.a);
                        return true;
                    }
                    case 0: {
                        VideoDecoderConstructParams data =
                                VideoDecoderConstructParams.a(messageWithHeader.e());
                        // The five decoded fields are passed back in the order the Proxy packed
                        // them.
                        b().a(data.a, data.b, data.c, data.d, data.e);
                        return true;
                    }
                    default:
                        // Any other ordinal, including 1 to 3 that need a responder, returns
                        // false.
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Decoding failures are printed to standard error and reported as false instead of
                // being thrown to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader =
                        message.c();
                MessageHeader header = messageWithHeader.d();
                // The header.b(1) check gates the responder path, in the same way header.b(0)
                // gates the one-way path.
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    // Ordinal -1 goes to the control helper with the core from a(), the manager
                    // and the receiver, so that helper has a receiver for its reply.
                    case -1:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(
                                a(), VideoDecoder_Internal.a, messageWithHeader, receiver);
                    case 1: {
                        VideoDecoderInitializeParams data =
                                VideoDecoderInitializeParams.a(messageWithHeader.e());
                        // The value from header.e() is given as the request id; the responder
                        // echoes it in its reply header.
                        b().a(data.a, data.b, data.c, new VideoDecoderInitializeResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    }
                    case 2: {
                        VideoDecoderDecodeParams data =
                                VideoDecoderDecodeParams.a(messageWithHeader.e());
                        b().a(data.a, new VideoDecoderDecodeResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    }
                    case 3: {
                        // The empty params are still decoded before the call, so a body that fails
                        // to decode ends in the catch and b() is never reached.
                        VideoDecoderResetParams.a(messageWithHeader.e());
                        b().a(new VideoDecoderResetResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    }
                    default:
                        // Any other ordinal, including the one-way 0 and 4, returns false on this
                        // path.
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Same handling as on the one-way path: print to standard error and return false.
                System.err.println(e.toString());
                return false;
            }
        }
    }
}
