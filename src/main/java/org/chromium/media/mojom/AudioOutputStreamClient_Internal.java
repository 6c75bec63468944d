/*
 * Carries the single-method AudioOutputStreamClient Mojo interface: the Manager in field a creates
 * a Proxy for callers and a Stub around a local implementation. The Proxy's only call sends an
 * empty params struct under ordinal 0. The Stub's one-argument a accepts ordinal 0 by decoding
 * that struct and calling a() on the implementation. Type -2 goes to
 * InterfaceControlMessagesHelper in that overload and type -1 in the responder overload, and every
 * other type is refused with false.
 */
package org.chromium.media.mojom;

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

class AudioOutputStreamClient_Internal {
    public static final Interface.Manager<AudioOutputStreamClient, AudioOutputStreamClient.Proxy> a = new Interface.Manager() {

        @Override
        public Interface.Stub a(Core core, Interface impl) {
            // Casts impl, so passing an implementation of any other interface throws
            // ClassCastException here.
            return a(core, (AudioOutputStreamClient) impl);
        }

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            // Delegates to the typed overload, which creates a new Proxy on every call.
            return a(core, messageReceiver);
        }

        @Override
        public Interface[] b(int size) {
            // Array factory: size 0 gives an empty array, and a negative size throws
            // NegativeArraySizeException.
            return a(size);
        }

        public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub a(Core core, AudioOutputStreamClient impl) {
            return new Stub(core, impl);
        }

        public AudioOutputStreamClient[] a(int size) {
            return new AudioOutputStreamClient[size];
        }

        @Override
        public String a() {
            // Fixed name string, returned unchanged on every call.
            return "media::mojom::AudioOutputStreamClient";
        }

        @Override
        public int b() {
            return 0;
        }
    };

    static final class Proxy extends Interface.AbstractProxy implements AudioOutputStreamClient.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void a() {
            // Ordinal 0 below must match the single type that Stub.a(Message) accepts as a method
            // call.
            AudioOutputStreamClient_Internal.AudioOutputStreamClientOnErrorParams _message = new AudioOutputStreamClient_Internal.AudioOutputStreamClientOnErrorParams();

            // The struct has no fields, so only its header is serialized before this.e().a()
            // receives it.
            this.e().a().a(_message.a(this.e().b(), new MessageHeader(0)));
        }
    }

    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<AudioOutputStreamClient> {
        Stub(Core core, AudioOutputStreamClient impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                // A message that fails header.b(0) is refused before its type is read.
                if (!(header.b(0))) {
                    return false;
                }

                int type = header.b();

                // -2 is an interface control message, handled by the helper
                if (type != -2) {
                    // Only ordinal 0 is a method call here; anything else, such as 1, returns
                    // false.
                    if (type != 0) {
                        return false;
                    }
                    // Decoded and discarded, so a malformed body throws DeserializationException
                    // and the implementation call is skipped.
                    AudioOutputStreamClient_Internal.AudioOutputStreamClientOnErrorParams.a(serviceMessage.e());

                    this.b().a();
                    return true;
                }
                // Reached only for type -2, with the Manager passed to the helper.
                return InterfaceControlMessagesHelper.a(AudioOutputStreamClient_Internal.a, serviceMessage);
            } catch (DeserializationException exception) {
                // Reported on standard error, and the caller sees only false.
                System.err.println(exception.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver messageReceiver) {
            try {
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                // The counterpart of the b(0) test in the one-argument overload.
                if (!(header.b(1))) {
                    return false;
                }

                // Only ordinal -1 passes here. Ordinal 0 is refused on this path because method
                // calls go through the other overload.
                if (header.b() != -1) {
                    return false;
                }
                // Hands the helper this.a(), the Manager and the responder together.
                return InterfaceControlMessagesHelper.a(this.a(), AudioOutputStreamClient_Internal.a, serviceMessage, messageReceiver);
            } catch (DeserializationException exception) {
                System.err.println(exception.toString());
                return false;
            }
        }
    }

    /**
     * An empty 8-byte body that is only the header, written by a(Encoder) and read back by
     * a(Decoder).
     */
    static final class AudioOutputStreamClientOnErrorParams extends Struct {

        private static final DataHeader[] a;
        private static final DataHeader b;

        private AudioOutputStreamClientOnErrorParams(int size) {
            super(8, size);
        }

        public AudioOutputStreamClientOnErrorParams() {
            this(0);
        }

        public static AudioOutputStreamClient_Internal.AudioOutputStreamClientOnErrorParams a(Message message) {
            return a(new Decoder(message));
        }

        public static AudioOutputStreamClient_Internal.AudioOutputStreamClientOnErrorParams a(Decoder decoder) {
            // A null decoder yields null rather than an exception.
            if (decoder == null) {
                return null;
            }
            // d() is in the finally block, so the c() and d() pairing holds even when the header
            // read throws.
            decoder.c();

            try {
                DataHeader header = decoder.a(a);
                // header.b is passed on without a sign check, because there are no fields to read.
                return new AudioOutputStreamClient_Internal.AudioOutputStreamClientOnErrorParams(header.b);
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
                // With no fields, any two instances are equal, and hashCode returns the matching
                // constant, the class hash plus 31.
                return this.getClass() == object.getClass();
            }
        }

        @Override
        public int hashCode() {
            return this.getClass().hashCode() + 31;
        }

        static {
            // b aliases the single (8, 0) entry, so encoding and decoding share one header.
            a = new DataHeader[] {new DataHeader(8, 0)};
            b = AudioOutputStreamClient_Internal.AudioOutputStreamClientOnErrorParams.a[0];
        }
    }
}
