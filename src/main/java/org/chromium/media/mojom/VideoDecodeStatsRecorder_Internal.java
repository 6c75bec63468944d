/*
 * Carries two one-way calls over message passing, at ordinals 0 and 1. Proxy packs each call's
 * three arguments into its own params struct and sends it with a header holding only the ordinal,
 * with no reply handler. Stub's one-way path decodes the struct chosen by the ordinal and hands
 * its fields to b().a. Its request path answers only control ordinal -1 and refuses both record
 * ordinals. Manager a builds proxies and stubs, and each params struct keeps its encode and decode
 * layouts in step.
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
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class VideoDecodeStatsRecorder_Internal {
    /**
     * Factory tying this interface to its Proxy and Stub. The untyped overrides cast or forward to
     * the typed a overloads, so a stub always receives a VideoDecodeStatsRecorder implementation.
     */
    public static final Interface.Manager<VideoDecodeStatsRecorder, VideoDecodeStatsRecorder.Proxy>
            a = new Interface.Manager() {

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return a(core, messageReceiver);
        }

        @Override
        public Interface.Stub a(Core core,
                Interface impl) {
            return a(core, (VideoDecodeStatsRecorder) impl);
        }

        @Override
        public Interface[] b(int size) {
            return a(size);
        }

        @Override
        public String a() {
            return "media::mojom::VideoDecodeStatsRecorder";
        }

        @Override
        public int b() {
            return 0;
        }

        public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub a(Core core, VideoDecodeStatsRecorder impl) {
            return new Stub(core, impl);
        }

        public VideoDecodeStatsRecorder[] a(int size) {
            return new VideoDecodeStatsRecorder[size];
        }

    };

    /**
     * Shared by Proxy and the one-way switch in Stub; renumbering one side alone would send a call
     * to the wrong struct decoder.
     */
    private static final int START_NEW_RECORD_ORDINAL = 0;
    private static final int UPDATE_RECORD_ORDINAL = 1;

    static final class Proxy extends Interface.AbstractProxy implements VideoDecodeStatsRecorder.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void a(int profile, Size naturalSize, int level) {
            VideoDecodeStatsRecorderStartNewRecordParams _message = new VideoDecodeStatsRecorderStartNewRecordParams();
            _message.a = profile;
            _message.b = naturalSize;
            _message.c = level;
            e().a().a(_message.a(e().b(), new MessageHeader(VideoDecodeStatsRecorder_Internal.START_NEW_RECORD_ORDINAL)));
        }

        @Override
        public void a(int profile, int framesDecoded, int framesDropped) {
            VideoDecodeStatsRecorderUpdateRecordParams _message = new VideoDecodeStatsRecorderUpdateRecordParams();
            _message.a = profile;
            _message.b = framesDecoded;
            _message.c = framesDropped;
            e().a().a(_message.a(e().b(), new MessageHeader(VideoDecodeStatsRecorder_Internal.UPDATE_RECORD_ORDINAL)));
        }

    }

    static final class Stub extends Interface.Stub<VideoDecodeStatsRecorder> {
        Stub(Core core, VideoDecodeStatsRecorder impl) {
            super(core, impl);
        }

        /**
         * One-way path: -2 goes to the control helper, while 0 and 1 each decode their own struct
         * and pass a, b and c on to b().a, the overload following b's type. Any other ordinal, or
         * a failed header check, yields false.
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
                        return InterfaceControlMessagesHelper.a(VideoDecodeStatsRecorder_Internal.a, messageWithHeader);
                    case START_NEW_RECORD_ORDINAL: {
                        VideoDecodeStatsRecorderStartNewRecordParams data =
                                VideoDecodeStatsRecorderStartNewRecordParams.a(messageWithHeader.e());
                        b().a(data.a, data.b, data.c);
                        return true;
                    }
                    case UPDATE_RECORD_ORDINAL: {
                        VideoDecodeStatsRecorderUpdateRecordParams data =
                                VideoDecodeStatsRecorderUpdateRecordParams.a(messageWithHeader.e());
                        b().a(data.a, data.b, data.c);
                        return true;
                    }
                default:
                    return false;
                }
            } catch (DeserializationException e) {
                // Malformed payloads are printed to standard error and reported as unhandled, so
                // b().a is not called for them.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Request path: only control ordinal -1 is answered; both record ordinals fall to default
         * and are refused, since Proxy sends them as one-way messages.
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
                        result = InterfaceControlMessagesHelper.a(a(), VideoDecodeStatsRecorder_Internal.a, messageWithHeader, receiver);
                        break;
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

    static final class VideoDecodeStatsRecorderStartNewRecordParams extends Struct {

        /**
         * Size 24, with a at 8, c at 12 and b at 16, mirrored exactly by the encoder and the
         * decoder.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int a;
        public Size b;
        public int c;

        private VideoDecodeStatsRecorderStartNewRecordParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoDecodeStatsRecorderStartNewRecordParams() {
            this(0);
        }

        public static VideoDecodeStatsRecorderStartNewRecordParams a(Message message) {
            return a(new Decoder(message));
        }

        @SuppressWarnings("unchecked")
        public static VideoDecodeStatsRecorderStartNewRecordParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                VideoDecodeStatsRecorderStartNewRecordParams result = new VideoDecodeStatsRecorderStartNewRecordParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    result.a = decoder0.e(8);
                    VideoCodecProfile.b(result.a);
                }
                if (mainDataHeader.b >= 0) {

                    result.c = decoder0.e(12);
                }
                if (mainDataHeader.b >= 0) {

                    // Read with false as second argument, matching the encoder's false for b.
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

            VideoDecodeStatsRecorderStartNewRecordParams other = (VideoDecodeStatsRecorderStartNewRecordParams) object;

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
            // Seeds with the class hash plus 31 and folds a, b, c in with a multiplier of 31,
            // covering the same fields equals checks.
            int result = getClass().hashCode() + 31;

            result = 31 * result + BindingsHelper.d(a);

            result = 31 * result + BindingsHelper.a(b);

            result = 31 * result + BindingsHelper.d(c);

            return result;
        }
    }

    static final class VideoDecodeStatsRecorderUpdateRecordParams extends Struct {

        /**
         * Three ints at 8, 12 and 16 within size 24. Unlike the start struct, the decode order
         * here matches the declaration order.
         */
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int a;
        public int b;
        public int c;

        private VideoDecodeStatsRecorderUpdateRecordParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public VideoDecodeStatsRecorderUpdateRecordParams() {
            this(0);
        }

        public static VideoDecodeStatsRecorderUpdateRecordParams a(Message message) {
            return a(new Decoder(message));
        }

        @SuppressWarnings("unchecked")
        public static VideoDecodeStatsRecorderUpdateRecordParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                VideoDecodeStatsRecorderUpdateRecordParams result = new VideoDecodeStatsRecorderUpdateRecordParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    result.a = decoder0.e(8);
                }
                if (mainDataHeader.b >= 0) {

                    result.b = decoder0.e(12);
                }
                if (mainDataHeader.b >= 0) {

                    result.c = decoder0.e(16);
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

            encoder0.a(b, 12);

            encoder0.a(c, 16);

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

            VideoDecodeStatsRecorderUpdateRecordParams other = (VideoDecodeStatsRecorderUpdateRecordParams) object;

            if (a != other.a) {
                return false;
            }
            if (b != other.b) {
                return false;
            }
            if (c != other.c) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Folds a, b and c into the class hash plus 31, multiplying by 31 at each step.
            int result = getClass().hashCode() + 31;

            result = 31 * result + BindingsHelper.d(a);

            result = 31 * result + BindingsHelper.d(b);

            result = 31 * result + BindingsHelper.d(c);

            return result;
        }
    }

}
