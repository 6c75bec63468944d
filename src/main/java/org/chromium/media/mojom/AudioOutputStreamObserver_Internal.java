/*
 * Carries three one-way notifications from a Proxy that encodes calls to a Stub that decodes them
 * and invokes an AudioOutputStreamObserver implementation. Each Proxy method fills a params struct
 * and encodes it under a MessageHeader that holds only the matching ordinal constant. It then
 * passes the result to e().a().a(...) without registering any reply handler. The Stub's a(Message)
 * switches on header.b() and, after deserializing the matching struct, routes ordinals 0, 1 and 2
 * to onStarted, onStopped and onMuteStateChanged. Both sides share the ordinal constants and each
 * struct's encode and deserialize arguments, so a change on one side must be mirrored on the
 * other.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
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

class AudioOutputStreamObserver_Internal {
    /**
     * The Stub passes MANAGER to InterfaceControlMessagesHelper. a() returns the interface name
     * string and b() returns 0. b(Core, receiver) wraps a receiver in a new Proxy, a(Core, impl)
     * wraps an implementation in a new Stub, and b(int) allocates an array of the requested size.
     */
    public static final Interface.Manager<AudioOutputStreamObserver, AudioOutputStreamObserver.Proxy> MANAGER =
            new Interface.Manager<AudioOutputStreamObserver, AudioOutputStreamObserver.Proxy>() {
                @Override
                public String a() {
                    return "media::mojom::AudioOutputStreamObserver";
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
                public Interface.Stub a(Core core, AudioOutputStreamObserver impl) {
                    return new Stub(core, impl);
                }

                @Override
                public AudioOutputStreamObserver[] b(int size) {
                    return new AudioOutputStreamObserver[size];
                }
            };
    /**
     * onStarted stamps this ordinal into its header, and the Stub's switch matches it. It must
     * differ from the other two ordinals, because duplicate constant case labels would not
     * compile.
     */
    private static final int DID_START_PLAYING_ORDINAL = 0;
    /**
     * Body of the onStarted message. It has no fields, so encoding writes only
     * DEFAULT_STRUCT_INFO, and decoding keeps nothing but the version taken from the header.
     */
    static final class AudioOutputStreamObserverDidStartPlayingParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        /**
         * VERSION_ARRAY has a single entry that pairs STRUCT_SIZE with version 0. deserialize
         * passes the whole array to the decoder, while encoding uses that same entry through
         * DEFAULT_STRUCT_INFO.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * The constructor is private, so outside callers go through the no-argument constructor,
         * which fixes the version at 0. Only deserialize supplies another version, taken from the
         * decoded header.
         */
        private AudioOutputStreamObserverDidStartPlayingParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public AudioOutputStreamObserverDidStartPlayingParams() {
            this(0);
        }

        public static AudioOutputStreamObserverDidStartPlayingParams deserialize(Message message) {
            return deserialize((new Decoder(message)));
        }

        /**
         * Returns null for a null decoder instead of throwing. c() is called before the try and
         * d() sits in finally, so d() follows every completed c() whether the header read returns
         * or throws.
         */
        public static AudioOutputStreamObserverDidStartPlayingParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                // The instance takes its version from the decoded header's b, not from
                // VERSION_ARRAY.
                AudioOutputStreamObserverDidStartPlayingParams result = new AudioOutputStreamObserverDidStartPlayingParams(mainDataHeader.b);
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(DEFAULT_STRUCT_INFO);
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
     * Ordinal for onStopped. The Stub's switch maps it back to onStopped.
     */
    private static final int DID_STOP_PLAYING_ORDINAL = 1;
    /**
     * Same empty layout as the start struct, yet equals returns false between the two because
     * their getClass() values differ.
     */
    static final class AudioOutputStreamObserverDidStopPlayingParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private AudioOutputStreamObserverDidStopPlayingParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public AudioOutputStreamObserverDidStopPlayingParams() {
            this(0);
        }

        public static AudioOutputStreamObserverDidStopPlayingParams deserialize(Message message) {
            return deserialize((new Decoder(message)));
        }

        /**
         * Same null check and c()/d() bracketing as the start struct. Only the version is taken
         * from the header.
         */
        public static AudioOutputStreamObserverDidStopPlayingParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                AudioOutputStreamObserverDidStopPlayingParams result = new AudioOutputStreamObserverDidStopPlayingParams(mainDataHeader.b);
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(DEFAULT_STRUCT_INFO);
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
     * Ordinal for onMuteStateChanged, the only observer message whose struct has a field.
     */
    private static final int DID_CHANGE_AUDIBLE_STATE_ORDINAL = 2;
    static final class AudioOutputStreamObserverDidChangeAudibleStateParams extends Struct {

        /**
         * Larger than the empty structs' 8 because audible is written at offset 8, which an 8-byte
         * struct could not contain.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        /**
         * The Proxy sets this from onMuteStateChanged's argument, and the Stub hands it unchanged
         * to the implementation.
         */
        public boolean audible;

        private AudioOutputStreamObserverDidChangeAudibleStateParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public AudioOutputStreamObserverDidChangeAudibleStateParams() {
            this(0);
        }

        public static AudioOutputStreamObserverDidChangeAudibleStateParams deserialize(Message message) {
            return deserialize((new Decoder(message)));
        }

        public static AudioOutputStreamObserverDidChangeAudibleStateParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                AudioOutputStreamObserverDidChangeAudibleStateParams result = new AudioOutputStreamObserverDidChangeAudibleStateParams(mainDataHeader.b);
                // The guard compares the header's b with 0, the version in VERSION_ARRAY's one
                // entry. decoder.a(8, 0) must keep the same 8 and 0 that a(Encoder) passes for
                // audible, or the read would not come from where the write went.
                if (mainDataHeader.b >= 0) {
                    result.audible = decoder.a(8, 0);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoderForMojomStruct = encoder.a(DEFAULT_STRUCT_INFO);
            encoderForMojomStruct.a(this.audible, 8, 0);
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
            AudioOutputStreamObserverDidChangeAudibleStateParams other = (AudioOutputStreamObserverDidChangeAudibleStateParams) object;
            // Both equals and hashCode use audible, so a true instance and a false instance
            // differ. For audible = true, hashCode is 31 * (31 + getClass().hashCode()) +
            // BindingsHelper.a(true).
            if (this.audible != other.audible) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.audible);
            return result;
        }
    }

    /**
     * Caller side. Each method builds its struct and sets any field. It then encodes the struct
     * with e().b() and a header carrying only the ordinal, and hands the result to e().a().a(...).
     * No method returns a value or waits for an answer.
     */
    static final class Proxy extends Interface.AbstractProxy implements AudioOutputStreamObserver.Proxy {
        Proxy(Core core, MessageReceiverWithResponder receiver) {
            super(core, receiver);
        }

        @Override // AudioOutputStreamObserver
        public void onStarted() {
            AudioOutputStreamObserverDidStartPlayingParams _message = new AudioOutputStreamObserverDidStartPlayingParams();
            e().a()
                    .a(_message.a(e().b(),
                            new MessageHeader(AudioOutputStreamObserver_Internal.DID_START_PLAYING_ORDINAL)));
        }

        @Override // AudioOutputStreamObserver
        public void onStopped() {
            AudioOutputStreamObserverDidStopPlayingParams _message = new AudioOutputStreamObserverDidStopPlayingParams();
            e().a()
                    .a(_message.a(e().b(),
                            new MessageHeader(AudioOutputStreamObserver_Internal.DID_STOP_PLAYING_ORDINAL)));
        }

        @Override // AudioOutputStreamObserver
        public void onMuteStateChanged(boolean audible) {
            AudioOutputStreamObserverDidChangeAudibleStateParams _message = new AudioOutputStreamObserverDidChangeAudibleStateParams();
            // audible must be set before the a(...) call encodes the struct; changing the field
            // afterwards would not alter the message already built.
            _message.audible = audible;
            e().a()
                    .a(_message.a(e().b(),
                            new MessageHeader(AudioOutputStreamObserver_Internal.DID_CHANGE_AUDIBLE_STATE_ORDINAL)));
        }
    }

    /**
     * Implementation side. a(Message) serves messages that arrive without a responder, and
     * a(Message, MessageReceiver) serves those that arrive with one. All three observer ordinals
     * are handled only by the first.
     */
    static final class Stub extends Interface.Stub<AudioOutputStreamObserver> {
        Stub(Core core, AudioOutputStreamObserver impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // A header that fails b(0) is answered with false before its ordinal is read.
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    // Ordinal -2 goes to InterfaceControlMessagesHelper with MANAGER instead of to
                    // the implementation.
                    case -2: {
                        return InterfaceControlMessagesHelper.a(AudioOutputStreamObserver_Internal.MANAGER, messageWithHeader);
                    }
                    case AudioOutputStreamObserver_Internal.DID_START_PLAYING_ORDINAL: {
                        // If deserialize throws a DeserializationException, onStarted is skipped
                        // and the catch returns false.
                        AudioOutputStreamObserver_Internal.AudioOutputStreamObserverDidStartPlayingParams data =
                                AudioOutputStreamObserver_Internal.AudioOutputStreamObserverDidStartPlayingParams.deserialize(messageWithHeader.e());
                        b().onStarted();
                        return true;
                    }
                    case AudioOutputStreamObserver_Internal.DID_STOP_PLAYING_ORDINAL: {
                        AudioOutputStreamObserver_Internal.AudioOutputStreamObserverDidStopPlayingParams data =
                                AudioOutputStreamObserver_Internal.AudioOutputStreamObserverDidStopPlayingParams.deserialize(messageWithHeader.e());
                        b().onStopped();
                        return true;
                    }
                    case AudioOutputStreamObserver_Internal.DID_CHANGE_AUDIBLE_STATE_ORDINAL: {
                        AudioOutputStreamObserver_Internal.AudioOutputStreamObserverDidChangeAudibleStateParams data =
                                AudioOutputStreamObserver_Internal.AudioOutputStreamObserverDidChangeAudibleStateParams.deserialize(messageWithHeader.e());
                        // The decoded audible value is passed straight to onMuteStateChanged.
                        b().onMuteStateChanged(data.audible);
                        return true;
                    }
                    // An unknown ordinal returns false instead of throwing.
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Decode failures are printed to stderr and reported as false. Other exception
                // types are not caught here.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // On the responder path only ordinal -1 is served. Anything else, including
                // ordinals 0 to 2, returns false.
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    case -1: {
                        return InterfaceControlMessagesHelper.a(this.a(), AudioOutputStreamObserver_Internal.MANAGER, messageWithHeader, receiver);
                    }
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

}
