/*
 * Carries the AudioLog Mojo interface in both directions: the Manager in field a builds a Proxy
 * for the calling side and a Stub around a local implementation. On the calling side, each Proxy
 * method fills one of the seven params structs and sends it under a fixed ordinal from 0 to 6. On
 * the receiving side, Stub.a(Message) reads that ordinal, decodes the matching struct and calls
 * the implementation method with the same shape. The ordinal in each Proxy method must stay paired
 * with its case in the Stub switch, and each struct's encode offsets must match its decode
 * offsets. Control messages skip the structs and go to InterfaceControlMessagesHelper together
 * with the Manager.
 */
package org.chromium.media.mojom;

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

/**
 * Package-private holder, so its nested types are reached through field a or from code in this
 * package.
 */
class AudioLog_Internal {
    /**
     * One shared Manager instance, which both Stub.a overloads pass to
     * InterfaceControlMessagesHelper, so the helper works from this object's name string and the
     * value b() returns.
     */
    public static final Interface.Manager<AudioLog, AudioLog.Proxy> a = new Interface.Manager() {

        @Override
        public Interface.Stub a(Core core, Interface impl) {
            // The untyped entry point casts impl to AudioLog, so passing any other Interface
            // throws ClassCastException here rather than later at dispatch.
            return a(core, (AudioLog) impl);
        }

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            // Delegates to the typed overload below, which creates a new Proxy on every call.
            return a(core, messageReceiver);
        }

        @Override
        public Interface[] b(int size) {
            // Delegates to a(int): a size of 0 yields an empty array, and a negative size throws
            // NegativeArraySizeException.
            return a(size);
        }

        public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub a(Core core, AudioLog impl) {
            return new Stub(core, impl);
        }

        public AudioLog[] a(int size) {
            return new AudioLog[size];
        }

        @Override
        public String a() {
            return "media::mojom::AudioLog";
        }

