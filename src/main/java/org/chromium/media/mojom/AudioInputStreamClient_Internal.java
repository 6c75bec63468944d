/*
 * Serializes the two one-way calls of AudioInputStreamClient into Mojo messages and turns them
 * back into calls on the receiving side. The Proxy wraps each call's arguments in a parameter
 * struct and sends it with a MessageHeader numbered 0 or 1. The Stub reads that number, decodes
 * the matching struct and invokes the same method on the object returned by b(). The Manager in
 * field a builds Proxies and Stubs, reports the interface name and version, and is handed to the
 * control-message helper for the -2 and -1 cases. Each struct's encoder and decoder use the same
 * size and field offsets, so both ends agree on the layout.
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

class AudioInputStreamClient_Internal {

    /**
     * Shared factory for this interface; both Stub dispatch methods also pass it, together with
     * the incoming message, to the control-message helper.
     */
    public static final Interface.Manager<AudioInputStreamClient, AudioInputStreamClient.Proxy>
            a = new Interface.Manager<AudioInputStreamClient, AudioInputStreamClient.Proxy>() {

                // Builds the sending side around the given receiver.
                @Override
                public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                // Builds the receiving side, which routes decoded messages to the given
                // implementation.
                @Override
                public Stub a(Core core, AudioInputStreamClient impl) {
                    return new Stub(core, impl);
                }

                @Override
                public AudioInputStreamClient[] b(int size) {
                    return new AudioInputStreamClient[size];
                }

                // Interface version.
                @Override
                public int b() {
                    return 0;
                }

                // Mojo interface name.
                @Override
                public String a() {
                    return "media::mojom::AudioInputStreamClient";
                }
    };

    /**
     * Parameters of the no-argument call: an 8-byte body with version 0 and no fields, so encoding
     * writes only the header and decoding reads nothing after it.
     */
    static final class AudioInputStreamClientOnErrorParams extends Struct {

        private static final DataHeader[] a = new DataHeader[] {
                new DataHeader(8, 0)};
        private static final DataHeader b = a[0];

        private AudioInputStreamClientOnErrorParams(int version) {
            super(8, version);
        }

        public AudioInputStreamClientOnErrorParams() {
            this(0);
        }

        /**
         * Wraps the message in a new Decoder and delegates to the overload below, so both entry
         * points share one decoding path.
         */
        public static AudioInputStreamClientOnErrorParams a(Message message) {
            return a(new Decoder(message));
        }

        public static AudioInputStreamClientOnErrorParams a(Decoder decoder) {
            // A null decoder yields null instead of throwing.
            if (decoder == null) {
                return null;
            }
            decoder.c();
            // d() sits in finally so that it runs after c() even when reading the header throws.
            try {
                DataHeader mainDataHeader = decoder.a(a);
                // The struct takes its version from the decoded header, not from the constant 0
                // that the public constructor uses.
                AudioInputStreamClientOnErrorParams result =
                        new AudioInputStreamClientOnErrorParams(mainDataHeader.b);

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

            // With no fields to compare, any two instances of this exact class are equal; hashCode
            // below uses only the class, so it stays consistent with this.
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
     * 16-byte body: 8 bytes of header plus one 8-byte slot that holds the muted flag.
     */
    static final class AudioInputStreamClientOnMutedStateChangedParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {
                new DataHeader(16, 0)};
        private static final DataHeader c = b[0];

        // New muted state.
        public boolean a;

        private AudioInputStreamClientOnMutedStateChangedParams(int version) {
            super(16, version);
        }

        public AudioInputStreamClientOnMutedStateChangedParams() {
            this(0);
        }

        public static AudioInputStreamClientOnMutedStateChangedParams a(Message message) {
            return a(new Decoder(message));
        }

        public static AudioInputStreamClientOnMutedStateChangedParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(b);
                AudioInputStreamClientOnMutedStateChangedParams result =
                        new AudioInputStreamClientOnMutedStateChangedParams(mainDataHeader.b);
                // Version 0 is the only entry in the accepted header array, so the flag is read
                // for every version of 0 or more.
                if (mainDataHeader.b >= 0) {

                    // Offset 8 and bit 0 match the arguments the encoder below uses, so a flag
                    // written by a(Encoder) reads back unchanged.
                    result.a = decoder.a(8, 0);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // The header goes first; the flag is then written through the returned encoder at the
            // same offset 8, bit 0 that the decoder reads.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(a, 8, 0);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            AudioInputStreamClientOnMutedStateChangedParams other =
                    (AudioInputStreamClientOnMutedStateChangedParams) object;
            if (!(a == other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            // Mixes in the flag, so structs that differ only in muted state usually hash
            // differently, in line with equals.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(a);
            return result;
        }
    }

    /**
     * Sending side: each call fills a new params struct and passes it, with a numbered
     * MessageHeader, to the receiver from e(); neither call takes a response callback.
     */
    static final class Proxy extends Interface.AbstractProxy implements AudioInputStreamClient.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void a() {

            AudioInputStreamClientOnErrorParams _message =
                    new AudioInputStreamClientOnErrorParams();

            // Header number 0 is the value that the Stub's switch maps back to the parameterless
            // callback.
            e().a().a(
                    _message.a(e().b(),
                    new MessageHeader(0)));
        }

        @Override
        public void a(boolean muted) {

            AudioInputStreamClientOnMutedStateChangedParams _message =
                    new AudioInputStreamClientOnMutedStateChangedParams();
            _message.a = muted;
            // Header number 1 routes this to the Stub's case 1, which decodes the flag and passes
            // it on.
            e().a().a(
                    _message.a(e().b(),
                    new MessageHeader(1)));
        }


    }

    /**
     * Receiving side: turns each incoming message back into a call on the object returned by b().
     */
    static final class Stub extends Interface.Stub<AudioInputStreamClient> {

        Stub(Core core, AudioInputStreamClient impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // A message that fails the header check with argument 0 is refused with false
                // before any decoding.
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    case 0:
                        // The decoded struct is thrown away, but decoding still runs, so a
                        // malformed body throws and is rejected before the callback fires.
                        AudioInputStreamClientOnErrorParams.a(
                                messageWithHeader.e());

                        b().a();

                        return true;
                    case 1:
                        AudioInputStreamClientOnMutedStateChangedParams data1 =
                                AudioInputStreamClientOnMutedStateChangedParams.a(
                                        messageWithHeader.e());

                        b().a(data1.a);

                        return true;
                    // Interface control message.
                    case -2:
                        // Control messages go to the shared helper together with this interface's
                        // Manager instead of to the implementation.
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper
                                .a(
                                AudioInputStreamClient_Internal.a, messageWithHeader);
                    // Any other number returns false rather than throwing.
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // A deserialization error is printed to standard error and reported as an
                // unhandled message by returning false, not propagated.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Entry for messages that come with a responder; the header check here uses argument 1
         * instead of 0.
         */
        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                // Only the -1 control case is dispatched here; neither interface method is
                // reachable by this path, so every other number returns false.
                switch(header.b()) {
                    // Interface control message expecting a response.
                    case -1:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper
                                .a(
                                a(),
                                AudioInputStreamClient_Internal.a, messageWithHeader, responder);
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
