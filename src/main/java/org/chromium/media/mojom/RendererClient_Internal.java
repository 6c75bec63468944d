/*
 * Turns RendererClient calls into Mojo messages and back again. On the sending side, Proxy packs
 * each call's arguments into one of the nested params structs and serializes it under a message
 * header whose type is that call's ordinal constant. It then hands the message to its receiver. On
 * the receiving side, Stub reads the header type, deserializes the matching params struct and
 * invokes the same method on the wrapped implementation. The ordinal constants are the only link
 * between the two sides. All eleven calls are one-way: Stub.acceptWithResponder handles only the
 * interface control "run" message, and no RendererClient call gets a reply.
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
import org.chromium.mojo.common.mojom.TimeDelta;
import org.chromium.mojo.common.mojom.TimeTicks;
import org.chromium.mojo.system.Core;

/**
 * Mojo bindings for the RendererClient interface: manager, stub, proxy and the
 * parameter structs of each message.
 */
class RendererClient_Internal {


    /**
     * Factory the bindings use to wrap a local RendererClient in a Stub or a message receiver in a
     * Proxy. The Stub also passes this object to InterfaceControlMessagesHelper when it handles
     * the reserved negative message types.
     */
    public static final Interface.Manager<RendererClient, RendererClient.Proxy> MANAGER = new Interface.Manager<RendererClient, RendererClient.Proxy>() {


          @Override
          public Stub buildStub(Core core, RendererClient impl) {
              // The Stub keeps impl and calls it from accept once a message has been fully
              // decoded.
              return new Stub(core, impl);
          }

          @Override
          public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
              // Every call the returned Proxy makes is serialized and handed to this
              // messageReceiver; the Proxy expects no response.
              return new Proxy(core, messageReceiver);
          }

          @Override
          public RendererClient[] buildArray(int size) {
              // Java fills the new array with nulls, so buildArray(3) yields three empty slots for
              // the caller to fill.
              return new RendererClient[size];
          }

        @Override
        public int getVersion() {
            // The interface reports version 0, and each params struct below likewise declares only
            // a version-0 layout in its VERSION_ARRAY.
            return 0;
        }