        @Override
        public int b() {
            return 0;
        }
    };

    /**
     * Calling side. No method here waits for or reads a reply, and each call builds a fresh params
     * struct, so calls share no state beyond what the base class holds.
     */
    static final class Proxy extends Interface.AbstractProxy implements AudioLog.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void a(AudioParameters params, String deviceId) {
            // Ordinal 0. The Stub's case 0 hands the fields back to the implementation in the same
            // order, a then b.
            AudioLog_Internal.AudioLogOnCreatedParams _message = new AudioLog_Internal.AudioLogOnCreatedParams();

            _message.a = params;
            _message.b = deviceId;

            // The struct is serialized with a MessageHeader of ordinal 0 and passed to
            // this.e().a(). Changing the ordinal without changing the Stub's switch would route
            // the call to a different implementation method.
            this.e().a().a(_message.a(this.e().b(), new MessageHeader(0)));
        }

        @Override
        public void a() {
            // The ordinal 1 message has no fields, so only the header and an empty struct go out.
            AudioLog_Internal.AudioLogOnStartedParams _message = new AudioLog_Internal.AudioLogOnStartedParams();

            this.e().a().a(_message.a(this.e().b(), new MessageHeader(1)));
        }

        @Override
        public void b() {
            // Same shape as a(): an empty struct under ordinal 2, decoded by case 2.
            AudioLog_Internal.AudioLogOnStoppedParams _message = new AudioLog_Internal.AudioLogOnStoppedParams();

            this.e().a().a(_message.a(this.e().b(), new MessageHeader(2)));
        }

        @Override
        public void c() {
            // An empty struct under ordinal 3, matched by case 3.
            AudioLog_Internal.AudioLogOnClosedParams _message = new AudioLog_Internal.AudioLogOnClosedParams();

            this.e().a().a(_message.a(this.e().b(), new MessageHeader(3)));
        }

        @Override
        public void d() {
            // An empty struct under ordinal 4, matched by case 4.
            AudioLog_Internal.AudioLogOnErrorParams _message = new AudioLog_Internal.AudioLogOnErrorParams();

            this.e().a().a(_message.a(this.e().b(), new MessageHeader(4)));
        }

        @Override
        public void a(double volume) {
            AudioLog_Internal.AudioLogOnSetVolumeParams _message = new AudioLog_Internal.AudioLogOnSetVolumeParams();

            // The double is stored unchanged with no range check, so NaN or infinities are sent as
            // they are.
            _message.a = volume;

            this.e().a().a(_message.a(this.e().b(), new MessageHeader(5)));
        }

        @Override
        public void a(String message) {
            AudioLog_Internal.AudioLogOnLogMessageParams _message = new AudioLog_Internal.AudioLogOnLogMessageParams();

            // Ordinal 6. The string travels in the struct's single field at offset 8.
            _message.a = message;

            this.e().a().a(_message.a(this.e().b(), new MessageHeader(6)));
        }
    }

    /**
     * Receiving side. Both overloads return true only when a message was decoded and passed on,
     * and false for anything refused or malformed.
     */
    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<AudioLog> {
        Stub(Core core, AudioLog impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                // A DeserializationException thrown anywhere below, including inside the params
                // decoders, is caught at the end and turned into false instead of propagating.
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                // A message that fails the header.b(0) test is refused before its type is even
                // read.
                if (!(header.b(0))) {
                    return false;
                }

                // This is the ordinal chosen by the matching Proxy method, for example 5 for a
                // volume change.
                int type = header.b();

                // -2 is an interface control message, handled by the helper
                if (type != -2) {
                    switch (type) {
                        case 0: {
                            // Decoding fills both a and b before the call, so the implementation
                            // receives the AudioParameters and the string in the order the Proxy
                            // set them.
                            AudioLog_Internal.AudioLogOnCreatedParams data = AudioLog_Internal.AudioLogOnCreatedParams.a(serviceMessage.e());
                            this.b().a(data.a, data.b);
                            return true;
                        }
                        case 1: {
                            // The decoded struct is thrown away, but decoding still runs, so a
                            // malformed body throws and the implementation is never called.
                            AudioLog_Internal.AudioLogOnStartedParams.a(serviceMessage.e());

                            this.b().a();
                            return true;
                        }
                        case 2: {
                            // Decoded only to validate the body, as in case 1.
                            AudioLog_Internal.AudioLogOnStoppedParams.a(serviceMessage.e());

                            this.b().b();
                            return true;
                        }
                        case 3: {
                            // Decoded only to validate the body, as in case 1.
                            AudioLog_Internal.AudioLogOnClosedParams.a(serviceMessage.e());

                            this.b().c();
                            return true;
                        }
                        case 4: {
                            // Decoded only to validate the body, as in case 1.
                            AudioLog_Internal.AudioLogOnErrorParams.a(serviceMessage.e());

                            this.b().d();
                            return true;
                        }
                        case 5: {
                            // Example: Proxy.a(0.5) sends ordinal 5, so this case decodes 0.5 from
                            // offset 8 and calls a(0.5) on the implementation.
                            AudioLog_Internal.AudioLogOnSetVolumeParams data = AudioLog_Internal.AudioLogOnSetVolumeParams.a(serviceMessage.e());

                            this.b().a(data.a);
                            return true;
                        }
                        case 6: {
                            // Ordinal 6 carries one string. a(String) and a(double) share a name,
                            // and Java picks the overload from the static type of data.a.
                            AudioLog_Internal.AudioLogOnLogMessageParams data = AudioLog_Internal.AudioLogOnLogMessageParams.a(serviceMessage.e());

                            this.b().a(data.a);
                            return true;
                        }
                        default:
                            // Any other ordinal, such as 7, is refused with false.
                            return false;
                    }
                }
                // Reached only for type -2. The helper gets the Manager, not the implementation.
                return InterfaceControlMessagesHelper.a(AudioLog_Internal.a, serviceMessage);
            } catch (DeserializationException exception) {
                // The exception text goes to standard error, and the caller sees only false.
                System.err.println(exception.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver messageReceiver) {
            try {
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                // Refused unless header.b(1) holds, the counterpart of the b(0) test in the
                // one-argument overload.
                if (!(header.b(1))) {
                    return false;
                }

                // Only ordinal -1 is accepted here, so ordinals 0 to 6, which are handled by the
                // other overload, return false on this path.
                if (header.b() != -1) {
                    return false;
                }
                // Hands the helper this.a(), the Manager and the responder together.
                return InterfaceControlMessagesHelper.a(this.a(), AudioLog_Internal.a, serviceMessage, messageReceiver);
            } catch (DeserializationException exception) {
                System.err.println(exception.toString());
                return false;
            }
        }
    }

    /**
     * Wire form of ordinal 6: one string at offset 8 in a 16-byte body, that is, 8 bytes before
     * the first field plus one 8-byte slot.
     */
    static final class AudioLogOnLogMessageParams extends Struct {

        /**
         * Header table given to the decoder. It holds one entry, (16, 0), and c below is that same
         * entry.
         */
        private static final DataHeader[] b;
        private static final DataHeader c;
        public String a;

        private AudioLogOnLogMessageParams(int size) {
            // 16 matches the DataHeader size in the static block. The public constructor passes 0
            // as size.
            super(16, size);
        }

        public AudioLogOnLogMessageParams() {
            this(0);
        }

        public static AudioLog_Internal.AudioLogOnLogMessageParams a(Message message) {
            return a(new Decoder(message));
        }

        public static AudioLog_Internal.AudioLogOnLogMessageParams a(Decoder decoder) {
            // A null decoder yields null rather than an exception.
            if (decoder == null) {
                return null;
            }
            // c() and d() bracket the read, with d() in the finally block so the pairing holds
            // even when a read throws.
            decoder.c();
            AudioLog_Internal.AudioLogOnLogMessageParams result;

            try {
                DataHeader header = decoder.a(b);
                result = new AudioLog_Internal.AudioLogOnLogMessageParams(header.b);

                // The field is read only when header.b is non-negative; otherwise result.a stays
                // null.
                if (header.b >= 0) {
                    // Read from offset 8, the same offset the encoder below writes.
                    result.a = decoder.k(8, false);
                }
            } finally {
                decoder.d();
            }

            return result;
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(c);

            // Writes the field at offset 8 within the body started for header c. This offset must
            // stay equal to the decode offset.
            encoder0.a((String) this.a, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else if (this.getClass() != object.getClass()) {
                return false;
            } else {
                AudioLogOnLogMessageParams other = (AudioLogOnLogMessageParams) object;

                // Two messages are equal when their classes match and BindingsHelper.a reports
                // their strings equal.
                return BindingsHelper.a(this.a, other.a);
            }
        }

        @Override
        public int hashCode() {
            // Example: with class hash h and field hash s, the result is (h + 31) * 31 + s, so h =
            // 0 and s = 5 give 966.
            return (this.getClass().hashCode() + 31) * 31 + BindingsHelper.a(this.a);
        }

        static {
            // Built once when the class loads. c aliases element 0, so the encoder and decoder use
            // one header object.
            b = new DataHeader[] {new DataHeader(16, 0)};
            c = AudioLog_Internal.AudioLogOnLogMessageParams.b[0];
        }
    }

    /**
     * Wire form of ordinal 5: one double at offset 8, making a 16-byte body like the log-message
     * struct.
     */
    static final class AudioLogOnSetVolumeParams extends Struct {

        private static final DataHeader[] b;
        private static final DataHeader c;
        public double a;

        private AudioLogOnSetVolumeParams(int size) {
            super(16, size);
        }

        public AudioLogOnSetVolumeParams() {
            this(0);
        }

        public static AudioLog_Internal.AudioLogOnSetVolumeParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Same decode pattern as the log-message struct, only with a double field.
         */
        public static AudioLog_Internal.AudioLogOnSetVolumeParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            AudioLog_Internal.AudioLogOnSetVolumeParams result;

            try {
                DataHeader header = decoder.a(b);
                result = new AudioLog_Internal.AudioLogOnSetVolumeParams(header.b);

                if (header.b >= 0) {
                    // Read from offset 8. If header.b is negative, the field keeps Java's default
                    // of 0.0.
                    result.a = decoder.h(8);
                }
            } finally {
                decoder.d();
            }

            return result;
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(c);

            // The double is written at offset 8, matching h(8) in the decoder.
            encoder0.a(this.a, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else if (this.getClass() != object.getClass()) {
                return false;
            } else {
                AudioLogOnSetVolumeParams other = (AudioLogOnSetVolumeParams) object;

                // Primitive == comparison: 0.0 and -0.0 count as equal, and two separate messages
                // that both hold NaN count as unequal.
                return this.a == other.a;
            }
        }

        @Override
        public int hashCode() {
            return (this.getClass().hashCode() + 31) * 31 + BindingsHelper.a(this.a);
        }

        static {
            b = new DataHeader[] {new DataHeader(16, 0)};
            c = AudioLog_Internal.AudioLogOnSetVolumeParams.b[0];
        }
    }

    /**
     * Ordinal 4 carries no fields: an 8-byte struct that is only its header.
     */
    static final class AudioLogOnErrorParams extends Struct {

        private static final DataHeader[] a;
        private static final DataHeader b;

        private AudioLogOnErrorParams(int size) {
            super(8, size);
        }

        public AudioLogOnErrorParams() {
            this(0);
        }

        public static AudioLog_Internal.AudioLogOnErrorParams a(Message message) {
            return a(new Decoder(message));
        }

        public static AudioLog_Internal.AudioLogOnErrorParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // As in the other decoders, d() runs in finally. Here the result is returned from
            // inside try, and finally still runs afterwards.
            decoder.c();

            try {
                DataHeader header = decoder.a(a);
                // header.b is passed on without a sign check, because there are no fields to
                // guard.
                return new AudioLog_Internal.AudioLogOnErrorParams(header.b);
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Only the header is written; no body encoder is kept.
            encoder.a(b);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else {
                // With no fields, any two instances of this class are equal.
                return this.getClass() == object.getClass();
            }
        }

        @Override
        public int hashCode() {
            // A constant per class, the class hash plus 31, which agrees with equals treating all
            // instances as equal.
            return this.getClass().hashCode() + 31;
        }

        static {
            a = new DataHeader[] {new DataHeader(8, 0)};
            b = AudioLog_Internal.AudioLogOnErrorParams.a[0];
        }
    }

    /**
     * Ordinal 3, with the same empty layout and behaviour as the error struct above.
     */
    static final class AudioLogOnClosedParams extends Struct {

        private static final DataHeader[] a;
        private static final DataHeader b;

        private AudioLogOnClosedParams(int size) {
            super(8, size);
        }

        public AudioLogOnClosedParams() {
            this(0);
        }

        public static AudioLog_Internal.AudioLogOnClosedParams a(Message message) {
            return a(new Decoder(message));
        }

        public static AudioLog_Internal.AudioLogOnClosedParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();

            try {
                DataHeader header = decoder.a(a);
                // No field read follows, so header.b is not checked.
                return new AudioLog_Internal.AudioLogOnClosedParams(header.b);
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
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else {
                return this.getClass() == object.getClass();
            }
        }

        @Override
        public int hashCode() {
            return this.getClass().hashCode() + 31;
        }

        static {
            a = new DataHeader[] {new DataHeader(8, 0)};
            b = AudioLog_Internal.AudioLogOnClosedParams.a[0];
        }
    }

    /**
     * Ordinal 2, empty like the closed struct.
     */
    static final class AudioLogOnStoppedParams extends Struct {

        private static final DataHeader[] a;
        private static final DataHeader b;

        private AudioLogOnStoppedParams(int size) {
            super(8, size);
        }

        public AudioLogOnStoppedParams() {
            this(0);
        }

        public static AudioLog_Internal.AudioLogOnStoppedParams a(Message message) {
            return a(new Decoder(message));
        }

        public static AudioLog_Internal.AudioLogOnStoppedParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();

            try {
                DataHeader header = decoder.a(a);
                // No field read follows, so header.b is not checked.
                return new AudioLog_Internal.AudioLogOnStoppedParams(header.b);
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
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else {
                return this.getClass() == object.getClass();
            }
        }

        @Override
        public int hashCode() {
            return this.getClass().hashCode() + 31;
        }

        static {
            a = new DataHeader[] {new DataHeader(8, 0)};
            b = AudioLog_Internal.AudioLogOnStoppedParams.a[0];
        }
    }

    /**
     * Ordinal 1, empty like the stopped struct.
     */
    static final class AudioLogOnStartedParams extends Struct {

        private static final DataHeader[] a;
        private static final DataHeader b;

        private AudioLogOnStartedParams(int size) {
            super(8, size);
        }

        public AudioLogOnStartedParams() {
            this(0);
        }

        public static AudioLog_Internal.AudioLogOnStartedParams a(Message message) {
            return a(new Decoder(message));
        }

        public static AudioLog_Internal.AudioLogOnStartedParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();

            try {
                DataHeader header = decoder.a(a);
                // No field read follows, so header.b is not checked.
                return new AudioLog_Internal.AudioLogOnStartedParams(header.b);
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
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else {
                return this.getClass() == object.getClass();
            }
        }

        @Override
        public int hashCode() {
            return this.getClass().hashCode() + 31;
        }

        static {
            a = new DataHeader[] {new DataHeader(8, 0)};
            b = AudioLog_Internal.AudioLogOnStartedParams.a[0];
        }
    }

    /**
     * Wire form of ordinal 0: an AudioParameters reference at offset 8 and a string at offset 16,
     * 24 bytes in all (two 8-byte slots after the first 8).
     */
    static final class AudioLogOnCreatedParams extends Struct {

        private static final DataHeader[] c;
        private static final DataHeader d;
        public AudioParameters a;
        public String b;

        private AudioLogOnCreatedParams(int size) {
            // 24 matches DataHeader(24, 0) in the static block.
            super(24, size);
        }

        public AudioLogOnCreatedParams() {
            this(0);
        }

        public static AudioLog_Internal.AudioLogOnCreatedParams a(Message message) {
            return a(new Decoder(message));
        }

        public static AudioLog_Internal.AudioLogOnCreatedParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            AudioLog_Internal.AudioLogOnCreatedParams result;

            try {
                DataHeader header = decoder.a(c);
                result = new AudioLog_Internal.AudioLogOnCreatedParams(header.b);

                // Both guards test the same header.b, so either both fields are read or neither
                // is. On a negative value, a and b stay null.
                if (header.b >= 0) {
                    // The nested AudioParameters is built by its own deserialize from what
                    // decoder.a(8, false) returns.
                    result.a = AudioParameters.deserialize(decoder.a(8, false));
                }

                if (header.b >= 0) {
                    // The string is read from offset 16, after the parameters slot.
                    result.b = decoder.k(16, false);
                }
            } finally {
                decoder.d();
            }

            return result;
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(d);

            // Write order and offsets mirror the decoder: parameters at 8, string at 16.
            encoder0.a(this.a, 8, false);
            encoder0.a(this.b, 16, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (object == null) {
                return false;
            } else if (this.getClass() != object.getClass()) {
                return false;
            } else {
                AudioLogOnCreatedParams other = (AudioLogOnCreatedParams) object;

                // The parameters are compared first, and the string only when they match.
                if (!BindingsHelper.a(this.a, other.a)) {
                    return false;
                } else {
                    return BindingsHelper.a(this.b, other.b);
                }
            }
        }

        @Override
        public int hashCode() {
            // Example: class hash h = 0, parameter hash p = 2 and string hash s = 3 give ((0 + 31)
            // * 31 + 2) * 31 + 3 = 29856.
            return ((this.getClass().hashCode() + 31) * 31 + BindingsHelper.a(this.a)) * 31 + BindingsHelper.a(this.b);
        }

        static {
            // c holds the one header, and d aliases it for the encoder.
            c = new DataHeader[] {new DataHeader(24, 0)};
            d = AudioLog_Internal.AudioLogOnCreatedParams.c[0];
        }
    }
}
