/*
 * Serializes the two one-way calls of AudioInputStream, a parameterless call and one that carries
 * a volume as a double, into Mojo messages and decodes them again on the receiving side. The Proxy
 * sends a params struct under MessageHeader number 0 or 1. The Stub switches on the same number,
 * decodes the struct and calls the matching method on the object returned by b(). The Manager in
 * field a creates both sides, gives the interface name and version, and is passed to the
 * control-message helper. Encoding and decoding of each struct use the same offsets, so the layout
 * matches at both ends.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class AudioInputStream_Internal {

    /**
     * Factory shared by callers and by both Stub dispatch methods, which hand it to the
     * control-message helper.
     */
    public static final Interface.Manager<AudioInputStream, AudioInputStream.Proxy> a =
            new Interface.Manager<AudioInputStream, AudioInputStream.Proxy>() {

                // Creates the sending side around the given receiver.
                @Override
                public Proxy b(
                        Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                // Creates the receiving side that forwards decoded calls to the given
                // implementation.
                @Override
                public Stub a(Core core, AudioInputStream impl) {
                    return new Stub(core, impl);
                }

                @Override
                public AudioInputStream[] b(int size) {
                    return new AudioInputStream[size];
                }

                // Interface version.
                @Override
                public int b() {
                    return 0;
                }

                // Mojo interface name.
                @Override
                public String a() {
                    return "media::mojom::AudioInputStream";
                }
    };

    /**
     * Parameters of the parameterless call: a header-only 8-byte body at version 0.
     */
    static final class AudioInputStreamRecordParams extends Struct {

        private static final DataHeader[] a = new DataHeader[] {
                new DataHeader(8, 0)};
        private static final DataHeader b = a[0];

        private AudioInputStreamRecordParams(int version) {
            super(8, version);
        }

        public AudioInputStreamRecordParams() {
            this(0);
        }

        /**
         * Always delegates to the Decoder overload through a newly built Decoder.
         */
        public static AudioInputStreamRecordParams a(Message message) {
            return a(new Decoder(message));
        }

        public static AudioInputStreamRecordParams a(Decoder decoder) {
            // A null decoder returns null; no exception is raised.
            if (decoder == null) {
                return null;
            }
            decoder.c();
            // d() runs in finally, so it is paired with c() even when header decoding throws.
            try {
                DataHeader mainDataHeader = decoder.a(a);
                // The version comes from the received header, so it can differ from the 0 set by
                // the public constructor.
                AudioInputStreamRecordParams result =
                        new AudioInputStreamRecordParams(mainDataHeader.b);

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(b);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            // Any two instances of this fieldless class are equal, and hashCode depends only on
            // the class, so both agree.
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
     * 16-byte body: the 8-byte header followed by an 8-byte double at offset 8.
     */
    static final class AudioInputStreamSetVolumeParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {
                new DataHeader(16, 0)};
        private static final DataHeader c = b[0];

        // New volume.
        public double a;

        private AudioInputStreamSetVolumeParams(int version) {
            super(16, version);
        }

        public AudioInputStreamSetVolumeParams() {
            this(0);
        }

        public static AudioInputStreamSetVolumeParams a(Message message) {
            return a(new Decoder(message));
        }

        public static AudioInputStreamSetVolumeParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(b);
                AudioInputStreamSetVolumeParams result =
                        new AudioInputStreamSetVolumeParams(mainDataHeader.b);
                // The only accepted header version is 0, so the volume is read for every version
                // of at least 0.
                if (mainDataHeader.b >= 0) {

                    // Reads at offset 8, the same offset the encoder below writes the volume to.
                    result.a = decoder.h(8);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the header first, then the volume at offset 8 through the returned encoder.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(a, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            AudioInputStreamSetVolumeParams other =
                    (AudioInputStreamSetVolumeParams) object;
            // Doubles are compared with ==, so a NaN volume never equals another NaN, and 0.0
            // equals -0.0.
            if (!(a == other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(a);
            return result;
        }
    }

    /**
     * Sending side: each call builds a params struct and sends it under a numbered MessageHeader
     * through the receiver from e(), without a response callback.
     */
    static final class Proxy extends Interface.AbstractProxy implements AudioInputStream.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void a() {

            AudioInputStreamRecordParams _message =
                    new AudioInputStreamRecordParams();

            // Number 0 is what the Stub's switch maps back to the parameterless call.
            e().a().a(
                    _message.a(e().b(),
                    new MessageHeader(0)));
        }

        @Override
        public void a(double volume) {

            AudioInputStreamSetVolumeParams _message =
                    new AudioInputStreamSetVolumeParams();
            _message.a = volume;
            // Number 1 selects the Stub's case 1, which decodes the double and forwards it.
            e().a().a(
                    _message.a(e().b(),
                    new MessageHeader(1)));
        }


    }

    /**
     * Receiving side: maps header numbers back to calls on the object returned by b().
     */
    static final class Stub extends Interface.Stub<AudioInputStream> {

        Stub(Core core, AudioInputStream impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // A message that fails the header check with argument 0 is rejected before its
                // body is touched.
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    case 0:
                        // The result is unused, but decoding still validates the body, so a
                        // malformed message throws and the callback is skipped.
                        AudioInputStreamRecordParams.a(
                                messageWithHeader.e());

                        b().a();

                        return true;
                    case 1:
                        AudioInputStreamSetVolumeParams data1 =
                                AudioInputStreamSetVolumeParams.a(
                                        messageWithHeader.e());

                        b().a(data1.a);

                        return true;
                    // Interface control message.
                    case -2:
                        // Control messages are answered by the shared helper using this
                        // interface's Manager, not by the implementation.
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper
                                .a(
                                AudioInputStream_Internal.a, messageWithHeader);
                    // An unrecognised number returns false.
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // A decoding failure is printed to standard error and turned into a false return.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Messages that come with a responder must pass the header check with argument 1.
                if (!header.b(1)) {
                    return false;
                }
                // Only the -1 control case is handled; no interface method expects a response, so
                // any other number returns false.
                switch(header.b()) {
                    // Interface control message expecting a response.
                    case -1:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper
                                .a(
                                a(),
                                AudioInputStream_Internal.a, messageWithHeader, responder);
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
