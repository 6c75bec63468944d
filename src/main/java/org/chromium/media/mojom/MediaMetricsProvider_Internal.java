/*
 * Converts calls on the MediaMetricsProvider interface into Mojo messages and back again. A caller
 * holds a Proxy. Each Proxy method fills one params struct, encodes it under a fixed ordinal from
 * 0 to 7 and passes it on. The receiving Stub switches on that same ordinal, decodes the matching
 * struct and calls the matching method on the object returned by b(). No interface method has a
 * reply, so the Stub's responder path serves only the control ordinal -1. The manager in field a
 * creates proxies and stubs, and it is also handed to the interface-control helper.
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
import org.chromium.mojo.common.mojom.TimeDelta;
import org.chromium.mojo.system.Core;
import org.chromium.url.mojom.Origin;

class MediaMetricsProvider_Internal {


    /**
     * Both Stub accept paths pass this manager to InterfaceControlMessagesHelper when they handle
     * control ordinals -2 and -1.
     */
    public static final Interface.Manager<MediaMetricsProvider, MediaMetricsProvider.Proxy> a =
            new Interface.Manager<MediaMetricsProvider, MediaMetricsProvider.Proxy>() {

        // Wraps the given message receiver in a new Proxy, so calls made on the proxy are sent out
        // as messages.
        @Override
        public Proxy b(Core core,
                                 MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        // Allocates an empty array of the requested length; a size of 0 gives an empty array, and
        // a negative size throws NegativeArraySizeException.
        @Override
        public MediaMetricsProvider[] b(int size) {
            return new MediaMetricsProvider[size];
        }

        // Builds the Stub that decodes incoming messages and forwards them to impl.
        @Override
        public Stub a(Core core,
                                                                   MediaMetricsProvider impl) {
            return new Stub(core, impl);
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            return "media::mojom::MediaMetricsProvider";
        }
    };

    /**
     * Client side of the interface: every method builds a params struct and sends it without
     * waiting for any reply.
     */
    static final class Proxy extends Interface.AbstractProxy implements MediaMetricsProvider.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        /**
         * Sends ordinal 0. The Stub's case 0 decodes MediaMetricsProviderInitializeParams and
         * passes fields a, b and c back in this argument order, so these assignments and those
         * reads must stay aligned.
         */
        @Override
            public void a(boolean hasAudio, boolean hasVideo, Origin origin) {

                MediaMetricsProviderInitializeParams _message = new MediaMetricsProviderInitializeParams();

                _message.a = hasAudio;

                _message.b = hasVideo;

                _message.c = origin;


            // Serializes the struct with a header carrying ordinal 0 and passes the result to
            // e().a(); the ordinal is the only thing the Stub switches on.
            e().a()
                    .a(_message.a(e().b(),
                            new MessageHeader(0)));
            }





        /**
         * Ordinal 1 carries a single status int, which the decoder passes through
         * PipelineStatus.validate before the Stub calls the implementation.
         */
        @Override
            public void a(int status) {

                MediaMetricsProviderOnErrorParams _message = new MediaMetricsProviderOnErrorParams();

                _message.a = status;


            e().a()
                    .a(_message.a(e().b(),
                            new MessageHeader(1)));
            }





        /**
         * Ordinal 2 has no arguments, but a header-only struct of 8 bytes is still serialized so
         * the message carries the ordinal.
         */
        @Override
            public void a() {

                MediaMetricsProviderSetIsEmeParams _message = new MediaMetricsProviderSetIsEmeParams();


            e().a()
                    .a(_message.a(e().b(),
                            new MessageHeader(2)));
            }





        /**
         * Ordinals 3, 4 and 5 share one layout: a single TimeDelta pointer at offset 8. They
         * differ only in ordinal and in which Stub method receives them (a, b or c), so swapping
         * ordinals would send a timing to the wrong method without any decode error.
         */
        @Override
            public void a(TimeDelta timeToMetadata) {

                MediaMetricsProviderSetTimeToMetadataParams _message = new MediaMetricsProviderSetTimeToMetadataParams();

                _message.a = timeToMetadata;


            e().a()
                    .a(_message.a(e().b(),
                            new MessageHeader(3)));
            }





        /**
         * Ordinal 4; the Stub routes it to b(TimeDelta).
         */
        @Override
            public void b(TimeDelta timeToFirstFrame) {

                MediaMetricsProviderSetTimeToFirstFrameParams _message = new MediaMetricsProviderSetTimeToFirstFrameParams();

                _message.a = timeToFirstFrame;


            e().a()
                    .a(_message.a(e().b(),
                            new MessageHeader(4)));
            }





        /**
         * Ordinal 5; the Stub routes it to c(TimeDelta).
         */
        @Override
            public void c(TimeDelta timeToPlayReady) {

                MediaMetricsProviderSetTimeToPlayReadyParams _message = new MediaMetricsProviderSetTimeToPlayReadyParams();

                _message.a = timeToPlayReady;


            e().a()
                    .a(_message.a(e().b(),
                            new MessageHeader(5)));
            }





        /**
         * Ordinal 6 sends the playback properties together with the WatchTimeRecorder request. The
         * request is written at offset 16 and read back on the other side with decoder0.h.
         */
        @Override
            public void a(PlaybackProperties properties, InterfaceRequest<WatchTimeRecorder> recorder) {

                MediaMetricsProviderAcquireWatchTimeRecorderParams _message = new MediaMetricsProviderAcquireWatchTimeRecorderParams();

                _message.a = properties;

                _message.b = recorder;


            e().a()
                    .a(_message.a(e().b(),
                            new MessageHeader(6)));
            }





        /**
         * Ordinal 7 carries only the VideoDecodeStatsRecorder request, at offset 8.
         */
        @Override
            public void a(InterfaceRequest<VideoDecodeStatsRecorder> recorder) {

                MediaMetricsProviderAcquireVideoDecodeStatsRecorderParams _message = new MediaMetricsProviderAcquireVideoDecodeStatsRecorderParams();

                _message.a = recorder;


            e().a()
                    .a(_message.a(e().b(),
                            new MessageHeader(7)));
            }






    }

    /**
     * Server side of the interface: turns incoming messages back into calls on the implementation
     * that the constructor passes to super.
     */
    static final class Stub extends Interface.Stub<MediaMetricsProvider> {

        Stub(Core core, MediaMetricsProvider impl) {
            super(core, impl);
        }

            /**
             * Handles one-way messages and returns true only when a known ordinal was decoded and
             * dispatched. An unknown ordinal, a failed header.b(0) check or a payload that raises
             * DeserializationException each return false.
             */
            @Override
            public boolean a(Message message) {
                try {
                    ServiceMessage messageWithHeader = message.c();



                    MessageHeader header = messageWithHeader.d();


                    // Messages that fail header.b(0) are refused before any decoding takes place;
                    // the responder path checks header.b(1) instead.
                    if (!header.b(0)) {

                        return false;

                    }



                    // These cases must match the MessageHeader values the Proxy writes, from 0 for
                    // Initialize through 7 for AcquireVideoDecodeStatsRecorder.
                    switch (header.b()) {

                        // Interface control message.
                        case -2: {

                        return InterfaceControlMessagesHelper.a(MediaMetricsProvider_Internal.a, messageWithHeader);

                        }

                    case 0: {

                    // Reads the two flags as bits 0 and 1 of the byte at offset 8 and the origin
                    // pointer at offset 16, then passes the three values in Proxy argument order.
                    MediaMetricsProviderInitializeParams data =
                            MediaMetricsProviderInitializeParams.a(messageWithHeader.e());
                    b()
                            .a(data.a, data.b, data.c);
                    return true;
                }


                case 1: {

                    MediaMetricsProviderOnErrorParams data =
                            MediaMetricsProviderOnErrorParams.a(messageWithHeader.e());
                    b()
                            .a(data.a);
                    return true;
                }


                case 2: {

                    // The decoded struct is thrown away because it has no fields. Decoding still
                    // runs, so a malformed payload reaches the DeserializationException handler
                    // just as in the other cases.
                    MediaMetricsProviderSetIsEmeParams.a(messageWithHeader.e());
                    b()
                            .a();
                    return true;
                }


                case 3: {

                    MediaMetricsProviderSetTimeToMetadataParams data =
                            MediaMetricsProviderSetTimeToMetadataParams.a(messageWithHeader.e());
                    b()
                            .a(data.a);
                    return true;
                }


                case 4: {

                    MediaMetricsProviderSetTimeToFirstFrameParams data =
                            MediaMetricsProviderSetTimeToFirstFrameParams.a(messageWithHeader.e());
                    b()
                            .b(data.a);
                    return true;
                }


                case 5: {

                    MediaMetricsProviderSetTimeToPlayReadyParams data =
                            MediaMetricsProviderSetTimeToPlayReadyParams.a(messageWithHeader.e());
                    b()
                            .c(data.a);
                    return true;
                }


                case 6: {

                    MediaMetricsProviderAcquireWatchTimeRecorderParams data =
                            MediaMetricsProviderAcquireWatchTimeRecorderParams.a(messageWithHeader.e());
                    b()
                            .a(data.a, data.b);
                    return true;
                }


                case 7: {

                    MediaMetricsProviderAcquireVideoDecodeStatsRecorderParams data =
                            MediaMetricsProviderAcquireVideoDecodeStatsRecorderParams.a(messageWithHeader.e());
                    b()
                            .a(data.a);
                    return true;
                }


                // Any other ordinal, for example 8, is not dispatched and the message is reported
                // as not accepted.
                default:
                    return false;
                }



                } catch (DeserializationException e) {
                    // The exception is printed to standard error and swallowed, so the false
                    // return is the only signal the caller gets.
                    System.err.println(e.toString());
                    return false;
                }
            }

                /**
                 * Handles messages that expect a response. No interface method has a reply, so
                 * ordinals 0 to 7 arriving here fall to default and return false.
                 */
                @Override
                public boolean a(Message message, MessageReceiver responder) {
                    try {
                        ServiceMessage messageWithHeader = message.c();



                        MessageHeader header = messageWithHeader.d();


                        if (!header.b(1)) {

                            return false;

                        }



                        switch (header.b()) {

                        // Interface control message expecting a response.
                        case -1:

                        // Passes the Stub's a() result, the manager and the responder to the
                        // helper, whose boolean result becomes this method's result.
                        return InterfaceControlMessagesHelper.a(a(), MediaMetricsProvider_Internal.a, messageWithHeader, responder);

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
     * Payload for ordinal 0. The fields begin after the 8-byte data header: both booleans sit as
     * bits 0 and 1 of the byte at offset 8, and the Origin pointer fills bytes 16 to 23, for 24
     * bytes in all.
     */
    static final class MediaMetricsProviderInitializeParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        /**
         * A one-entry header table of size 24 and version 0. Decode passes it to decoder0.a, and
         * encode writes its single entry e.
         */
        private static final DataHeader[] d = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader e = d[0];

        public boolean a;

        public boolean b;

        public Origin c;



            /**
             * The private constructor keeps the version read from the wire, while the public one
             * fixes it at 0 for structs built locally.
             */
            private MediaMetricsProviderInitializeParams(int version) {
                super(STRUCT_SIZE, version);
            }

            public MediaMetricsProviderInitializeParams() {
                this(0);
            }

            /**
             * Wraps the message in a new Decoder and delegates to the Decoder overload.
             */
            public static MediaMetricsProviderInitializeParams a(Message message) {
                return a(new Decoder(message));
            }

            /**
             * Returns null for a null decoder. Otherwise decoder0.c() and decoder0.d() bracket the
             * reads, and the finally block makes d() run even when a read throws.
             */
            public static MediaMetricsProviderInitializeParams a(Decoder decoder0) {
                if (decoder0 == null) {
                    return null;
                }
                decoder0.c();
                try {
                    DataHeader mainDataHeader = decoder0.a(d);
                    // The result is built with the version from the received header, not 0.
                    MediaMetricsProviderInitializeParams result =
                            new MediaMetricsProviderInitializeParams(mainDataHeader.b);


                    if (mainDataHeader.b >= 0) {

                    result.a = decoder0.a(8, 0);

                    }

                    if (mainDataHeader.b >= 0) {

                    result.b = decoder0.a(8, (1));

                    }

                    if (mainDataHeader.b >= 0) {

                    // Reads the pointer at offset 16 and hands the result to Origin.decode. The
                    // offset and flag here must mirror those in the encode method.
                    result.c = Origin.decode(decoder0.a(16, false));

                    }

                    return result;

                    } finally {
                        decoder0.d();
                    }
                }

                /**
                 * Writes each field at the offset and bit position that the decoder reads from;
                 * changing one side without the other corrupts the payload.
                 */
                @Override
                protected final void a(Encoder encoder) {
                    Encoder encoder0 = encoder.a(e);

                encoder0.a(this.a, 8, 0);

                encoder0.a(this.b, 8, (1));

                encoder0.a(this.c, 16, false);

                }

            /**
             * Equality requires the same runtime class. The booleans are compared with != and the
             * Origin through BindingsHelper.a, and these are the same three fields that hashCode
             * mixes.
             */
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

                        MediaMetricsProviderInitializeParams other = (MediaMetricsProviderInitializeParams) object;

                    if (this.a != other.a) {

                    return false;

                    }

                    if (this.b != other.b) {

                    return false;

                    }

                    if (!BindingsHelper.a(this.c, other.c)) {

                    return false;

                    }

                        return true;
            }

            /**
             * Starts from the class hash plus 31 and folds in each field as 31 * result +
             * fieldHash. With class hash h and field hashes x, y and z, the result is (((h + 31) *
             * 31 + x) * 31 + y) * 31 + z, wrapping on int overflow.
             */
            @Override
            public int hashCode() {
                int result = getClass().hashCode() + 31;

                        result = 31 * result + BindingsHelper.a(this.a);

                        result = 31 * result + BindingsHelper.a(this.b);

                        result = 31 * result + BindingsHelper.a(this.c);

                        return result;
            }



    }


    /**
     * Payload for ordinal 1: one int at offset 8 after the header, with the struct sized at 16
     * bytes.
     */
    static final class MediaMetricsProviderOnErrorParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader c = b[0];

        public int a;



            private MediaMetricsProviderOnErrorParams(int version) {
                super(STRUCT_SIZE, version);
            }

            public MediaMetricsProviderOnErrorParams() {
                this(0);
            }

            public static MediaMetricsProviderOnErrorParams a(Message message) {
                return a(new Decoder(message));
            }

            public static MediaMetricsProviderOnErrorParams a(Decoder decoder0) {
                if (decoder0 == null) {
                    return null;
                }
                decoder0.c();
                try {
                    DataHeader mainDataHeader = decoder0.a(b);
                    MediaMetricsProviderOnErrorParams result =
                            new MediaMetricsProviderOnErrorParams(mainDataHeader.b);


                    if (mainDataHeader.b >= 0) {

                    result.a = decoder0.e(8);

                    // Only decoding runs the status through PipelineStatus.validate; the encode
                    // method writes the int without that check.
                    PipelineStatus.validate(result.a);

                    }

                    return result;

                    } finally {
                        decoder0.d();
                    }
                }

                @Override
                protected final void a(Encoder encoder) {
                    Encoder encoder0 = encoder.a(c);

                // Writes the int at offset 8, where decode reads it.
                encoder0.a(this.a, 8);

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

                        MediaMetricsProviderOnErrorParams other = (MediaMetricsProviderOnErrorParams) object;

                    if (this.a != other.a) {

                    return false;

                    }

                        return true;
            }

            @Override
            public int hashCode() {
                int result = getClass().hashCode() + 31;

                        // For a status s with class hash h, the result is (h + 31) * 31 +
                        // BindingsHelper.d(s).
                        result = 31 * result + BindingsHelper.d(this.a);

                        return result;
            }



    }


    /**
     * Payload for ordinal 2: only the 8-byte header, with no fields.
     */
    static final class MediaMetricsProviderSetIsEmeParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] a = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader b = a[0];




            private MediaMetricsProviderSetIsEmeParams(int version) {
                super(STRUCT_SIZE, version);
            }

            public MediaMetricsProviderSetIsEmeParams() {
                this(0);
            }

            public static MediaMetricsProviderSetIsEmeParams a(Message message) {
                return a(new Decoder(message));
            }

            /**
             * Only the header is read. The result carries the received version and nothing else.
             */
            public static MediaMetricsProviderSetIsEmeParams a(Decoder decoder0) {
                if (decoder0 == null) {
                    return null;
                }
                decoder0.c();
                try {
                    DataHeader mainDataHeader = decoder0.a(a);
                    MediaMetricsProviderSetIsEmeParams result =
                            new MediaMetricsProviderSetIsEmeParams(mainDataHeader.b);




                    return result;

                    } finally {
                        decoder0.d();
                    }
                }

                @Override
                protected final void a(Encoder encoder) {
                    // Writes just header b, since there are no fields to follow it.
                    encoder.a(b);

                }

            /**
             * Any two instances of this class are equal, because there are no fields to compare.
             */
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

            /**
             * Every instance hashes to the class hash plus 31, which is consistent with equals.
             */
            @Override
            public int hashCode() {
                int result = getClass().hashCode() + 31;

                        return result;
            }



    }


    /**
     * Payload for ordinal 3: one TimeDelta pointer at offset 8, 16 bytes in all. Ordinals 4 and 5
     * use the same layout.
     */
    static final class MediaMetricsProviderSetTimeToMetadataParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader c = b[0];

        public TimeDelta a;



            private MediaMetricsProviderSetTimeToMetadataParams(int version) {
                super(STRUCT_SIZE, version);
            }

            public MediaMetricsProviderSetTimeToMetadataParams() {
                this(0);
            }

            public static MediaMetricsProviderSetTimeToMetadataParams a(Message message) {
                return a(new Decoder(message));
            }

            public static MediaMetricsProviderSetTimeToMetadataParams a(Decoder decoder0) {
                if (decoder0 == null) {
                    return null;
                }
                decoder0.c();
                try {
                    DataHeader mainDataHeader = decoder0.a(b);
                    MediaMetricsProviderSetTimeToMetadataParams result =
                            new MediaMetricsProviderSetTimeToMetadataParams(mainDataHeader.b);


                    if (mainDataHeader.b >= 0) {

                    // Reads the pointer at offset 8 and decodes the TimeDelta it refers to with
                    // TimeDelta.a.
                    result.a = TimeDelta.a(decoder0.a(8, false));

                    }

                    return result;

                    } finally {
                        decoder0.d();
                    }
                }

                @Override
                protected final void a(Encoder encoder) {
                    Encoder encoder0 = encoder.a(c);

                // The offset 8 and the false flag match the arguments used on decode.
                encoder0.a(this.a, 8, false);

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

                        MediaMetricsProviderSetTimeToMetadataParams other = (MediaMetricsProviderSetTimeToMetadataParams) object;

                    if (!BindingsHelper.a(this.a, other.a)) {

                    return false;

                    }

                        return true;
            }

            @Override
            public int hashCode() {
                int result = getClass().hashCode() + 31;

                        result = 31 * result + BindingsHelper.a(this.a);

                        return result;
            }



    }


    /**
     * Payload for ordinal 4, with the same layout as the ordinal 3 struct.
     */
    static final class MediaMetricsProviderSetTimeToFirstFrameParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader c = b[0];

        public TimeDelta a;



            private MediaMetricsProviderSetTimeToFirstFrameParams(int version) {
                super(STRUCT_SIZE, version);
            }

            public MediaMetricsProviderSetTimeToFirstFrameParams() {
                this(0);
            }

            public static MediaMetricsProviderSetTimeToFirstFrameParams a(Message message) {
                return a(new Decoder(message));
            }

            public static MediaMetricsProviderSetTimeToFirstFrameParams a(Decoder decoder0) {
                if (decoder0 == null) {
                    return null;
                }
                decoder0.c();
                try {
                    DataHeader mainDataHeader = decoder0.a(b);
                    MediaMetricsProviderSetTimeToFirstFrameParams result =
                            new MediaMetricsProviderSetTimeToFirstFrameParams(mainDataHeader.b);


                    if (mainDataHeader.b >= 0) {

                    result.a = TimeDelta.a(decoder0.a(8, false));

                    }

                    return result;

                    } finally {
                        decoder0.d();
                    }
                }

                @Override
                protected final void a(Encoder encoder) {
                    Encoder encoder0 = encoder.a(c);

                encoder0.a(this.a, 8, false);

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

                        MediaMetricsProviderSetTimeToFirstFrameParams other = (MediaMetricsProviderSetTimeToFirstFrameParams) object;

                    if (!BindingsHelper.a(this.a, other.a)) {

                    return false;

                    }

                        return true;
            }

            @Override
            public int hashCode() {
                int result = getClass().hashCode() + 31;

                        result = 31 * result + BindingsHelper.a(this.a);

                        return result;
            }



    }


    /**
     * Payload for ordinal 5, with the same layout as the ordinal 3 struct.
     */
    static final class MediaMetricsProviderSetTimeToPlayReadyParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader c = b[0];

        public TimeDelta a;



            private MediaMetricsProviderSetTimeToPlayReadyParams(int version) {
                super(STRUCT_SIZE, version);
            }

            public MediaMetricsProviderSetTimeToPlayReadyParams() {
                this(0);
            }

            public static MediaMetricsProviderSetTimeToPlayReadyParams a(Message message) {
                return a(new Decoder(message));
            }

            public static MediaMetricsProviderSetTimeToPlayReadyParams a(Decoder decoder0) {
                if (decoder0 == null) {
                    return null;
                }
                decoder0.c();
                try {
                    DataHeader mainDataHeader = decoder0.a(b);
                    MediaMetricsProviderSetTimeToPlayReadyParams result =
                            new MediaMetricsProviderSetTimeToPlayReadyParams(mainDataHeader.b);


                    if (mainDataHeader.b >= 0) {

                    result.a = TimeDelta.a(decoder0.a(8, false));

                    }

                    return result;

                    } finally {
                        decoder0.d();
                    }
                }

                @Override
                protected final void a(Encoder encoder) {
                    Encoder encoder0 = encoder.a(c);

                encoder0.a(this.a, 8, false);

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

                        MediaMetricsProviderSetTimeToPlayReadyParams other = (MediaMetricsProviderSetTimeToPlayReadyParams) object;

                    if (!BindingsHelper.a(this.a, other.a)) {

                    return false;

                    }

                        return true;
            }

            @Override
            public int hashCode() {
                int result = getClass().hashCode() + 31;

                        result = 31 * result + BindingsHelper.a(this.a);

                        return result;
            }



    }


    /**
     * Payload for ordinal 6: the PlaybackProperties pointer at offset 8 and the WatchTimeRecorder
     * request at offset 16, 24 bytes in all.
     */
    static final class MediaMetricsProviderAcquireWatchTimeRecorderParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] c = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader d = c[0];

        public PlaybackProperties a;

        public InterfaceRequest<WatchTimeRecorder> b;



            private MediaMetricsProviderAcquireWatchTimeRecorderParams(int version) {
                super(STRUCT_SIZE, version);
            }

            public MediaMetricsProviderAcquireWatchTimeRecorderParams() {
                this(0);
            }

            public static MediaMetricsProviderAcquireWatchTimeRecorderParams a(Message message) {
                return a(new Decoder(message));
            }

            public static MediaMetricsProviderAcquireWatchTimeRecorderParams a(Decoder decoder0) {
                if (decoder0 == null) {
                    return null;
                }
                decoder0.c();
                try {
                    DataHeader mainDataHeader = decoder0.a(c);
                    MediaMetricsProviderAcquireWatchTimeRecorderParams result =
                            new MediaMetricsProviderAcquireWatchTimeRecorderParams(mainDataHeader.b);


                    if (mainDataHeader.b >= 0) {

                    // PlaybackProperties.decode reads the nested struct that the pointer at offset
                    // 8 refers to.
                    result.a = PlaybackProperties.decode(decoder0.a(8, false));

                    }

                    if (mainDataHeader.b >= 0) {

                    // The request is read with decoder0.h from offset 16, the same slot that
                    // encode writes it to.
                    result.b = decoder0.h(16, false);

                    }

                    return result;

                    } finally {
                        decoder0.d();
                    }
                }

                @Override
                protected final void a(Encoder encoder) {
                    Encoder encoder0 = encoder.a(d);

                // Writes the properties at offset 8 and the request at offset 16, mirroring
                // decode.
                encoder0.a(this.a, 8, false);

                encoder0.a(this.b, 16, false);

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

                        MediaMetricsProviderAcquireWatchTimeRecorderParams other = (MediaMetricsProviderAcquireWatchTimeRecorderParams) object;

                    // Both fields go through BindingsHelper.a, so two params objects are equal
                    // only when the properties and the requests both compare equal there.
                    if (!BindingsHelper.a(this.a, other.a)) {

                    return false;

                    }

                    if (!BindingsHelper.a(this.b, other.b)) {

                    return false;

                    }

                        return true;
            }

            @Override
            public int hashCode() {
                int result = getClass().hashCode() + 31;

                        result = 31 * result + BindingsHelper.a(this.a);

                        result = 31 * result + BindingsHelper.a(this.b);

                        return result;
            }



    }


    /**
     * Payload for ordinal 7: the VideoDecodeStatsRecorder request at offset 8, 16 bytes in all.
     */
    static final class MediaMetricsProviderAcquireVideoDecodeStatsRecorderParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader c = b[0];

        public InterfaceRequest<VideoDecodeStatsRecorder> a;



            private MediaMetricsProviderAcquireVideoDecodeStatsRecorderParams(int version) {
                super(STRUCT_SIZE, version);
            }

            public MediaMetricsProviderAcquireVideoDecodeStatsRecorderParams() {
                this(0);
            }

            public static MediaMetricsProviderAcquireVideoDecodeStatsRecorderParams a(Message message) {
                return a(new Decoder(message));
            }

            public static MediaMetricsProviderAcquireVideoDecodeStatsRecorderParams a(Decoder decoder0) {
                if (decoder0 == null) {
                    return null;
                }
                decoder0.c();
                try {
                    DataHeader mainDataHeader = decoder0.a(b);
                    MediaMetricsProviderAcquireVideoDecodeStatsRecorderParams result =
                            new MediaMetricsProviderAcquireVideoDecodeStatsRecorderParams(mainDataHeader.b);


                    if (mainDataHeader.b >= 0) {

                    // Read with decoder0.h at offset 8, mirroring encode.
                    result.a = decoder0.h(8, false);

                    }

                    return result;

                    } finally {
                        decoder0.d();
                    }
                }

                @Override
                protected final void a(Encoder encoder) {
                    Encoder encoder0 = encoder.a(c);

                encoder0.a(this.a, 8, false);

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

                        MediaMetricsProviderAcquireVideoDecodeStatsRecorderParams other = (MediaMetricsProviderAcquireVideoDecodeStatsRecorderParams) object;

                    if (!BindingsHelper.a(this.a, other.a)) {

                    return false;

                    }

                        return true;
            }

            @Override
            public int hashCode() {
                int result = getClass().hashCode() + 31;

                        result = 31 * result + BindingsHelper.a(this.a);

                        return result;
            }



    }


}
