/*
 * Carries one request-and-reply call, GET_PERF_INFO at ordinal 0, over message passing. Proxy
 * packs profile, natural size and level into a params struct and sends it with a header carrying
 * ordinal 0 and 1. It also registers a ForwardToCallback receiver that decodes the reply struct
 * and passes its two booleans to the caller's callback. On the serving side, Stub decodes the
 * request and hands its fields to b().a together with a ProxyToResponder. That responder later
 * encodes the two booleans into a reply with the same ordinal, 2, and the original request id.
 * Manager a builds the proxies and stubs, and each struct keeps its encode and decode layouts in
 * step.
 */
package org.chromium.media.mojom;

import org.chromium.gfx.mojom.Size;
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

class VideoDecodePerfHistory_Internal {
    /**
     * Factory tying this interface to its Proxy and Stub. The untyped overrides cast or forward to
     * the typed a overloads below, so a proxy wraps a core and a message receiver, a stub wraps a
     * core and an implementation, and b(int) yields a typed array of the given size.
     */
    public static final Interface.Manager<VideoDecodePerfHistory, VideoDecodePerfHistory.Proxy>
            a = new Interface.Manager() {

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return a(core, messageReceiver);
        }

        @Override
        public Interface.Stub a(Core core,
                Interface impl) {
            return a(core, (VideoDecodePerfHistory) impl);
        }

        @Override
        public Interface[] b(int size) {
            return a(size);
        }

        @Override
        public String a() {
            return "media::mojom::VideoDecodePerfHistory";
        }

        @Override
        public int b() {
            return 0;
        }

        public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub a(Core core, VideoDecodePerfHistory impl) {
            return new Stub(core, impl);
        }

