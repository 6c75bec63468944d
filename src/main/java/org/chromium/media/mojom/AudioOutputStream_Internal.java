/*
 * Wires the AudioOutputStream Mojo interface to messages and back. Proxy turns each of its three
 * calls into a one-way message whose header type is an ordinal from 0 to 2 and whose body is the
 * matching params struct. Stub.accept reads the ordinal, decodes that struct and calls the same
 * method on the implementation. Only the ordinal-1 body carries data, a double at offset 8, and
 * the other two are header-only. Control messages of types -2 and -1 go to
 * InterfaceControlMessagesHelper with manager a.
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

class AudioOutputStream_Internal {

    /**
     * Builds Proxy and Stub for this interface, and Stub passes it to the control-message helpers
     * as the manager.
     */
    public static final Interface.Manager<AudioOutputStream, AudioOutputStream.Proxy> a = new Interface.Manager<AudioOutputStream, AudioOutputStream.Proxy>() {
        @Override
        public String getName() {
            return "media::mojom::AudioOutputStream";
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, AudioOutputStream impl) {
            return new Stub(core, impl);
        }

        @Override
        public AudioOutputStream[] buildArray(int size) {
            return new AudioOutputStream[size];
        }
    };

    /**
     * These ordinals are the wire header types. Proxy sends and Stub switches on the same
     * constants, so each pairing must be kept: 0 with a(), 1 with a(double), 2 with b().
     */
    private static final int MESSAGE_0_ORDINAL = 0;
    private static final int MESSAGE_1_ORDINAL = 1;
    private static final int MESSAGE_2_ORDINAL = 2;

    static final class Proxy extends Interface.AbstractProxy implements AudioOutputStream.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void a() {
            AudioOutputStreamMessage0Params _message = new AudioOutputStreamMessage0Params();
            // Sent with accept rather than with a responder, so no reply is awaited; the header
            // holds only the ordinal.
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_0_ORDINAL)));
        }

        @Override
        public void a(double value) {
            AudioOutputStreamMessage1Params _message = new AudioOutputStreamMessage1Params();
            // The only call with an argument: value goes into the struct and is encoded as a
            // double at offset 8.
            _message.value = value;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_1_ORDINAL)));
        }

        @Override
        public void b() {
            AudioOutputStreamMessage2Params _message = new AudioOutputStreamMessage2Params();
            // Like a(), this sends an empty body, but under ordinal 2, so the Stub routes it to
            // b().
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_2_ORDINAL)));
        }

    }

    static final class Stub extends Interface.Stub<AudioOutputStream> {

        Stub(Core core, AudioOutputStream impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Regular calls carry no flags, so a message expecting a response fails this check
                // and returns false.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    case -2:
                        // A control message, handled by the helper with this interface's manager
                        // instead of by the implementation.
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(a, messageWithHeader);
                    case MESSAGE_0_ORDINAL: {
                        // Decoding runs before the implementation call, so a payload whose header
                        // fails validation throws into the catch below and the implementation is
                        // not called.
                        AudioOutputStreamMessage0Params data = AudioOutputStreamMessage0Params.deserialize(messageWithHeader.getPayload());
                        getImpl().a();
                        return true;
                    }
                    case MESSAGE_1_ORDINAL: {
                        AudioOutputStreamMessage1Params data = AudioOutputStreamMessage1Params.deserialize(messageWithHeader.getPayload());
                        // Passes the decoded double along unchanged: Proxy.a(0.75) on the sending
                        // side results in a(0.75) on the implementation.
                        getImpl().a(data.value);
                        return true;
                    }
                    case MESSAGE_2_ORDINAL: {
                        AudioOutputStreamMessage2Params data = AudioOutputStreamMessage2Params.deserialize(messageWithHeader.getPayload());
                        getImpl().b();
                        return true;
                    }
                    default:
                        // Unknown ordinals, such as 3, return false without touching the
                        // implementation.
                        return false;
                }
            } catch (DeserializationException e) {
                // The exception text goes to standard error, and the message counts as not
                // accepted.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Requires the expects-response flag, which the three proxy calls never set, so
                // only the -1 control message is dispatched here.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), a, messageWithHeader, receiver);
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
     * Body of the ordinal-0 message: it has no fields, so STRUCT_SIZE is just the 8-byte header.
     */
    static final class AudioOutputStreamMessage0Params extends Struct {
        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private AudioOutputStreamMessage0Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public AudioOutputStreamMessage0Params() {
            this(0);
        }

        public static AudioOutputStreamMessage0Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static AudioOutputStreamMessage0Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                // Checks the header against the single version-0, 8-byte entry, and a mismatch
                // surfaces as the DeserializationException that Stub catches.
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                AudioOutputStreamMessage0Params result = new AudioOutputStreamMessage0Params(mainDataHeader.elementsOrVersion);
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Only the header is written; the returned encoder is not kept because there are no
            // fields to place.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // With no fields, any two instances of this class are equal.
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            return result;
        }
    }

    /**
     * Body of the ordinal-1 message: an 8-byte header plus one 8-byte double, 16 bytes in all.
     */
    static final class AudioOutputStreamMessage1Params extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public double value;

        private AudioOutputStreamMessage1Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public AudioOutputStreamMessage1Params() {
            this(0);
        }

        public static AudioOutputStreamMessage1Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static AudioOutputStreamMessage1Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                AudioOutputStreamMessage1Params result = new AudioOutputStreamMessage1Params(mainDataHeader.elementsOrVersion);
                // value belongs to version 0, the only listed version, so a validated version-0
                // header gets it read from offset 8.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.value = decoder.readDouble(8);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Offset 8 here must match the readDouble offset in decode, or the Stub would pass the
            // implementation a wrong value.
            encoder0.encode(this.value, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            AudioOutputStreamMessage1Params other = (AudioOutputStreamMessage1Params) object;
            // Compared with !=, so NaN values never match each other, while 0.0 and -0.0 do.
            if (this.value != other.value) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Gives 31 + the class hash, then 31 times that plus the hash of value.
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.value);
            return result;
        }
    }

    /**
     * Body of the ordinal-2 message, laid out like the ordinal-0 one: the header only, 8 bytes.
     */
    static final class AudioOutputStreamMessage2Params extends Struct {
        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private AudioOutputStreamMessage2Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public AudioOutputStreamMessage2Params() {
            this(0);
        }

        public static AudioOutputStreamMessage2Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static AudioOutputStreamMessage2Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                // Keeps the version read from the header, where the public constructor would use
                // 0.
                AudioOutputStreamMessage2Params result = new AudioOutputStreamMessage2Params(mainDataHeader.elementsOrVersion);
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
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
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash depends only on the class, which agrees with equals treating all instances
            // alike.
            int result = 31 + getClass().hashCode();
            return result;
        }
    }

}