        @Override
        public String getName() {
            // The name is in mojom form, with "::" separators, rather than the Java package form.
            return "media::mojom::RendererClient";
        }
    };




    /**
     * Each ordinal is written as the MessageHeader type by the Proxy and matched as a switch label
     * in Stub.accept. Changing a value breaks exchange with any peer that still uses the old
     * number. The values 0 to 10 never collide with the -1 and -2 that the Stub reserves for
     * control messages.
     */
    private static final int ON_TIME_UPDATE_ORDINAL = 0;



    private static final int ON_BUFFERING_STATE_CHANGE_ORDINAL = 1;



    private static final int ON_ENDED_ORDINAL = 2;



    private static final int ON_ERROR_ORDINAL = 3;



    private static final int ON_AUDIO_CONFIG_CHANGE_ORDINAL = 4;



    private static final int ON_VIDEO_CONFIG_CHANGE_ORDINAL = 5;



    private static final int ON_VIDEO_NATURAL_SIZE_CHANGE_ORDINAL = 6;



    private static final int ON_VIDEO_OPACITY_CHANGE_ORDINAL = 7;



    private static final int ON_STATISTICS_UPDATE_ORDINAL = 8;



    private static final int ON_WAITING_FOR_DECRYPTION_KEY_ORDINAL = 9;



    /**
     * This is the highest ordinal. A new message needs an unused value here, a Proxy method that
     * sends it and a case in Stub.accept; otherwise the Stub answers false.
     */
    private static final int ON_DURATION_CHANGE_ORDINAL = 10;






    /**
     * Sending side of the interface. Each method builds a fresh params struct, copies its
     * arguments into it and serializes it with the call's ordinal. It then passes the result to
     * the receiver held by the proxy handler and returns without waiting.
     */
    static final class Proxy extends Interface.AbstractProxy implements RendererClient.Proxy {




          /**
           * The superclass stores core and messageReceiver; every method reads them back through
           * getProxyHandler().
           */
          Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
              super(core, messageReceiver);
          }


        /**
         * The parameter names differ from the struct fields: time goes to mediaTime,
         * maxTimePrerolled to playbackDelay and captureTime to referenceTicks. Stub.accept passes
         * the fields back in the same order, so argument position, not name, carries the meaning
         * across the pipe.
         */
        @Override
        public void onTimeUpdate(TimeDelta time, TimeDelta maxTimePrerolled, TimeTicks captureTime) {


            RendererClientOnTimeUpdateParams _message = new RendererClientOnTimeUpdateParams();

            _message.mediaTime = time;

            _message.playbackDelay = maxTimePrerolled;

            _message.referenceTicks = captureTime;



            // Core is passed so serialization can use it. The header is built from the ordinal
            // alone, so no flags are set, and the message travels as a one-way call that the
            // Stub's accept, not acceptWithResponder, will take.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_TIME_UPDATE_ORDINAL)));


        }

        @Override
        public void onBufferingStateChange(int state) {


            RendererClientOnBufferingStateChangeParams _message = new RendererClientOnBufferingStateChangeParams();

            // The int is not checked on this side; the receiving struct's deserialize runs
            // BufferingState.validate on it.
            _message.bufferingState = state;



            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_BUFFERING_STATE_CHANGE_ORDINAL)));


        }

        @Override
        public void onEnded() {


            // Even without arguments a struct is serialized, so the message body is the 8-byte
            // header that the receiving deserialize validates.
            RendererClientOnEndedParams _message = new RendererClientOnEndedParams();




            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_ENDED_ORDINAL)));


        }

        @Override
        public void onError() {


            // Apart from the class and ordinal, this is built the same way as onEnded; only the
            // header type tells the two messages apart on the wire.
            RendererClientOnErrorParams _message = new RendererClientOnErrorParams();




            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_ERROR_ORDINAL)));


        }

        @Override
        public void onAudioConfigChange(AudioDecoderConfig audioConfig) {


            RendererClientOnAudioConfigChangeParams _message = new RendererClientOnAudioConfigChangeParams();

            // The config is written as a non-nullable pointer at offset 8 of a 16-byte struct
            // body.
            _message.audioConfig = audioConfig;



            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_AUDIO_CONFIG_CHANGE_ORDINAL)));


        }

        @Override
        public void onVideoConfigChange(VideoDecoderConfig videoConfig) {


            RendererClientOnVideoConfigChangeParams _message = new RendererClientOnVideoConfigChangeParams();

            // The config is encoded the same way as the audio config, as a non-nullable pointer at
            // offset 8.
            _message.videoConfig = videoConfig;



            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_VIDEO_CONFIG_CHANGE_ORDINAL)));


        }

        @Override
        public void onVideoNaturalSizeChange(Size naturalSize) {


            RendererClientOnVideoNaturalSizeChangeParams _message = new RendererClientOnVideoNaturalSizeChangeParams();

            // Size is the gfx mojom type imported above and is written as a non-nullable nested
            // struct pointer.
            _message.naturalSize = naturalSize;



            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_VIDEO_NATURAL_SIZE_CHANGE_ORDINAL)));


        }

        @Override
        public void onVideoOpacityChange(boolean opaque) {


            RendererClientOnVideoOpacityChangeParams _message = new RendererClientOnVideoOpacityChangeParams();

            // The boolean is packed into bit 0 of the byte at offset 8 rather than taking a whole
            // field slot.
            _message.opaque = opaque;



            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_VIDEO_OPACITY_CHANGE_ORDINAL)));


        }

        @Override
        public void onStatisticsUpdate(PipelineStatistics stats) {


            RendererClientOnStatisticsUpdateParams _message = new RendererClientOnStatisticsUpdateParams();

            // The statistics struct is nested by pointer, so its own encode runs as part of this
            // message's serialization.
            _message.statistics = stats;



            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_STATISTICS_UPDATE_ORDINAL)));


        }

        @Override
        public void onWaitingForDecryptionKey() {


            // This is another argument-free call; its struct adds nothing beyond the 8-byte data
            // header.
            RendererClientOnWaitingForDecryptionKeyParams _message = new RendererClientOnWaitingForDecryptionKeyParams();




            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_WAITING_FOR_DECRYPTION_KEY_ORDINAL)));


        }

        @Override
        public void onDurationChange(TimeDelta duration) {


            RendererClientOnDurationChangeParams _message = new RendererClientOnDurationChangeParams();

            // The duration is a TimeDelta pointer at offset 8; the receiving side reads it back
            // with the same TimeDelta.a call used for onTimeUpdate's times.
            _message.duration = duration;



            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_DURATION_CHANGE_ORDINAL)));


        }

    }






    /**
     * Receiving side. accept handles one-way messages, and acceptWithResponder handles only the
     * control "run" request. Returning false tells the caller the message was not handled.
     */
    static final class Stub extends Interface.Stub<RendererClient> {

          /**
           * The superclass keeps core and impl; getImpl() and getCore() below return them.
           */
          Stub(Core core, RendererClient impl) {
              super(core, impl);
          }


        @Override
        public boolean accept(Message message) {
            try {
                // The message is reinterpreted with its header so that the type and flags can be
                // read before any payload is touched.
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // validateHeader(0) passes only when the header's flags match 0, which is what the
                // Proxy writes. A message carrying other flags is refused here, before any
                // dispatch.
                if (!header.validateHeader(0)) {
                    return false;
                }
                // The type is the ordinal the sending Proxy put into MessageHeader.
                switch(header.getType()) {

                    // Interface control message (run or close pipe).
                    case -2:
                    return InterfaceControlMessagesHelper.handleRunOrClosePipe(
                        MANAGER,
                        messageWithHeader);




                        case ON_TIME_UPDATE_ORDINAL: {

                        // If deserialize throws, the implementation is never called; the exception
                        // reaches the catch below and the message is reported as unhandled.
                        RendererClientOnTimeUpdateParams data =
                                RendererClientOnTimeUpdateParams.deserialize(messageWithHeader.getPayload());


                        // The three fields are passed positionally in the order the Proxy filled
                        // them: mediaTime, then playbackDelay, then referenceTicks.
                        getImpl().onTimeUpdate(data.mediaTime, data.playbackDelay, data.referenceTicks);

                            // True marks the message as handled. Exceptions other than
                            // DeserializationException thrown by the implementation are not caught
                            // here and propagate to whoever called accept.
                            return true;
                        }

                        case ON_BUFFERING_STATE_CHANGE_ORDINAL: {

                        // Deserializing this struct also runs BufferingState.validate on the state
                        // before the implementation sees it.
                        RendererClientOnBufferingStateChangeParams data =
                                RendererClientOnBufferingStateChangeParams.deserialize(messageWithHeader.getPayload());


                        getImpl().onBufferingStateChange(data.bufferingState);

                            return true;
                        }

                        case ON_ENDED_ORDINAL: {

                        // The decoded struct is discarded because it has no fields. Decoding still
                        // validates the data header, so a malformed body is rejected before
                        // onEnded runs.
                        RendererClientOnEndedParams.deserialize(messageWithHeader.getPayload());


                        getImpl().onEnded();

                            return true;
                        }

                        case ON_ERROR_ORDINAL: {

                        // As with onEnded, decoding serves only to validate the empty body.
                        RendererClientOnErrorParams.deserialize(messageWithHeader.getPayload());


                        getImpl().onError();

                            return true;
                        }

                        case ON_AUDIO_CONFIG_CHANGE_ORDINAL: {

                        RendererClientOnAudioConfigChangeParams data =
                                RendererClientOnAudioConfigChangeParams.deserialize(messageWithHeader.getPayload());


                        // The config is handed over as the decoded object, with no further checks
                        // in this method.
                        getImpl().onAudioConfigChange(data.audioConfig);

                            return true;
                        }

                        case ON_VIDEO_CONFIG_CHANGE_ORDINAL: {

                        RendererClientOnVideoConfigChangeParams data =
                                RendererClientOnVideoConfigChangeParams.deserialize(messageWithHeader.getPayload());


                        getImpl().onVideoConfigChange(data.videoConfig);

                            return true;
                        }

                        case ON_VIDEO_NATURAL_SIZE_CHANGE_ORDINAL: {

                        RendererClientOnVideoNaturalSizeChangeParams data =
                                RendererClientOnVideoNaturalSizeChangeParams.deserialize(messageWithHeader.getPayload());


                        // The Size object comes straight from the decoded struct; a missing
                        // pointer would already have failed deserialization because it was read as
                        // non-nullable.
                        getImpl().onVideoNaturalSizeChange(data.naturalSize);

                            return true;
                        }

                        case ON_VIDEO_OPACITY_CHANGE_ORDINAL: {

                        RendererClientOnVideoOpacityChangeParams data =
                                RendererClientOnVideoOpacityChangeParams.deserialize(messageWithHeader.getPayload());


                        // The primitive boolean has no null case, so any well-formed message
                        // reaches the implementation.
                        getImpl().onVideoOpacityChange(data.opaque);

                            return true;
                        }

                        case ON_STATISTICS_UPDATE_ORDINAL: {

                        RendererClientOnStatisticsUpdateParams data =
                                RendererClientOnStatisticsUpdateParams.deserialize(messageWithHeader.getPayload());


                        getImpl().onStatisticsUpdate(data.statistics);

                            return true;
                        }

                        case ON_WAITING_FOR_DECRYPTION_KEY_ORDINAL: {

                        // The result is discarded as for the other empty structs; only header
                        // validation matters.
                        RendererClientOnWaitingForDecryptionKeyParams.deserialize(messageWithHeader.getPayload());


                        getImpl().onWaitingForDecryptionKey();

                            return true;
                        }

                        case ON_DURATION_CHANGE_ORDINAL: {

                        RendererClientOnDurationChangeParams data =
                                RendererClientOnDurationChangeParams.deserialize(messageWithHeader.getPayload());


                        getImpl().onDurationChange(data.duration);

                            return true;
                        }

                    // An unknown ordinal, such as 11 from a newer peer, is refused with false
                    // rather than an exception.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A malformed payload is logged to standard error and the message is refused;
                // nothing reaches the implementation.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The flag value 1 is required here, the counterpart of accept's 0, since a
                // responder is present. Every RendererClient ordinal falls to the default branch
                // and returns false, because none of these calls has a reply.
                if (!header.validateHeader(1)) {
                    return false;
                }
                switch(header.getType()) {

                    // Interface control message (run).
                    case -1:
                        // The helper receives the core, the manager and the responder, so it can
                        // build and send the control reply itself.
                        return InterfaceControlMessagesHelper.handleRun(
                            getCore(),
                            MANAGER,
                            messageWithHeader,
                            responder);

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
     * The wire layout is an 8-byte data header followed by three 8-byte pointers at offsets 8, 16
     * and 24, giving 8 + 3 × 8 = 32 bytes.
     */
    static final class RendererClientOnTimeUpdateParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        /**
         * This is the only layout version. readAndValidateDataHeader checks an incoming header
         * against this array, and encode writes its first entry.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public TimeDelta mediaTime;

        public TimeDelta playbackDelay;

        public TimeTicks referenceTicks;

        /**
         * The version read from the wire is recorded here; the public constructor always passes 0.
         */
        private RendererClientOnTimeUpdateParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererClientOnTimeUpdateParams() {
            this(0);
        }

        /**
         * This wraps the message in a new Decoder, so this path never reaches the null-decoder
         * branch below.
         */
        public static RendererClientOnTimeUpdateParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static RendererClientOnTimeUpdateParams deserialize(Decoder decoder0) {
            // A null decoder yields a null struct instead of an exception; the Stub never takes
            // this path because it always builds a Decoder.
            if (decoder0 == null) {
                return null;
            }
            // The decoder's nesting depth is raised for the duration of this struct and lowered in
            // the finally block, keeping the count balanced even when a read throws midway.
            decoder0.increaseStackDepth();
            RendererClientOnTimeUpdateParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                // The version comes from the validated header, not from the DEFAULT_STRUCT_INFO
                // constant.
                result = new RendererClientOnTimeUpdateParams(mainDataHeader.elementsOrVersion);
                // Each guard compares against version 0, the version in which every field exists,
                // so a header that passes validation leads to all three fields being read.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The false argument reads the pointer as non-nullable, and offset 8 is the
                    // first slot after the 8-byte header.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.mediaTime = TimeDelta.a(decoder1);
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    Decoder decoder1 = decoder0.readPointer(16, false);
                    result.playbackDelay = TimeDelta.a(decoder1);
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    Decoder decoder1 = decoder0.readPointer(24, false);
                    // The third slot holds a TimeTicks rather than a TimeDelta, matching the field
                    // type.
                    result.referenceTicks = TimeTicks.a(decoder1);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // This writes the version-0 data header and returns an encoder for the body. The
            // offsets 8, 16 and 24 used here must stay identical to those in deserialize, or the
            // peer will misread the fields.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(mediaTime, 8, false);
            encoder0.encode(playbackDelay, 16, false);
            encoder0.encode(referenceTicks, 24, false);
        }

        @Override
        public boolean equals(Object object) {
            // Identity is checked first, so comparing a struct with itself skips the field
            // comparisons.
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            // Comparing exact classes keeps params structs of different messages unequal, even
            // when their fields match.
            if (getClass() != object.getClass()) {
                return false;
            }
            RendererClientOnTimeUpdateParams other = (RendererClientOnTimeUpdateParams) object;
            // The fields are compared in declaration order through BindingsHelper, and the first
            // mismatch ends the comparison with false.
            if (!BindingsHelper.equals(this.mediaTime, other.mediaTime)) {
                return false;
            }
            if (!BindingsHelper.equals(this.playbackDelay, other.playbackDelay)) {
                return false;
            }
            if (!BindingsHelper.equals(this.referenceTicks, other.referenceTicks)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash starts at 1, mixes in the class hash with factor 31 and then each field in
            // the same order as equals. With class hash c and field hashes a, b and d, the result
            // is ((31 × (31 + c) + a) × 31 + b) × 31 + d, computed in int arithmetic that may
            // wrap.
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(mediaTime);
            result = 31 * result + BindingsHelper.hashCode(playbackDelay);
            result = 31 * result + BindingsHelper.hashCode(referenceTicks);
            return result;
        }
    }


    /**
     * The state is sent as a raw int: an 8-byte header plus a 4-byte int padded to the next 8-byte
     * boundary gives 16 bytes.
     */
    static final class RendererClientOnBufferingStateChangeParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int bufferingState;

        private RendererClientOnBufferingStateChangeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererClientOnBufferingStateChangeParams() {
            this(0);
        }

        public static RendererClientOnBufferingStateChangeParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static RendererClientOnBufferingStateChangeParams deserialize(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            RendererClientOnBufferingStateChangeParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new RendererClientOnBufferingStateChangeParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Four bytes are read at offset 8 directly, with no pointer indirection,
                    // because the value is inline.
                    result.bufferingState = decoder0.readInt(8);
                    // The freshly read value is checked by BufferingState.validate before the
                    // struct is returned to the Stub.
                    BufferingState.validate(result.bufferingState);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // The two-argument encode writes the int inline at offset 8, mirroring readInt(8).
            encoder0.encode(bufferingState, 8);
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
            RendererClientOnBufferingStateChangeParams other = (RendererClientOnBufferingStateChangeParams) object;
            // The primitive field is compared with != rather than through BindingsHelper.
            if (this.bufferingState != other.bufferingState) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // Because the class hash is mixed in first, equal states in different params classes
            // still hash differently.
            result = 31 * result + BindingsHelper.hashCode(bufferingState);
            return result;
        }
    }


    /**
     * This message carries no data, so its struct is only the 8-byte data header.
     */
    static final class RendererClientOnEndedParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private RendererClientOnEndedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererClientOnEndedParams() {
            this(0);
        }

        public static RendererClientOnEndedParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static RendererClientOnEndedParams deserialize(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            RendererClientOnEndedParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                // Only the header is read and validated; there is no body to decode.
                result = new RendererClientOnEndedParams(mainDataHeader.elementsOrVersion);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // The returned encoder is discarded. The call is still needed because it writes the
            // 8-byte data header that the receiving deserialize validates.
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
            // With no fields, any two instances of this class are equal.
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Every instance hashes to 31 + the class hash, which differs from the hash of the
            // other empty params classes.
            result = 31 * result + getClass().hashCode();
            return result;
        }
    }


    /**
     * This uses the same header-only 8-byte layout as RendererClientOnEndedParams; the two
     * messages differ on the wire only by the ordinal in the message header.
     */
    static final class RendererClientOnErrorParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private RendererClientOnErrorParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererClientOnErrorParams() {
            this(0);
        }

        public static RendererClientOnErrorParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static RendererClientOnErrorParams deserialize(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            RendererClientOnErrorParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new RendererClientOnErrorParams(mainDataHeader.elementsOrVersion);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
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
     * The layout is an 8-byte header plus one pointer slot at offset 8, giving 16 bytes.
     */
    static final class RendererClientOnAudioConfigChangeParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public AudioDecoderConfig audioConfig;

        private RendererClientOnAudioConfigChangeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererClientOnAudioConfigChangeParams() {
            this(0);
        }

        public static RendererClientOnAudioConfigChangeParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static RendererClientOnAudioConfigChangeParams deserialize(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            RendererClientOnAudioConfigChangeParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new RendererClientOnAudioConfigChangeParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The pointer is read as non-nullable; the nested config is then decoded
                    // through the sub-decoder that readPointer returns.
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    result.audioConfig = AudioDecoderConfig.decode(decoder1);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // The offset and nullability here mirror readPointer(8, false) in deserialize.
            encoder0.encode(audioConfig, 8, false);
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
            RendererClientOnAudioConfigChangeParams other = (RendererClientOnAudioConfigChangeParams) object;
            if (!BindingsHelper.equals(this.audioConfig, other.audioConfig)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(audioConfig);
            return result;
        }
    }


    /**
     * The layout matches the audio variant: a 16-byte struct with one non-nullable pointer at
     * offset 8.
     */
    static final class RendererClientOnVideoConfigChangeParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public VideoDecoderConfig videoConfig;

        private RendererClientOnVideoConfigChangeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererClientOnVideoConfigChangeParams() {
            this(0);
        }

        public static RendererClientOnVideoConfigChangeParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static RendererClientOnVideoConfigChangeParams deserialize(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            RendererClientOnVideoConfigChangeParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new RendererClientOnVideoConfigChangeParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    // The nested config is read with VideoDecoderConfig.deserialize on the
                    // sub-decoder positioned at the pointed-to data.
                    result.videoConfig = VideoDecoderConfig.deserialize(decoder1);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(videoConfig, 8, false);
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
            RendererClientOnVideoConfigChangeParams other = (RendererClientOnVideoConfigChangeParams) object;
            if (!BindingsHelper.equals(this.videoConfig, other.videoConfig)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(videoConfig);
            return result;
        }
    }


    /**
     * One non-nullable pointer to a gfx Size struct sits at offset 8, giving 16 bytes in all.
     */
    static final class RendererClientOnVideoNaturalSizeChangeParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public Size naturalSize;

        private RendererClientOnVideoNaturalSizeChangeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererClientOnVideoNaturalSizeChangeParams() {
            this(0);
        }

        public static RendererClientOnVideoNaturalSizeChangeParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static RendererClientOnVideoNaturalSizeChangeParams deserialize(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            RendererClientOnVideoNaturalSizeChangeParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new RendererClientOnVideoNaturalSizeChangeParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    // The Size is decoded from the sub-decoder that the pointer at offset 8 leads
                    // to.
                    result.naturalSize = Size.decode(decoder1);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(naturalSize, 8, false);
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
            RendererClientOnVideoNaturalSizeChangeParams other = (RendererClientOnVideoNaturalSizeChangeParams) object;
            if (!BindingsHelper.equals(this.naturalSize, other.naturalSize)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(naturalSize);
            return result;
        }
    }


    /**
     * The single boolean occupies bit 0 of byte 8, and padding to 8-byte alignment brings the
     * struct to 16 bytes.
     */
    static final class RendererClientOnVideoOpacityChangeParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean opaque;

        private RendererClientOnVideoOpacityChangeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererClientOnVideoOpacityChangeParams() {
            this(0);
        }

        public static RendererClientOnVideoOpacityChangeParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static RendererClientOnVideoOpacityChangeParams deserialize(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            RendererClientOnVideoOpacityChangeParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new RendererClientOnVideoOpacityChangeParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // readBoolean(8, 0) takes bit 0 of the byte at offset 8, the same position
                    // encode writes.
                    result.opaque = decoder0.readBoolean(8, 0);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // The offset and bit index must stay at (8, 0) to match readBoolean in deserialize.
            encoder0.encode(opaque, 8, 0);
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
            RendererClientOnVideoOpacityChangeParams other = (RendererClientOnVideoOpacityChangeParams) object;
            // Booleans are compared directly; there is no null case to handle.
            if (this.opaque != other.opaque) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(opaque);
            return result;
        }
    }


    /**
     * The statistics are nested by pointer at offset 8, giving a 16-byte outer struct whose own
     * size does not depend on the statistics struct.
     */
    static final class RendererClientOnStatisticsUpdateParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public PipelineStatistics statistics;

        private RendererClientOnStatisticsUpdateParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererClientOnStatisticsUpdateParams() {
            this(0);
        }

        public static RendererClientOnStatisticsUpdateParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static RendererClientOnStatisticsUpdateParams deserialize(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            RendererClientOnStatisticsUpdateParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new RendererClientOnStatisticsUpdateParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    // The sub-decoder from the non-nullable pointer feeds
                    // PipelineStatistics.decode, which produces the nested struct.
                    result.statistics = PipelineStatistics.decode(decoder1);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(statistics, 8, false);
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
            RendererClientOnStatisticsUpdateParams other = (RendererClientOnStatisticsUpdateParams) object;
            if (!BindingsHelper.equals(this.statistics, other.statistics)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(statistics);
            return result;
        }
    }


    /**
     * This is another header-only 8-byte struct; the message carries no data beyond its ordinal.
     */
    static final class RendererClientOnWaitingForDecryptionKeyParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private RendererClientOnWaitingForDecryptionKeyParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererClientOnWaitingForDecryptionKeyParams() {
            this(0);
        }

        public static RendererClientOnWaitingForDecryptionKeyParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static RendererClientOnWaitingForDecryptionKeyParams deserialize(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            RendererClientOnWaitingForDecryptionKeyParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                // As with the other empty structs, the only work is validating the 8-byte header
                // against VERSION_ARRAY.
                result = new RendererClientOnWaitingForDecryptionKeyParams(mainDataHeader.elementsOrVersion);
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            // The call is kept for its side effect of writing the data header; its return value is
            // unused.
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
     * A single TimeDelta pointer at offset 8 gives 8 + 8 = 16 bytes.
     */
    static final class RendererClientOnDurationChangeParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public TimeDelta duration;

        private RendererClientOnDurationChangeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public RendererClientOnDurationChangeParams() {
            this(0);
        }

        public static RendererClientOnDurationChangeParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static RendererClientOnDurationChangeParams deserialize(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            RendererClientOnDurationChangeParams result;
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                result = new RendererClientOnDurationChangeParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    Decoder decoder1 = decoder0.readPointer(8, false);
                    // The duration is read the same way as the times in
                    // RendererClientOnTimeUpdateParams, through a non-nullable pointer and
                    // TimeDelta.a.
                    result.duration = TimeDelta.a(decoder1);
                }
            } finally {
                decoder0.decreaseStackDepth();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // The offset 8 here and in deserialize must agree, since the pointer slot is the only
            // field.
            encoder0.encode(duration, 8, false);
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
            RendererClientOnDurationChangeParams other = (RendererClientOnDurationChangeParams) object;
            if (!BindingsHelper.equals(this.duration, other.duration)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(duration);
            return result;
        }
    }


}
