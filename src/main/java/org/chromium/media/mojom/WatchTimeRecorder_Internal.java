/*
 * Carries calls on the WatchTimeRecorder interface across a Mojo message pipe. On the sending
 * side, Proxy packs each call's arguments into a params struct, serializes it under a header whose
 * type number names the method, and passes it to the message receiver with no reply expected. On
 * the receiving side, Stub checks the header, uses that same type number to pick the params
 * struct, decodes the payload and invokes the matching method on the local implementation. MANAGER
 * ties the two together by building proxies and stubs and by naming the interface. The type
 * numbers 0 to 6 written by Proxy must match the Stub's switch cases one for one, and each
 * struct's encode offsets must match its decode offsets.
 */
package org.chromium.media.mojom;

import java.util.Arrays;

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
import org.chromium.mojo.system.Core;

/**
 * Groups the interface manager, the sending and receiving ends, and one params struct per method;
 * it declares no instance fields of its own.
 */
class WatchTimeRecorder_Internal {

    /**
     * Single shared manager that builds a Proxy over a receiver or a Stub around an
     * implementation; Stub also hands it to the control-message helpers for messages of type -2
     * and -1.
     */
    public static final Interface.Manager<WatchTimeRecorder, WatchTimeRecorder.Proxy> MANAGER =
            new Interface.Manager<WatchTimeRecorder, WatchTimeRecorder.Proxy>() {

        @Override
        public String getName() {
            // Fixed interface name returned to the bindings; changing it changes the identity this
            // manager reports for the interface.
            return "media::mojom::WatchTimeRecorder";
        }

        @Override
        public int getVersion() {
            // Interface version 0; each params struct below likewise lists only version 0 in its
            // VERSION_ARRAY.
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, WatchTimeRecorder impl) {
            return new Stub(core, impl);
        }

        // Typed array factory, so code holding only the manager can allocate a WatchTimeRecorder[]
        // of a given size.
        @Override
        public WatchTimeRecorder[] buildArray(int size) {
            return new WatchTimeRecorder[size];
        }
    };