        public VideoDecodePerfHistory[] a(int size) {
            return new VideoDecodePerfHistory[size];
        }

    };

    /**
     * Shared by the request header in Proxy, the reply header in the responder, the header check
     * in the forward-to-callback receiver and the Stub switch; all four must agree for a reply to
     * reach its callback.
     */
    private static final int GET_PERF_INFO_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements VideoDecodePerfHistory.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void a(int profile, Size naturalSize, int level, VideoDecodePerfHistory.GetPerfInfoResponse callback) {
            VideoDecodePerfHistoryGetPerfInfoParams _message = new VideoDecodePerfHistoryGetPerfInfoParams();
            _message.a = profile;
            _message.b = naturalSize;
            _message.c = level;
            e().a().a(_message.a(e().b(), new MessageHeader(VideoDecodePerfHistory_Internal.GET_PERF_INFO_ORDINAL,
                    1, 0)),
                    new VideoDecodePerfHistoryGetPerfInfoResponseParamsForwardToCallback(callback));
        }

    }

    /**
     * Server-side reply path: holds the core, the receiver and the request id of one incoming
     * GET_PERF_INFO request, so the answer can be sent after Stub.a has already returned true.
     */
    static class VideoDecodePerfHistoryGetPerfInfoResponseParamsProxyToResponder implements VideoDecodePerfHistory.GetPerfInfoResponse {
        private final Core core;
        private final MessageReceiver messageReceiver;
        private final long requestId;

        VideoDecodePerfHistoryGetPerfInfoResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            this.core = core;
            this.messageReceiver = messageReceiver;
            this.requestId = requestId;
        }

        @Override
        public void a(Boolean smooth, Boolean powerEfficient) {
            VideoDecodePerfHistoryGetPerfInfoResponseParams _response = new VideoDecodePerfHistoryGetPerfInfoResponseParams();
            _response.a = smooth;
            _response.b = powerEfficient;
            ServiceMessage _message = _response.a(core,
                    new MessageHeader(VideoDecodePerfHistory_Internal.GET_PERF_INFO_ORDINAL,
                            2, requestId));
            messageReceiver.a(_message);
        }
    }

    /**
     * Client-side reply path: created by Proxy.a for a single request and given the reply message
     * when it comes back.
     */
    static class VideoDecodePerfHistoryGetPerfInfoResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final VideoDecodePerfHistory.GetPerfInfoResponse mCallback;

        VideoDecodePerfHistoryGetPerfInfoResponseParamsForwardToCallback(
                VideoDecodePerfHistory.GetPerfInfoResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // A message whose header does not match ordinal 0 with 2 is refused with false,
                // and the callback is not run.
                if (!messageWithHeader.d().a(VideoDecodePerfHistory_Internal.GET_PERF_INFO_ORDINAL,
                        2)) {
                    return false;
                }
                VideoDecodePerfHistoryGetPerfInfoResponseParams response = VideoDecodePerfHistoryGetPerfInfoResponseParams.a(messageWithHeader.e());
                mCallback.a(response.a, response.b);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    static final class Stub extends Interface.Stub<VideoDecodePerfHistory> {
        Stub(Core core, VideoDecodePerfHistory impl) {
            super(core, impl);
        }

        /**
         * One-way path: apart from control ordinal -2 this switch has no cases, so every other
         * message, GET_PERF_INFO included, is refused here.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    case -2:
                        // Interface control message that expects no response.
                        return InterfaceControlMessagesHelper.a(VideoDecodePerfHistory_Internal.a, messageWithHeader);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decoding errors are printed to standard error and reported as an unhandled
                // message instead of being propagated.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Request path: control ordinal -1 goes to the helper, which replies through receiver.
         * Ordinal 0 is decoded and handed on with a responder built from a(), receiver and
         * header.e(), the last becoming its requestId. That case returns true at once, whether or
         * not the reply has been sent yet.
         */
        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                boolean result = false;
                switch(header.b()) {
                    case -1:
                        // Interface control message that expects a response.
                        result = InterfaceControlMessagesHelper.a(a(), VideoDecodePerfHistory_Internal.a, messageWithHeader, receiver);
                        break;
                    case GET_PERF_INFO_ORDINAL: {
                        VideoDecodePerfHistoryGetPerfInfoParams data =
                                VideoDecodePerfHistoryGetPerfInfoParams.a(messageWithHeader.e());
                        b().a(data.a, data.b, data.c, new VideoDecodePerfHistoryGetPerfInfoResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    }
                default:
                    result = false;
                }
                return result;
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

    }

    static final class VideoDecodePerfHistoryGetPerfInfoParams extends Struct {

        /**
         * Size 24. Fields sit at positions 8 (a), 12 (c) and 16 (b) in both the encoder and the
         * decoder, so a change to one must be mirrored in the other.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int a;
        public Size b;
        public int c;

        private VideoDecodePerfHistoryGetPerfInfoParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoDecodePerfHistoryGetPerfInfoParams() {
            this(0);
        }

        public static VideoDecodePerfHistoryGetPerfInfoParams a(Message message) {
            return a(new Decoder(message));
        }

        @SuppressWarnings("unchecked")
        public static VideoDecodePerfHistoryGetPerfInfoParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                VideoDecodePerfHistoryGetPerfInfoParams result = new VideoDecodePerfHistoryGetPerfInfoParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    result.a = decoder0.e(8);
                    VideoCodecProfile.b(result.a);
                }
                if (mainDataHeader.b >= 0) {

                    result.c = decoder0.e(12);
                }
                if (mainDataHeader.b >= 0) {

                    // Read with false as second argument, matching the false the encoder uses for
                    // b.
                    result.b = Size.decode(decoder0.a(16, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            encoder0.a(a, 8);

            encoder0.a(c, 12);

            encoder0.a(b, 16, false);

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

            VideoDecodePerfHistoryGetPerfInfoParams other = (VideoDecodePerfHistoryGetPerfInfoParams) object;

            if (a != other.a) {
                return false;
            }
            if (!BindingsHelper.a(b, other.b)) {
                return false;
            }
            if (c != other.c) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Seeds with the class hash plus 31 and folds in a, b and c in that order with a
            // multiplier of 31. This covers the same three fields equals compares, so equal
            // structs hash alike.
            int result = getClass().hashCode() + 31;

            result = 31 * result + BindingsHelper.d(a);

            result = 31 * result + BindingsHelper.a(b);

            result = 31 * result + BindingsHelper.d(c);

            return result;
        }
    }

    static final class VideoDecodePerfHistoryGetPerfInfoResponseParams extends Struct {

        /**
         * Size 16. Both booleans share position 8 and are told apart by the last argument: a uses
         * 0 and b uses 1 in both encode and decode.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean a;
        public boolean b;

        private VideoDecodePerfHistoryGetPerfInfoResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoDecodePerfHistoryGetPerfInfoResponseParams() {
            this(0);
        }

        public static VideoDecodePerfHistoryGetPerfInfoResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        @SuppressWarnings("unchecked")
        public static VideoDecodePerfHistoryGetPerfInfoResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                VideoDecodePerfHistoryGetPerfInfoResponseParams result = new VideoDecodePerfHistoryGetPerfInfoResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    result.a = decoder0.a(8, 0);
                }
                if (mainDataHeader.b >= 0) {

                    result.b = decoder0.a(8, 1);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            encoder0.a(a, 8, 0);

            encoder0.a(b, 8, 1);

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

            VideoDecodePerfHistoryGetPerfInfoResponseParams other = (VideoDecodePerfHistoryGetPerfInfoResponseParams) object;

            if (a != other.a) {
                return false;
            }
            if (b != other.b) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = getClass().hashCode() + 31;

            result = 31 * result + BindingsHelper.a(a);

            result = 31 * result + BindingsHelper.a(b);

            return result;
        }
    }

}