    /**
     * Sending end. Each method fills one params struct and hands its serialized form to the
     * receiver; none waits for or expects a reply, so callers learn nothing of what the far side
     * does.
     */
    static final class Proxy extends Interface.AbstractProxy implements WatchTimeRecorder.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void recordWatchTime(int key, TimeDelta duration) {
            WatchTimeRecorderRecordWatchTimeParams _message =
                    new WatchTimeRecorderRecordWatchTimeParams();
            _message.key = key;
            _message.watchTime = duration;
            // Serializes with header type 0, which Stub.accept maps to recordWatchTime. The
            // boolean returned by accept is discarded, so a rejected message is not reported to
            // the caller.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(),
                    new MessageHeader(0)));
        }

        @Override
        public void finalizeWatchTime(int[] keys) {
            WatchTimeRecorderFinalizeWatchTimeParams _message =
                    new WatchTimeRecorderFinalizeWatchTimeParams();
            // The array reference is stored as given; on the far side decoding passes every
            // element to WatchTimeKey.validate.
            _message.keys = keys;
            // Type 1 selects finalizeWatchTime in the Stub's switch.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(),
                    new MessageHeader(1)));
        }

        @Override
        public void onError(int status) {
            WatchTimeRecorderOnErrorParams _message = new WatchTimeRecorderOnErrorParams();
            _message.status = status;
            // Type 2 selects onError; decoding passes the status to PipelineStatus.validate.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(),
                    new MessageHeader(2)));
        }

        @Override
        public void setAudioDecoderName(String audioDecoderName) {
            WatchTimeRecorderSetAudioDecoderNameParams _message =
                    new WatchTimeRecorderSetAudioDecoderNameParams();
            // encode writes this string with nullable set to false, and the receiving decode reads
            // it the same way.
            _message.audioDecoderName = audioDecoderName;
            // Type 3 selects setAudioDecoderName.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(),
                    new MessageHeader(3)));
        }

        @Override
        public void setVideoDecoderName(String videoDecoderName) {
            WatchTimeRecorderSetVideoDecoderNameParams _message =
                    new WatchTimeRecorderSetVideoDecoderNameParams();
            _message.videoDecoderName = videoDecoderName;
            // Type 4 selects setVideoDecoderName.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(),
                    new MessageHeader(4)));
        }

        @Override
        public void setAutoplayInitiated(boolean autoplayInitiated) {
            WatchTimeRecorderSetAutoplayInitiatedParams _message =
                    new WatchTimeRecorderSetAutoplayInitiatedParams();
            _message.autoplayInitiated = autoplayInitiated;
            // Type 5; the flag travels as a single bit, bit 0 of the byte at offset 8 of the
            // struct.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(),
                    new MessageHeader(5)));
        }

        @Override
        public void updateUnderflowCount(int underflowCount) {
            WatchTimeRecorderUpdateUnderflowCountParams _message =
                    new WatchTimeRecorderUpdateUnderflowCountParams();
            _message.underflowCount = underflowCount;
            // Type 6; the count is sent as a raw int with no check on either end, so negative
            // values pass through unchanged.
            getProxyHandler().getMessageReceiver().accept(_message.serializeWithHeader(getProxyHandler().getCore(),
                    new MessageHeader(6)));
        }

    }

    /**
     * Receiving end. Turns incoming messages back into calls on the wrapped implementation,
     * returning true when a message was handled and false when it was refused.
     */
    static final class Stub extends Interface.Stub<WatchTimeRecorder> {

        Stub(Core core, WatchTimeRecorder impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                // Views the raw message with a parsed header so the type and flags can be checked
                // before the payload is touched.
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only headers carrying flag value 0 are handled on this path; acceptWithResponder
                // checks for 1 instead, so each message is served by exactly one of the two entry
                // points.
                if (!header.validateHeader(0)) {
                    return false;
                }
                // The header type picks the method: numbers 0 to 6 mirror the MessageHeader values
                // the Proxy writes, so a message built by updateUnderflowCount carries 6 and lands
                // in the last numbered case.
                switch(header.getType()) {
                    case 0:
                        WatchTimeRecorderRecordWatchTimeParams recordParams =
                                WatchTimeRecorderRecordWatchTimeParams.deserialize(
                                        messageWithHeader.getPayload());
                        // The decoded values go straight to the implementation; the key has
                        // already been through WatchTimeKey.validate during decoding.
                        getImpl().recordWatchTime(recordParams.key, recordParams.watchTime);
                        return true;
                    case 1:
                        WatchTimeRecorderFinalizeWatchTimeParams finalizeParams =
                                WatchTimeRecorderFinalizeWatchTimeParams.deserialize(
                                        messageWithHeader.getPayload());
                        // Every key was validated during decoding; an empty array reaches the
                        // implementation as is.
                        getImpl().finalizeWatchTime(finalizeParams.keys);
                        return true;
                    case 2:
                        WatchTimeRecorderOnErrorParams errorParams =
                                WatchTimeRecorderOnErrorParams.deserialize(messageWithHeader.getPayload());
                        // The status reaching the implementation has already been through
                        // PipelineStatus.validate.
                        getImpl().onError(errorParams.status);
                        return true;
                    case 3:
                        WatchTimeRecorderSetAudioDecoderNameParams audioParams =
                                WatchTimeRecorderSetAudioDecoderNameParams.deserialize(
                                        messageWithHeader.getPayload());
                        // The name arrives as read by readString with nullable false.
                        getImpl().setAudioDecoderName(audioParams.audioDecoderName);
                        return true;
                    case 4:
                        WatchTimeRecorderSetVideoDecoderNameParams videoParams =
                                WatchTimeRecorderSetVideoDecoderNameParams.deserialize(
                                        messageWithHeader.getPayload());
                        getImpl().setVideoDecoderName(videoParams.videoDecoderName);
                        return true;
                    case 5:
                        WatchTimeRecorderSetAutoplayInitiatedParams autoplayParams =
                                WatchTimeRecorderSetAutoplayInitiatedParams.deserialize(
                                        messageWithHeader.getPayload());
                        // The flag was unpacked from bit 0 of the byte at offset 8.
                        getImpl().setAutoplayInitiated(autoplayParams.autoplayInitiated);
                        return true;
                    case 6:
                        WatchTimeRecorderUpdateUnderflowCountParams underflowParams =
                                WatchTimeRecorderUpdateUnderflowCountParams.deserialize(
                                        messageWithHeader.getPayload());
                        // The count reaches the implementation unchecked, since its struct calls
                        // no validate method.
                        getImpl().updateUnderflowCount(underflowParams.underflowCount);
                        return true;
                    // Type -2 is an interface control message rather than a method call; it goes
                    // to the shared helper along with MANAGER, and the helper's result becomes the
                    // return value.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                    default:
                        // Unknown types, including any method number above 6, are refused rather
                        // than ignored.
                        return false;
                }
            } catch (DeserializationException e) {
                // A payload that fails to decode is logged to standard error and reported as
                // unhandled instead of propagating; exceptions of other types are not caught here.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Entry point for messages that expect a reply. No method of this interface has one, so
         * only the control type -1 is served and everything else is refused.
         */
        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Requires flag value 1; a message with flag 0 belongs to accept instead.
                if (!header.validateHeader(1)) {
                    return false;
                }
                switch(header.getType()) {
                    // Type -1 control requests are passed to the helper together with the core,
                    // MANAGER and the responder, and the helper's result is returned.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(), MANAGER, messageWithHeader, responder);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Same handling as in accept: a decode failure is logged and the message counts as
                // unhandled.
                System.err.println(e.toString());
                return false;
            }
        }

    }

    /**
     * Wire form of recordWatchTime's arguments. Its 24 bytes are an 8-byte data header, the int
     * key at offset 8, four unused bytes from 12 to 15, and an 8-byte pointer to the TimeDelta at
     * offset 16.
     */
    static final class WatchTimeRecorderRecordWatchTimeParams extends
            Struct {

        private static final int STRUCT_SIZE = 24;
        /**
         * Only version 0 is listed; readAndValidateDataHeader checks each incoming header against
         * this table.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        /**
         * Header used on encode: size 24, version 0.
         */
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int key;
        public TimeDelta watchTime;

        /**
         * The version comes from the decoded header; the public no-argument constructor fixes it
         * at 0.
         */
        private WatchTimeRecorderRecordWatchTimeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WatchTimeRecorderRecordWatchTimeParams() {
            this(0);
        }

        public static WatchTimeRecorderRecordWatchTimeParams deserialize(Message message) {
            // Wraps the whole message in a fresh Decoder and decodes the struct from it.
            return decode(new Decoder(message));
        }

        public static WatchTimeRecorderRecordWatchTimeParams decode(Decoder decoder) {
            // A null decoder yields null instead of throwing, so a caller with an absent nested
            // pointer can pass it straight through.
            if (decoder == null) {
                return null;
            }
            // Tracks nesting depth on the decoder; the finally block undoes it even when a read
            // throws, keeping the count balanced for any enclosing decode.
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                WatchTimeRecorderRecordWatchTimeParams result =
                        new WatchTimeRecorderRecordWatchTimeParams(mainDataHeader.elementsOrVersion);
                // The guard compares the decoded version with 0, the version in which the key
                // first appears.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.key = decoder.readInt(8);
                    // The raw int goes to WatchTimeKey.validate straight after the read, before
                    // the TimeDelta pointer is followed.
                    WatchTimeKey.validate(result.key);
                }
                if (mainDataHeader.elementsOrVersion >= 0) {

                    // Follows the pointer at offset 16 with nullable false, matching the false
                    // passed in encode; the sub-decoder it returns is used only for the nested
                    // value.
                    Decoder watchTimeDecoder = decoder.readPointer(16, false);
                    result.watchTime = TimeDelta.a(watchTimeDecoder);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Returns the encoder used for the fields; the offsets 8 and 16 written here must stay
            // equal to those read in decode.
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            dataEncoder.encode(this.key, 8);
            dataEncoder.encode(this.watchTime, 16, false);
        }

        @Override
        public boolean equals(Object object) {
            // A null or differently typed argument fails the instanceof test first, so no separate
            // null check is needed.
            if (!(object instanceof WatchTimeRecorderRecordWatchTimeParams)) {
                return false;
            }

            if (this == object) {
                return true;
            }

            WatchTimeRecorderRecordWatchTimeParams typed =
                    (WatchTimeRecorderRecordWatchTimeParams) object;

            if (this.key != typed.key) {
                return false;
            }

            // The nested TimeDelta goes through BindingsHelper.equals, which pairs with the
            // BindingsHelper.hashCode call in hashCode below.
            if (!BindingsHelper.equals(this.watchTime, typed.watchTime)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each step multiplies the running value by 31 and adds one part. With class hash c,
            // key hash k and watchTime hash w the result is 31*(31*(31+c)+k)+w, so field order
            // matters and the class hash separates this struct from others holding the same
            // values.
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.key);
            result = 31 * result + BindingsHelper.hashCode(this.watchTime);
            return result;
        }
    }

    /**
     * Wire form of finalizeWatchTime's argument: 16 bytes, an 8-byte header and, at offset 8, a
     * pointer to an int array stored out of line in the message.
     */
    static final class WatchTimeRecorderFinalizeWatchTimeParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int[] keys;

        private WatchTimeRecorderFinalizeWatchTimeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WatchTimeRecorderFinalizeWatchTimeParams() {
            this(0);
        }

        public static WatchTimeRecorderFinalizeWatchTimeParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static WatchTimeRecorderFinalizeWatchTimeParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                WatchTimeRecorderFinalizeWatchTimeParams result =
                        new WatchTimeRecorderFinalizeWatchTimeParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {

                    // Reads the array behind offset 8 with nullability flags 0 and expected length
                    // -1, so no fixed element count is required.
                    result.keys = decoder.readInts(8, 0, -1);
                    // Each element is validated in order; an empty array makes no calls and is
                    // accepted.
                    for (int i = 0; i < result.keys.length; ++i) {
                        WatchTimeKey.validate(result.keys[i]);
                    }
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Same offset, flags and length arguments as readInts in decode, keeping the two in
            // step.
            dataEncoder.encode(this.keys, 8, 0, -1);
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof WatchTimeRecorderFinalizeWatchTimeParams)) {
                return false;
            }

            if (this == object) {
                return true;
            }

            WatchTimeRecorderFinalizeWatchTimeParams typed =
                    (WatchTimeRecorderFinalizeWatchTimeParams) object;

            // Arrays.equals compares element by element and treats two null arrays as equal.
            if (!Arrays.equals(this.keys, typed.keys)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // Arrays.hashCode agrees with that element-wise equality and gives 0 for a null array.
            result = 31 * result + Arrays.hashCode(this.keys);
            return result;
        }
    }

    /**
     * Wire form of onError's argument: 16 bytes, an 8-byte header, then the int status at offset 8
     * followed by four unused bytes.
     */
    static final class WatchTimeRecorderOnErrorParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int status;

        private WatchTimeRecorderOnErrorParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WatchTimeRecorderOnErrorParams() {
            this(0);
        }

        public static WatchTimeRecorderOnErrorParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static WatchTimeRecorderOnErrorParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                WatchTimeRecorderOnErrorParams result =
                        new WatchTimeRecorderOnErrorParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.status = decoder.readInt(8);
                    // The status goes to PipelineStatus.validate straight after reading, just as
                    // keys go to WatchTimeKey.validate.
                    PipelineStatus.validate(result.status);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Offset 8 must match the readInt offset in decode.
            dataEncoder.encode(this.status, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof WatchTimeRecorderOnErrorParams)) {
                return false;
            }

            if (this == object) {
                return true;
            }

            WatchTimeRecorderOnErrorParams typed =
                    (WatchTimeRecorderOnErrorParams) object;

            // Plain int comparison; the hash below uses BindingsHelper.hashCode on the same field
            // so equal structs hash alike.
            if (this.status != typed.status) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.status);
            return result;
        }
    }

    /**
     * Wire form of setAudioDecoderName's argument: 16 bytes, an 8-byte header and a pointer at
     * offset 8 to the string data stored out of line.
     */
    static final class WatchTimeRecorderSetAudioDecoderNameParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String audioDecoderName;

        private WatchTimeRecorderSetAudioDecoderNameParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WatchTimeRecorderSetAudioDecoderNameParams() {
            this(0);
        }

        public static WatchTimeRecorderSetAudioDecoderNameParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static WatchTimeRecorderSetAudioDecoderNameParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                WatchTimeRecorderSetAudioDecoderNameParams result =
                        new WatchTimeRecorderSetAudioDecoderNameParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Reads with nullable false, matching the flag encode uses; the string bytes
                    // sit behind the pointer, not inside the 16 bytes.
                    result.audioDecoderName = decoder.readString(8, false);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // The false here must stay equal to the one passed to readString in decode.
            dataEncoder.encode(this.audioDecoderName, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof WatchTimeRecorderSetAudioDecoderNameParams)) {
                return false;
            }

            if (this == object) {
                return true;
            }

            WatchTimeRecorderSetAudioDecoderNameParams typed =
                    (WatchTimeRecorderSetAudioDecoderNameParams) object;

            // Compared through BindingsHelper.equals since the field is a reference, whereas the
            // int fields of the other structs use !=.
            if (!BindingsHelper.equals(this.audioDecoderName, typed.audioDecoderName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.audioDecoderName);
            return result;
        }
    }

    /**
     * Same layout as the audio struct above, with the video decoder name behind the pointer at
     * offset 8.
     */
    static final class WatchTimeRecorderSetVideoDecoderNameParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String videoDecoderName;

        private WatchTimeRecorderSetVideoDecoderNameParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WatchTimeRecorderSetVideoDecoderNameParams() {
            this(0);
        }

        public static WatchTimeRecorderSetVideoDecoderNameParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static WatchTimeRecorderSetVideoDecoderNameParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                WatchTimeRecorderSetVideoDecoderNameParams result =
                        new WatchTimeRecorderSetVideoDecoderNameParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Reads with nullable false, matching encode.
                    result.videoDecoderName = decoder.readString(8, false);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Offset 8 and the false flag must match readString in decode.
            dataEncoder.encode(this.videoDecoderName, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof WatchTimeRecorderSetVideoDecoderNameParams)) {
                return false;
            }

            if (this == object) {
                return true;
            }

            WatchTimeRecorderSetVideoDecoderNameParams typed =
                    (WatchTimeRecorderSetVideoDecoderNameParams) object;

            if (!BindingsHelper.equals(this.videoDecoderName, typed.videoDecoderName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.videoDecoderName);
            return result;
        }
    }

    /**
     * Wire form of setAutoplayInitiated's argument: 16 bytes, an 8-byte header and the flag packed
     * into bit 0 of the byte at offset 8; the remaining bits and bytes are unused.
     */
    static final class WatchTimeRecorderSetAutoplayInitiatedParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean autoplayInitiated;

        private WatchTimeRecorderSetAutoplayInitiatedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WatchTimeRecorderSetAutoplayInitiatedParams() {
            this(0);
        }

        public static WatchTimeRecorderSetAutoplayInitiatedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static WatchTimeRecorderSetAutoplayInitiatedParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                WatchTimeRecorderSetAutoplayInitiatedParams result =
                        new WatchTimeRecorderSetAutoplayInitiatedParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Offset 8 and bit 0 must match the arguments encode passes.
                    result.autoplayInitiated = decoder.readBoolean(8, 0);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Writes the flag into bit 0 of the byte at offset 8, the position decode reads.
            dataEncoder.encode(this.autoplayInitiated, 8, 0);
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof WatchTimeRecorderSetAutoplayInitiatedParams)) {
                return false;
            }

            if (this == object) {
                return true;
            }

            WatchTimeRecorderSetAutoplayInitiatedParams typed =
                    (WatchTimeRecorderSetAutoplayInitiatedParams) object;

            if (this.autoplayInitiated != typed.autoplayInitiated) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // BindingsHelper.hashCode is applied to the boolean just as to the int fields
            // elsewhere.
            result = 31 * result + BindingsHelper.hashCode(this.autoplayInitiated);
            return result;
        }
    }

    /**
     * Wire form of updateUnderflowCount's argument: 16 bytes, an 8-byte header and the int count
     * at offset 8 followed by four unused bytes.
     */
    static final class WatchTimeRecorderUpdateUnderflowCountParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int underflowCount;

        private WatchTimeRecorderUpdateUnderflowCountParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public WatchTimeRecorderUpdateUnderflowCountParams() {
            this(0);
        }

        public static WatchTimeRecorderUpdateUnderflowCountParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static WatchTimeRecorderUpdateUnderflowCountParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                WatchTimeRecorderUpdateUnderflowCountParams result =
                        new WatchTimeRecorderUpdateUnderflowCountParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Unlike key and status, the count goes through no validate call, so any int,
                    // negative ones included, is accepted.
                    result.underflowCount = decoder.readInt(8);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Offset 8 must match the readInt offset in decode.
            dataEncoder.encode(this.underflowCount, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof WatchTimeRecorderUpdateUnderflowCountParams)) {
                return false;
            }

            if (this == object) {
                return true;
            }

            WatchTimeRecorderUpdateUnderflowCountParams typed =
                    (WatchTimeRecorderUpdateUnderflowCountParams) object;

            if (this.underflowCount != typed.underflowCount) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // Same accumulation as the other structs: 31*(31+c)+h for class hash c and count hash
            // h.
            result = 31 * result + BindingsHelper.hashCode(this.underflowCount);
            return result;
        }
    }

}
