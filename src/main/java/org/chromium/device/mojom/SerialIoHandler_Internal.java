/*
 * Encodes, decodes and routes the messages of the SerialIoHandler interface between a caller and
 * an implementation. On the calling side, Proxy packs each method's arguments into a Params struct
 * and encodes it under a MessageHeader holding that method's ordinal. For the ten methods with
 * replies, Proxy also registers a ForwardToCallback that decodes the matching ResponseParams and
 * invokes the caller's callback. On the serving side, Stub reads the header, picks the Params
 * class by ordinal, calls the implementation, and gives it a ProxyToResponder that encodes the
 * reply under the same ordinal and the request's id. The manager field a creates Proxy and Stub
 * instances, and Stub hands it to InterfaceControlMessagesHelper for control messages.
 */
package org.chromium.device.mojom;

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
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

/**
 * Bindings for {@link SerialIoHandler}.
 */
class SerialIoHandler_Internal {
    /**
     * Factory shared by both sides of the interface: its overrides build a Proxy around a
     * MessageReceiverWithResponder, a Stub around an implementation, and arrays of the interface
     * type. The generic overrides only forward to the typed overloads below, so a change in how
     * proxies or stubs are built belongs in those overloads. Stub passes this same field with
     * control messages of ordinal -1 and -2, so it must be initialized before any Stub dispatches.
     */
    public static final Interface.Manager<SerialIoHandler, SerialIoHandler.Proxy> a =
            new Interface.Manager() {
                // Casts the generic Interface to SerialIoHandler before delegating, so an
                // implementation of any other interface fails here with ClassCastException instead
                // of later, during dispatch.
                @Override
                public Stub a(Core core, Interface impl) {
                    return a(core, (SerialIoHandler) impl);
                }

                // Forwards to the typed overload a(Core, MessageReceiverWithResponder), which
                // builds the Proxy, so both entry points produce the same kind of object.
                @Override
                public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
                    return a(core, messageReceiver);
                }

                // The array is created as SerialIoHandler[], so its runtime component type is the
                // concrete interface even though the declared return type is Interface[]. A size
                // of 0 gives an empty array, and a negative size throws
                // NegativeArraySizeException.
                @Override
                public Interface[] b(int size) {
                    return a(size);
                }

                // Each call returns a new Proxy and nothing is cached, so two calls with the same
                // receiver give two independent proxies that share only that receiver.
                public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }

                // Returns a new Stub for each call; the Core and implementation go straight to the
                // Stub constructor, which passes both to Interface.Stub.
                public Stub a(Core core, SerialIoHandler impl) {
                    return new Stub(core, impl);
                }

                public SerialIoHandler[] a(int size) {
                    return new SerialIoHandler[size];
                }

                @Override
                public String a() {
                    return "device::mojom::SerialIoHandler";
                }

                @Override
                public int b() {
                    return 0;
                }
            };
    /**
     * Serving-side reply object for ClearBreak. Stub creates one for each incoming ClearBreak
     * request, passing the request id from the incoming header, and hands it to the
     * implementation. Invoking it encodes a ClearBreakResponseParams under ordinal 11 and gives
     * the resulting message to the stored receiver.
     */
    static class SerialIoHandlerClearBreakResponseParamsProxyToResponder
            implements SerialIoHandler.ClearBreakResponse {
        private final Core a;
        private final MessageReceiver b;
        /**
         * Request id copied from the incoming header in Stub; it is echoed unchanged into the
         * reply's MessageHeader, so the reply carries the same id as its request.
         */
        private final long c;

        SerialIoHandlerClearBreakResponseParamsProxyToResponder(
                Core core, MessageReceiver receiver, long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }


        @Override
        public void a(Boolean success) {
            SerialIoHandlerClearBreakResponseParams _response = new SerialIoHandlerClearBreakResponseParams();
            _response.a = success;
            ServiceMessage _message = _response.a(this.a,
                    new MessageHeader(
                            11,
                            2,
                            this.c));
            this.b.a(_message);
        }
    }

    /**
     * Calling-side receiver that Proxy registers for one ClearBreak call. It accepts a message
     * only when the header matches ordinal 11 with flag value 2, then decodes the reply and passes
     * its boolean to the caller's callback.
     */
    static class SerialIoHandlerClearBreakResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final SerialIoHandler.ClearBreakResponse a;

        SerialIoHandlerClearBreakResponseParamsForwardToCallback(
                SerialIoHandler.ClearBreakResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        11,
                        2)) {
                        return false;
                }
                SerialIoHandlerClearBreakResponseParams response = SerialIoHandlerClearBreakResponseParams.a(messageWithHeader.e());
                // The primitive boolean is boxed into the callback's Boolean parameter, so the
                // callback never receives null from this path.
                a.a(response.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Wire form of the ClearBreak reply: one boolean stored after the 8-byte header, with the
     * whole struct sized at 16 bytes. Encoding and decoding use the same offset 8, and both must
     * change together if the layout changes.
     */
    static final class SerialIoHandlerClearBreakResponseParams extends Struct {

        /**
         * Table of header forms that the decoder is given; it holds one entry with size 16 and
         * version 0, and c names that same entry for the encoder.
         */
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public boolean a;

        /**
         * Private, so only the decoder can record a version read from the wire; other code uses
         * the public no-argument constructor, which fixes the version at 0.
         */
        private SerialIoHandlerClearBreakResponseParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerClearBreakResponseParams() {
            this(0);
        }

        /**
         * Wraps the message in a new Decoder, so calls through this overload never reach the null
         * check in the Decoder overload.
         */
        public static SerialIoHandlerClearBreakResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * A null decoder yields null instead of an exception. The call on decoder0 before the try
         * is paired with the call in the finally block, so the second call still runs when reading
         * the header or the field throws DeserializationException; that exception then propagates
         * to the caller.
         */
        public static SerialIoHandlerClearBreakResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerClearBreakResponseParams result = new SerialIoHandlerClearBreakResponseParams(mainDataHeader.b);
                // The boolean belongs to version 0, so it is read whenever the decoded version
                // value is at least 0; otherwise the field keeps its Java default of false.
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.a(8, 0);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8, 0);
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
            SerialIoHandlerClearBreakResponseParams other = (SerialIoHandlerClearBreakResponseParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
    }

    /**
     * Request body for ClearBreak, which takes no arguments: the struct is only its 8-byte header,
     * so encoding writes just the header and decoding reads only the header before returning.
     */
    static final class SerialIoHandlerClearBreakParams extends Struct {

        private static final DataHeader[] a = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader b = a[0];

        private SerialIoHandlerClearBreakParams(int version) {
            super(8, version);
        }

        public SerialIoHandlerClearBreakParams() {
            this(0);
        }

        public static SerialIoHandlerClearBreakParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Even with no fields, decoding passes table a to the decoder, and Stub decodes this
         * struct before calling the implementation. A DeserializationException thrown here
         * therefore stops the call.
         */
        public static SerialIoHandlerClearBreakParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(a);
                SerialIoHandlerClearBreakParams result = new SerialIoHandlerClearBreakParams(mainDataHeader.b);
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Only the header is written; the struct has no fields to follow it.
            encoder.a(b);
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
     * Serving-side reply object for SetBreak, built by Stub with the id of the incoming request.
     * Calling it encodes a SetBreakResponseParams under ordinal 10 and flag value 2 and passes the
     * message to the stored receiver.
     */
    static class SerialIoHandlerSetBreakResponseParamsProxyToResponder
            implements SerialIoHandler.SetBreakResponse {
        private final Core a;
        private final MessageReceiver b;
        private final long c;

        SerialIoHandlerSetBreakResponseParamsProxyToResponder(
                Core core, MessageReceiver receiver, long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }


        @Override
        public void a(Boolean success) {
            SerialIoHandlerSetBreakResponseParams _response = new SerialIoHandlerSetBreakResponseParams();
            _response.a = success;
            ServiceMessage _message = _response.a(this.a,
                    new MessageHeader(
                            10,
                            2,
                            this.c));
            this.b.a(_message);
        }
    }

    /**
     * Calling-side receiver for one SetBreak call: it checks for ordinal 10 with flag value 2,
     * decodes the boolean reply and hands it to the caller's callback.
     */
    static class SerialIoHandlerSetBreakResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final SerialIoHandler.SetBreakResponse a;

        SerialIoHandlerSetBreakResponseParamsForwardToCallback(
                SerialIoHandler.SetBreakResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        10,
                        2)) {
                        return false;
                }
                SerialIoHandlerSetBreakResponseParams response = SerialIoHandlerSetBreakResponseParams.a(messageWithHeader.e());
                a.a(response.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Wire form of the SetBreak reply, laid out like the other single-boolean replies: header,
     * then the boolean at offset 8, with a total size of 16.
     */
    static final class SerialIoHandlerSetBreakResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public boolean a;

        private SerialIoHandlerSetBreakResponseParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerSetBreakResponseParams() {
            this(0);
        }

        public static SerialIoHandlerSetBreakResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. The paired decoder calls around the try still complete
         * in the finally block when decoding throws.
         */
        public static SerialIoHandlerSetBreakResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerSetBreakResponseParams result = new SerialIoHandlerSetBreakResponseParams(mainDataHeader.b);
                // The boolean is read only when the decoded version value is at least 0, the
                // version this field belongs to; otherwise it stays false.
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.a(8, 0);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes header c, then the boolean at offset 8 through the encoder returned for that
            // header, mirroring the offsets the decoder reads.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8, 0);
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
            SerialIoHandlerSetBreakResponseParams other = (SerialIoHandlerSetBreakResponseParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
    }

    /**
     * Request body for SetBreak: an argument-free struct of 8 bytes, made only of its header.
     */
    static final class SerialIoHandlerSetBreakParams extends Struct {

        private static final DataHeader[] a = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader b = a[0];

        private SerialIoHandlerSetBreakParams(int version) {
            super(8, version);
        }

        public SerialIoHandlerSetBreakParams() {
            this(0);
        }

        public static SerialIoHandlerSetBreakParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Decoding still hands table a to the decoder before building the result, so the call Stub
         * makes here can throw DeserializationException and prevent the SetBreak call.
         */
        public static SerialIoHandlerSetBreakParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(a);
                SerialIoHandlerSetBreakParams result = new SerialIoHandlerSetBreakParams(mainDataHeader.b);
                return result;
            } finally {
                decoder0.d();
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
     * Serving-side reply object for GetPortInfo, built per request by Stub. Calling it encodes the
     * port info under ordinal 9 and flag value 2, together with the stored request id.
     */
    static class SerialIoHandlerGetPortInfoResponseParamsProxyToResponder
            implements SerialIoHandler.GetPortInfoResponse {
        private final Core a;
        private final MessageReceiver b;
        private final long c;

        SerialIoHandlerGetPortInfoResponseParamsProxyToResponder(
                Core core, MessageReceiver receiver, long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }


        @Override
        public void a(SerialConnectionInfo info) {
            SerialIoHandlerGetPortInfoResponseParams _response = new SerialIoHandlerGetPortInfoResponseParams();
            _response.a = info;
            ServiceMessage _message = _response.a(this.a,
                    new MessageHeader(
                            9,
                            2,
                            this.c));
            this.b.a(_message);
        }
    }

    /**
     * Calling-side receiver for one GetPortInfo call; it decodes the reply only when the header
     * matches ordinal 9 with flag value 2, and then passes the decoded info to the callback.
     */
    static class SerialIoHandlerGetPortInfoResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final SerialIoHandler.GetPortInfoResponse a;

        SerialIoHandlerGetPortInfoResponseParamsForwardToCallback(
                SerialIoHandler.GetPortInfoResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        9,
                        2)) {
                        return false;
                }
                SerialIoHandlerGetPortInfoResponseParams response = SerialIoHandlerGetPortInfoResponseParams.a(messageWithHeader.e());
                a.a(response.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Wire form of the GetPortInfo reply: one nested SerialConnectionInfo referenced from offset
     * 8, giving 8 bytes of header plus one 8-byte slot, 16 in all.
     */
    static final class SerialIoHandlerGetPortInfoResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public SerialConnectionInfo a;

        private SerialIoHandlerGetPortInfoResponseParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerGetPortInfoResponseParams() {
            this(0);
        }

        public static SerialIoHandlerGetPortInfoResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. The finally block completes the paired decoder call
         * even when reading the nested struct throws.
         */
        public static SerialIoHandlerGetPortInfoResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerGetPortInfoResponseParams result = new SerialIoHandlerGetPortInfoResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // The nested struct read at offset 8 is turned into a SerialConnectionInfo by
                    // its own decode method. The false argument matches the one the encoder passes
                    // for this field, so the two must change together.
                    result.a = SerialConnectionInfo.decode(decoder0.a(8, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes header c, then the info at offset 8 with the same boolean argument the
            // decoder uses, keeping both directions symmetric.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8, false);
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
            SerialIoHandlerGetPortInfoResponseParams other = (SerialIoHandlerGetPortInfoResponseParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
    }

    /**
     * Request body for GetPortInfo: argument-free, so the struct is only its 8-byte header.
     */
    static final class SerialIoHandlerGetPortInfoParams extends Struct {

        private static final DataHeader[] a = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader b = a[0];

        private SerialIoHandlerGetPortInfoParams(int version) {
            super(8, version);
        }

        public SerialIoHandlerGetPortInfoParams() {
            this(0);
        }

        public static SerialIoHandlerGetPortInfoParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Stub still decodes this empty struct before calling the implementation; a
         * DeserializationException from the header step ends dispatch in Stub's catch block.
         */
        public static SerialIoHandlerGetPortInfoParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(a);
                SerialIoHandlerGetPortInfoParams result = new SerialIoHandlerGetPortInfoParams(mainDataHeader.b);
                return result;
            } finally {
                decoder0.d();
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
     * Serving-side reply object for ConfigurePort. It encodes the boolean outcome under ordinal 8
     * and flag value 2 and echoes the request id that Stub read from the incoming header.
     */
    static class SerialIoHandlerConfigurePortResponseParamsProxyToResponder
            implements SerialIoHandler.ConfigurePortResponse {
        private final Core a;
        private final MessageReceiver b;
        private final long c;

        SerialIoHandlerConfigurePortResponseParamsProxyToResponder(
                Core core, MessageReceiver receiver, long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }


        @Override
        public void a(Boolean success) {
            SerialIoHandlerConfigurePortResponseParams _response = new SerialIoHandlerConfigurePortResponseParams();
            _response.a = success;
            ServiceMessage _message = _response.a(this.a,
                    new MessageHeader(
                            8,
                            2,
                            this.c));
            this.b.a(_message);
        }
    }

    /**
     * Calling-side receiver for one ConfigurePort call; it only accepts a header with ordinal 8
     * and flag value 2 before decoding the boolean reply.
     */
    static class SerialIoHandlerConfigurePortResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final SerialIoHandler.ConfigurePortResponse a;

        SerialIoHandlerConfigurePortResponseParamsForwardToCallback(
                SerialIoHandler.ConfigurePortResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        8,
                        2)) {
                        return false;
                }
                SerialIoHandlerConfigurePortResponseParams response = SerialIoHandlerConfigurePortResponseParams.a(messageWithHeader.e());
                a.a(response.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Wire form of the ConfigurePort reply: one boolean at offset 8 in a 16-byte struct, the same
     * layout as the other boolean replies.
     */
    static final class SerialIoHandlerConfigurePortResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public boolean a;

        private SerialIoHandlerConfigurePortResponseParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerConfigurePortResponseParams() {
            this(0);
        }

        public static SerialIoHandlerConfigurePortResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * A null decoder returns null. Otherwise the header is read against table b, the result is
         * created with the decoded version, and the paired decoder calls are closed in the finally
         * block.
         */
        public static SerialIoHandlerConfigurePortResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerConfigurePortResponseParams result = new SerialIoHandlerConfigurePortResponseParams(mainDataHeader.b);
                // Read when the decoded version value is at least 0; otherwise the boolean keeps
                // its default of false.
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.a(8, 0);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the header and then the boolean at the offset the decoder reads, 8.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8, 0);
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
            SerialIoHandlerConfigurePortResponseParams other = (SerialIoHandlerConfigurePortResponseParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
    }

    /**
     * Request body for ConfigurePort: one SerialConnectionOptions referenced from offset 8, with a
     * struct size of 16.
     */
    static final class SerialIoHandlerConfigurePortParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public SerialConnectionOptions a;

        private SerialIoHandlerConfigurePortParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerConfigurePortParams() {
            this(0);
        }

        public static SerialIoHandlerConfigurePortParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. The options are decoded by
         * SerialConnectionOptions.decode from the nested struct at offset 8, and any
         * DeserializationException leaves after the finally block runs.
         */
        public static SerialIoHandlerConfigurePortParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerConfigurePortParams result = new SerialIoHandlerConfigurePortParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.a = SerialConnectionOptions.decode(decoder0.a(8, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes header c, then the options at offset 8 with the boolean argument false, which
            // matches the decoder's read.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8, false);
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
            SerialIoHandlerConfigurePortParams other = (SerialIoHandlerConfigurePortParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
    }

    /**
     * Serving-side reply object for SetControlSignals. It encodes the boolean result under ordinal
     * 7 and flag value 2, tagged with the request id from the incoming header.
     */
    static class SerialIoHandlerSetControlSignalsResponseParamsProxyToResponder
            implements SerialIoHandler.SetControlSignalsResponse {
        private final Core a;
        private final MessageReceiver b;
        private final long c;

        SerialIoHandlerSetControlSignalsResponseParamsProxyToResponder(
                Core core, MessageReceiver receiver, long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }


        @Override
        public void a(Boolean success) {
            SerialIoHandlerSetControlSignalsResponseParams _response = new SerialIoHandlerSetControlSignalsResponseParams();
            _response.a = success;
            ServiceMessage _message = _response.a(this.a,
                    new MessageHeader(
                            7,
                            2,
                            this.c));
            this.b.a(_message);
        }
    }

    /**
     * Calling-side receiver for one SetControlSignals call; it checks for ordinal 7 with flag
     * value 2 and decodes the boolean reply for the callback.
     */
    static class SerialIoHandlerSetControlSignalsResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final SerialIoHandler.SetControlSignalsResponse a;

        SerialIoHandlerSetControlSignalsResponseParamsForwardToCallback(
                SerialIoHandler.SetControlSignalsResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        7,
                        2)) {
                        return false;
                }
                SerialIoHandlerSetControlSignalsResponseParams response = SerialIoHandlerSetControlSignalsResponseParams.a(messageWithHeader.e());
                a.a(response.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Wire form of the SetControlSignals reply: header followed by the boolean at offset 8, 16
     * bytes in total.
     */
    static final class SerialIoHandlerSetControlSignalsResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public boolean a;

        private SerialIoHandlerSetControlSignalsResponseParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerSetControlSignalsResponseParams() {
            this(0);
        }

        public static SerialIoHandlerSetControlSignalsResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Null decoder yields null. Decoding reads the header against table b, creates the result
         * at the decoded version and reads the boolean, with the paired decoder calls closed in
         * finally.
         */
        public static SerialIoHandlerSetControlSignalsResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerSetControlSignalsResponseParams result = new SerialIoHandlerSetControlSignalsResponseParams(mainDataHeader.b);
                // The field belongs to version 0 and is read when the decoded version is at least
                // 0.
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.a(8, 0);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Header first, then the boolean at offset 8, the offset the decoder reads from.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8, 0);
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
            SerialIoHandlerSetControlSignalsResponseParams other = (SerialIoHandlerSetControlSignalsResponseParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
    }

    /**
     * Request body for SetControlSignals: a nested SerialHostControlSignals referenced from offset
     * 8, giving 8 bytes of header plus an 8-byte slot, 16 in all.
     */
    static final class SerialIoHandlerSetControlSignalsParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public SerialHostControlSignals a;

        private SerialIoHandlerSetControlSignalsParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerSetControlSignalsParams() {
            this(0);
        }

        public static SerialIoHandlerSetControlSignalsParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. The nested signals struct is decoded by
         * SerialHostControlSignals.decode, and the finally block completes the paired decoder call
         * on both success and failure.
         */
        public static SerialIoHandlerSetControlSignalsParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerSetControlSignalsParams result = new SerialIoHandlerSetControlSignalsParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.a = SerialHostControlSignals.decode(decoder0.a(8, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the header and the signals at offset 8, passing false in the same position
            // the decoder does.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8, false);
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
            SerialIoHandlerSetControlSignalsParams other = (SerialIoHandlerSetControlSignalsParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
    }

    /**
     * Serving-side reply object for GetControlSignals. It encodes a SerialDeviceControlSignals
     * under ordinal 6 and flag value 2, together with the stored request id.
     */
    static class SerialIoHandlerGetControlSignalsResponseParamsProxyToResponder
            implements SerialIoHandler.GetControlSignalsResponse {
        private final Core a;
        private final MessageReceiver b;
        private final long c;

        SerialIoHandlerGetControlSignalsResponseParamsProxyToResponder(
                Core core, MessageReceiver receiver, long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }


        @Override
        public void a(SerialDeviceControlSignals signals) {
            SerialIoHandlerGetControlSignalsResponseParams _response = new SerialIoHandlerGetControlSignalsResponseParams();
            _response.a = signals;
            ServiceMessage _message = _response.a(this.a,
                    new MessageHeader(
                            6,
                            2,
                            this.c));
            this.b.a(_message);
        }
    }

    /**
     * Calling-side receiver for one GetControlSignals call; it accepts only ordinal 6 with flag
     * value 2 and passes the decoded device signals to the callback.
     */
    static class SerialIoHandlerGetControlSignalsResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final SerialIoHandler.GetControlSignalsResponse a;

        SerialIoHandlerGetControlSignalsResponseParamsForwardToCallback(
                SerialIoHandler.GetControlSignalsResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        6,
                        2)) {
                        return false;
                }
                SerialIoHandlerGetControlSignalsResponseParams response = SerialIoHandlerGetControlSignalsResponseParams.a(messageWithHeader.e());
                a.a(response.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Wire form of the GetControlSignals reply: one nested SerialDeviceControlSignals referenced
     * from offset 8, 16 bytes in all.
     */
    static final class SerialIoHandlerGetControlSignalsResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public SerialDeviceControlSignals a;

        private SerialIoHandlerGetControlSignalsResponseParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerGetControlSignalsResponseParams() {
            this(0);
        }

        public static SerialIoHandlerGetControlSignalsResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Null decoder gives null. The nested struct at offset 8 goes through
         * SerialDeviceControlSignals.decode, and decoding errors propagate after the finally block
         * runs.
         */
        public static SerialIoHandlerGetControlSignalsResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerGetControlSignalsResponseParams result = new SerialIoHandlerGetControlSignalsResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.a = SerialDeviceControlSignals.decode(decoder0.a(8, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes header d's counterpart c, then the device signals at offset 8 with the same
            // false argument the decoder uses.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8, false);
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
            SerialIoHandlerGetControlSignalsResponseParams other = (SerialIoHandlerGetControlSignalsResponseParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
    }

    /**
     * Request body for GetControlSignals: no arguments, just the 8-byte header.
     */
    static final class SerialIoHandlerGetControlSignalsParams extends Struct {

        private static final DataHeader[] a = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader b = a[0];

        private SerialIoHandlerGetControlSignalsParams(int version) {
            super(8, version);
        }

        public SerialIoHandlerGetControlSignalsParams() {
            this(0);
        }

        public static SerialIoHandlerGetControlSignalsParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Stub decodes this struct and discards it, but a DeserializationException thrown here
         * still stops the GetControlSignals call.
         */
        public static SerialIoHandlerGetControlSignalsParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(a);
                SerialIoHandlerGetControlSignalsParams result = new SerialIoHandlerGetControlSignalsParams(mainDataHeader.b);
                return result;
            } finally {
                decoder0.d();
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
     * Serving-side reply object for Flush, built by Stub per request. It encodes the boolean
     * result under ordinal 5 and flag value 2 with the request's id.
     */
    static class SerialIoHandlerFlushResponseParamsProxyToResponder
            implements SerialIoHandler.FlushResponse {
        private final Core a;
        private final MessageReceiver b;
        private final long c;

        SerialIoHandlerFlushResponseParamsProxyToResponder(
                Core core, MessageReceiver receiver, long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }


        @Override
        public void a(Boolean success) {
            SerialIoHandlerFlushResponseParams _response = new SerialIoHandlerFlushResponseParams();
            _response.a = success;
            ServiceMessage _message = _response.a(this.a,
                    new MessageHeader(
                            5,
                            2,
                            this.c));
            this.b.a(_message);
        }
    }

    /**
     * Calling-side receiver for one Flush call: header check for ordinal 5 with flag value 2, then
     * decode, then the callback.
     */
    static class SerialIoHandlerFlushResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final SerialIoHandler.FlushResponse a;

        SerialIoHandlerFlushResponseParamsForwardToCallback(
                SerialIoHandler.FlushResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        5,
                        2)) {
                        return false;
                }
                SerialIoHandlerFlushResponseParams response = SerialIoHandlerFlushResponseParams.a(messageWithHeader.e());
                a.a(response.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Wire form of the Flush reply: one boolean at offset 8 in a 16-byte struct.
     */
    static final class SerialIoHandlerFlushResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public boolean a;

        private SerialIoHandlerFlushResponseParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerFlushResponseParams() {
            this(0);
        }

        public static SerialIoHandlerFlushResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. The header is read against table b and the boolean at
         * offset 8, and the paired decoder call in finally runs on every path.
         */
        public static SerialIoHandlerFlushResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerFlushResponseParams result = new SerialIoHandlerFlushResponseParams(mainDataHeader.b);
                // Read when the decoded version value is at least 0, the version of this field.
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.a(8, 0);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the header and then the boolean at offset 8.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8, 0);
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
            SerialIoHandlerFlushResponseParams other = (SerialIoHandlerFlushResponseParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
    }

    /**
     * Request body for Flush: argument-free, 8 bytes of header only.
     */
    static final class SerialIoHandlerFlushParams extends Struct {

        private static final DataHeader[] a = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader b = a[0];

        private SerialIoHandlerFlushParams(int version) {
            super(8, version);
        }

        public SerialIoHandlerFlushParams() {
            this(0);
        }

        public static SerialIoHandlerFlushParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Decoded by Stub only for its header check; the result is discarded, but a thrown
         * DeserializationException prevents the Flush call.
         */
        public static SerialIoHandlerFlushParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(a);
                SerialIoHandlerFlushParams result = new SerialIoHandlerFlushParams(mainDataHeader.b);
                return result;
            } finally {
                decoder0.d();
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
     * Request body for CancelWrite, a one-way message with no reply class: one int at offset 8
     * inside a 16-byte struct, so 4 bytes follow the int unused within its 8-byte slot.
     */
    static final class SerialIoHandlerCancelWriteParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public int a;

        private SerialIoHandlerCancelWriteParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerCancelWriteParams() {
            this(0);
        }

        public static SerialIoHandlerCancelWriteParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. The int is read at offset 8, and the finally block
         * completes the paired decoder call even if a later step throws.
         */
        public static SerialIoHandlerCancelWriteParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerCancelWriteParams result = new SerialIoHandlerCancelWriteParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.e(8);
                    // The decoded int is passed to SerialSendError.b before the struct is
                    // returned, and the return value of that call is not used. An exception it
                    // throws leaves this method after the finally block runs.
                    SerialSendError.b(result.a);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes header c, then the int at offset 8, the same offset the decoder reads.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8);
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
            SerialIoHandlerCancelWriteParams other = (SerialIoHandlerCancelWriteParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.d(this.a);
            return result;
        }
    }

    /**
     * Request body for CancelRead, one-way like CancelWrite: one int at offset 8 in a 16-byte
     * struct.
     */
    static final class SerialIoHandlerCancelReadParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public int a;

        private SerialIoHandlerCancelReadParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerCancelReadParams() {
            this(0);
        }

        public static SerialIoHandlerCancelReadParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Null decoder gives null. The int at offset 8 is read and then passed to
         * SerialReceiveError.b, with the paired decoder calls closed in finally.
         */
        public static SerialIoHandlerCancelReadParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerCancelReadParams result = new SerialIoHandlerCancelReadParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.e(8);
                    // The result of SerialReceiveError.b is not kept; only the decoded int ends up
                    // in the struct.
                    SerialReceiveError.b(result.a);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the header and then the int at offset 8.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8);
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
            SerialIoHandlerCancelReadParams other = (SerialIoHandlerCancelReadParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.d(this.a);
            return result;
        }
    }

    /**
     * Serving-side reply object for Write. It encodes the byte count and the error code under
     * ordinal 2 and flag value 2, tagged with the request id from Stub.
     */
    static class SerialIoHandlerWriteResponseParamsProxyToResponder
            implements SerialIoHandler.WriteResponse {
        private final Core a;
        private final MessageReceiver b;
        private final long c;

        SerialIoHandlerWriteResponseParamsProxyToResponder(
                Core core, MessageReceiver receiver, long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }


        @Override
        public void a(Integer bytesWritten, Integer error) {
            SerialIoHandlerWriteResponseParams _response = new SerialIoHandlerWriteResponseParams();
            _response.a = bytesWritten;
            _response.b = error;
            ServiceMessage _message = _response.a(this.a,
                    new MessageHeader(
                            2,
                            2,
                            this.c));
            this.b.a(_message);
        }
    }

    /**
     * Calling-side receiver for one Write call; it accepts only ordinal 2 with flag value 2 and
     * passes both decoded ints, boxed, to the callback.
     */
    static class SerialIoHandlerWriteResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final SerialIoHandler.WriteResponse a;

        SerialIoHandlerWriteResponseParamsForwardToCallback(
                SerialIoHandler.WriteResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        2,
                        2)) {
                        return false;
                }
                SerialIoHandlerWriteResponseParams response = SerialIoHandlerWriteResponseParams.a(messageWithHeader.e());
                a.a(response.a, response.b);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Wire form of the Write reply: two ints at offsets 8 and 12 share one 8-byte slot, so the
     * size is 8 + 4 + 4 = 16.
     */
    static final class SerialIoHandlerWriteResponseParams extends Struct {

        private static final DataHeader[] c = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader d = c[0];
        public int a;
        public int b;

        private SerialIoHandlerWriteResponseParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerWriteResponseParams() {
            this(0);
        }

        public static SerialIoHandlerWriteResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * A null decoder returns null. Both ints are read from the single 16-byte layout, and the
         * finally block runs whether or not decoding succeeds.
         */
        public static SerialIoHandlerWriteResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(c);
                SerialIoHandlerWriteResponseParams result = new SerialIoHandlerWriteResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // The byte count at offset 8 is stored without any further call, so any int
                    // value, including a negative one, passes through.
                    result.a = decoder0.e(8);
                }
                if (mainDataHeader.b >= 0) {
                    // The error code at offset 12 is passed to SerialSendError.b; the byte count
                    // is not.
                    result.b = decoder0.e(12);
                    SerialSendError.b(result.b);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the header, then the byte count at 8 and the error at 12; these offsets must
            // match the decoder's reads for a reply to round-trip.
            Encoder encoder0 = encoder.a(d);
            encoder0.a(this.a, 8);
            encoder0.a(this.b, 12);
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
            SerialIoHandlerWriteResponseParams other = (SerialIoHandlerWriteResponseParams) object;
            if (this.a != other.a) {
                return false;
            }
            if (this.b != other.b) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.d(this.a);
            result = 31 * result + BindingsHelper.d(this.b);
            return result;
        }
    }

    /**
     * Request body for Write: a byte array referenced from offset 8, so 8 bytes of header plus one
     * 8-byte slot give a size of 16.
     */
    static final class SerialIoHandlerWriteParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public byte[] a;

        private SerialIoHandlerWriteParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerWriteParams() {
            this(0);
        }

        public static SerialIoHandlerWriteParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. The array is read at offset 8 with the same trailing
         * arguments, 0 and -1, that the encoder writes with, and the paired decoder call finishes
         * in finally.
         */
        public static SerialIoHandlerWriteParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerWriteParams result = new SerialIoHandlerWriteParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.b(8, 0, -1);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // The array is encoded with the arguments 8, 0 and -1, which must stay identical to
            // the decoder's, or write requests will not decode.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8, 0, -1);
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
            SerialIoHandlerWriteParams other = (SerialIoHandlerWriteParams) object;
            if (!Arrays.equals(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + Arrays.hashCode(this.a);
            return result;
        }
    }

    /**
     * Serving-side reply object for Read. It encodes the bytes read and an error code under
     * ordinal 1 and flag value 2, together with the request id taken from the incoming header.
     */
    static class SerialIoHandlerReadResponseParamsProxyToResponder
            implements SerialIoHandler.ReadResponse {
        private final Core a;
        private final MessageReceiver b;
        private final long c;

        SerialIoHandlerReadResponseParamsProxyToResponder(
                Core core, MessageReceiver receiver, long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }


        @Override
        public void a(byte[] data, Integer error) {
            SerialIoHandlerReadResponseParams _response = new SerialIoHandlerReadResponseParams();
            _response.a = data;
            _response.b = error;
            ServiceMessage _message = _response.a(this.a,
                    new MessageHeader(
                            1,
                            2,
                            this.c));
            this.b.a(_message);
        }
    }

    /**
     * Calling-side receiver for one Read call; it checks for ordinal 1 with flag value 2 and
     * delivers the decoded bytes and the boxed error code to the callback.
     */
    static class SerialIoHandlerReadResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final SerialIoHandler.ReadResponse a;

        SerialIoHandlerReadResponseParamsForwardToCallback(
                SerialIoHandler.ReadResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        1,
                        2)) {
                        return false;
                }
                SerialIoHandlerReadResponseParams response = SerialIoHandlerReadResponseParams.a(messageWithHeader.e());
                a.a(response.a, response.b);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Wire form of the Read reply: the array reference at offset 8 takes 8 bytes and the int at
     * offset 16 takes 4, and 8 + 8 + 4 = 20 is rounded up to the 24 declared here.
     */
    static final class SerialIoHandlerReadResponseParams extends Struct {

        private static final DataHeader[] c = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
        public byte[] a;
        public int b;

        private SerialIoHandlerReadResponseParams(int version) {
            super(24, version);
        }

        public SerialIoHandlerReadResponseParams() {
            this(0);
        }

        public static SerialIoHandlerReadResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Null decoder gives null. The array and the error code are read in field order, and the
         * finally block closes the paired decoder call on every path.
         */
        public static SerialIoHandlerReadResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(c);
                SerialIoHandlerReadResponseParams result = new SerialIoHandlerReadResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.b(8, 0, -1);
                }
                if (mainDataHeader.b >= 0) {
                    // The error code at offset 16 is passed to SerialReceiveError.b, whose result
                    // is not kept.
                    result.b = decoder0.e(16);
                    SerialReceiveError.b(result.b);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the header, then the array at offset 8 and the int at offset 16, matching the
            // decoder's offsets exactly.
            Encoder encoder0 = encoder.a(d);
            encoder0.a(this.a, 8, 0, -1);
            encoder0.a(this.b, 16);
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
            SerialIoHandlerReadResponseParams other = (SerialIoHandlerReadResponseParams) object;
            if (!Arrays.equals(this.a, other.a)) {
                return false;
            }
            if (this.b != other.b) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + Arrays.hashCode(this.a);
            result = 31 * result + BindingsHelper.d(this.b);
            return result;
        }
    }

    /**
     * Request body for Read: the requested byte count as an int at offset 8 in a 16-byte struct.
     */
    static final class SerialIoHandlerReadParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public int a;

        private SerialIoHandlerReadParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerReadParams() {
            this(0);
        }

        public static SerialIoHandlerReadParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Null decoder gives null. Otherwise the count is read with no range check, so zero or
         * negative counts reach the implementation unchanged; the finally block runs on every
         * path.
         */
        public static SerialIoHandlerReadParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerReadParams result = new SerialIoHandlerReadParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.e(8);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the header, then the count at offset 8.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8);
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
            SerialIoHandlerReadParams other = (SerialIoHandlerReadParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.d(this.a);
            return result;
        }
    }

    /**
     * Serving-side reply object for Open. It encodes the boolean result under ordinal 0 and flag
     * value 2 and echoes the id of the Open request.
     */
    static class SerialIoHandlerOpenResponseParamsProxyToResponder
            implements SerialIoHandler.OpenResponse {
        private final Core a;
        private final MessageReceiver b;
        private final long c;

        SerialIoHandlerOpenResponseParamsProxyToResponder(
                Core core, MessageReceiver receiver, long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }


        @Override
        public void a(Boolean success) {
            SerialIoHandlerOpenResponseParams _response = new SerialIoHandlerOpenResponseParams();
            _response.a = success;
            ServiceMessage _message = _response.a(this.a,
                    new MessageHeader(
                            0,
                            2,
                            this.c));
            this.b.a(_message);
        }
    }

    /**
     * Calling-side receiver for one Open call; it accepts only ordinal 0 with flag value 2 before
     * decoding the boolean result.
     */
    static class SerialIoHandlerOpenResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {
        private final SerialIoHandler.OpenResponse a;

        SerialIoHandlerOpenResponseParamsForwardToCallback(
                SerialIoHandler.OpenResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        0,
                        2)) {
                        return false;
                }
                SerialIoHandlerOpenResponseParams response = SerialIoHandlerOpenResponseParams.a(messageWithHeader.e());
                a.a(response.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Wire form of the Open reply: one boolean at offset 8 in a 16-byte struct.
     */
    static final class SerialIoHandlerOpenResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public boolean a;

        private SerialIoHandlerOpenResponseParams(int version) {
            super(16, version);
        }

        public SerialIoHandlerOpenResponseParams() {
            this(0);
        }

        public static SerialIoHandlerOpenResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Null decoder yields null. Otherwise the header and then the boolean are read, and the
         * paired decoder call completes in finally.
         */
        public static SerialIoHandlerOpenResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                SerialIoHandlerOpenResponseParams result = new SerialIoHandlerOpenResponseParams(mainDataHeader.b);
                // Read whenever the decoded version value is at least 0; otherwise the result
                // stays false.
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.a(8, 0);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Header, then the boolean at offset 8, mirroring the decoder.
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8, 0);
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
            SerialIoHandlerOpenResponseParams other = (SerialIoHandlerOpenResponseParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
    }

    /**
     * Request body for Open: the path string referenced at offset 8 and the options at offset 16,
     * each in an 8-byte slot, so 8 + 8 + 8 = 24.
     */
    static final class SerialIoHandlerOpenParams extends Struct {

        private static final DataHeader[] c = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
        public String a;
        public SerialConnectionOptions b;

        private SerialIoHandlerOpenParams(int version) {
            super(24, version);
        }

        public SerialIoHandlerOpenParams() {
            this(0);
        }

        public static SerialIoHandlerOpenParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. It reads the path first and then the options, each
         * guarded by version 0, and the finally block completes the paired decoder call even if
         * the options fail to decode.
         */
        public static SerialIoHandlerOpenParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(c);
                SerialIoHandlerOpenParams result = new SerialIoHandlerOpenParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // The path is read at offset 8 with the argument false, the same argument the
                    // encoder passes for it.
                    result.a = decoder0.k(8, false);
                }
                if (mainDataHeader.b >= 0) {
                    // The options at offset 16 are decoded by SerialConnectionOptions.decode from
                    // their nested struct.
                    result.b = SerialConnectionOptions.decode(decoder0.a(16, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the header, then the path at 8 and the options at 16; reordering these
            // offsets would break decoding on the other side.
            Encoder encoder0 = encoder.a(d);
            encoder0.a(this.a, 8, false);
            encoder0.a(this.b, 16, false);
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
            SerialIoHandlerOpenParams other = (SerialIoHandlerOpenParams) object;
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
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            result = 31 * result + BindingsHelper.a(this.b);
            return result;
        }
    }

    /**
     * Serving side of the interface. Each incoming message is routed by its header to one of two
     * dispatchers: the single-argument a handles one-way messages, and the two-argument a handles
     * requests that expect a reply. Every request body is decoded before the implementation is
     * called, so a body that fails to decode never reaches the implementation.
     */
    static final class Stub extends Interface.Stub<SerialIoHandler> {

        Stub(Core core, SerialIoHandler impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    default:
                        return false;
                    // The CancelRead body is decoded first, so a malformed body throws into the
                    // catch block and the implementation is never called with a partial value.
                    case 3:
                        SerialIoHandlerCancelReadParams data3 =
                                SerialIoHandlerCancelReadParams.a(messageWithHeader.e());
                        b().a(data3.a);
                        return true;
                    // CancelWrite goes to b() through its b method, not a, because both cancel
                    // calls take a single int and cannot be told apart by overloading.
                    case 4:
                        SerialIoHandlerCancelWriteParams data4 =
                                SerialIoHandlerCancelWriteParams.a(messageWithHeader.e());
                        b().b(data4.a);
                        return true;
                    // A one-way control message is handed to the shared helper together with the
                    // manager field a, which must already be initialized.
                    case -2:
                        return InterfaceControlMessagesHelper.a(SerialIoHandler_Internal.a, messageWithHeader);
                }

            } catch (DeserializationException e) {
                // A decoding failure is printed to standard error and reported as false instead of
                // being rethrown.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    default:
                        return false;
                    case -1:
                        // Control messages that expect a reply go to the helper together with a(),
                        // the manager field and the responder.
                        return InterfaceControlMessagesHelper.a(a(), SerialIoHandler_Internal.a, messageWithHeader, responder);
                    // header.e() becomes the responder's requestId, and a() supplies the Core that
                    // the responder uses when it encodes the reply.
                    case 0:
                        SerialIoHandlerOpenParams data0 =
                                SerialIoHandlerOpenParams.a(messageWithHeader.e());
                        b().a(data0.a, data0.b,
                                new SerialIoHandlerOpenResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    case 1:
                        // The decoded count goes to the implementation together with a Read
                        // responder that echoes the same request id.
                        SerialIoHandlerReadParams data1 =
                                SerialIoHandlerReadParams.a(messageWithHeader.e());
                        b().a(data1.a,
                                new SerialIoHandlerReadResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    case 2:
                        // The decoded byte array goes to the implementation along with a Write
                        // responder.
                        SerialIoHandlerWriteParams data2 =
                                SerialIoHandlerWriteParams.a(messageWithHeader.e());
                        b().a(data2.a,
                                new SerialIoHandlerWriteResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    // Flush has no arguments, so the decoded struct is discarded; decoding still
                    // runs so that a DeserializationException stops the call before the
                    // implementation sees it.
                    case 5:
                        SerialIoHandlerFlushParams.a(messageWithHeader.e());
                        // b().a is overloaded on the responder type, so the exact ProxyToResponder
                        // class built here selects which operation runs; the same holds for the
                        // other argument-free cases below.
                        b().a(
                                new SerialIoHandlerFlushResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    case 6:
                        SerialIoHandlerGetControlSignalsParams.a(messageWithHeader.e());
                        b().a(
                                new SerialIoHandlerGetControlSignalsResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    case 7:
                        // The decoded host signals go to the implementation with a
                        // SetControlSignals responder.
                        SerialIoHandlerSetControlSignalsParams data7 =
                                SerialIoHandlerSetControlSignalsParams.a(messageWithHeader.e());
                        b().a(data7.a,
                                new SerialIoHandlerSetControlSignalsResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    case 8:
                        // The decoded options go to the implementation with a ConfigurePort
                        // responder.
                        SerialIoHandlerConfigurePortParams data8 =
                                SerialIoHandlerConfigurePortParams.a(messageWithHeader.e());
                        b().a(data8.a,
                                new SerialIoHandlerConfigurePortResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    case 9:
                        // As with Flush, the empty body is decoded and discarded before the
                        // GetPortInfo responder is created.
                        SerialIoHandlerGetPortInfoParams.a(messageWithHeader.e());
                        b().a(
                                new SerialIoHandlerGetPortInfoResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    case 10:
                        // SetBreak and ClearBreak both decode an empty body first; only the type
                        // of the responder tells the two calls apart.
                        SerialIoHandlerSetBreakParams.a(messageWithHeader.e());
                        b().a(
                                new SerialIoHandlerSetBreakResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                    case 11:
                        SerialIoHandlerClearBreakParams.a(messageWithHeader.e());
                        b().a(
                                new SerialIoHandlerClearBreakResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
                }

            } catch (DeserializationException e) {
                // Same handling as the one-way path: the exception is printed and false is
                // returned.
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Calling side of the interface. Each method fills the Params struct for its ordinal, encodes
     * it using e().b() and a MessageHeader, and passes the message to e().a().a. The ten
     * reply-bearing methods pass a ForwardToCallback wrapping the caller's callback along with the
     * message, and the two cancel methods pass no callback. The five single-callback overloads
     * differ only by callback type, so a null literal argument does not compile without a cast.
     */
    static final class Proxy extends Interface.AbstractProxy implements SerialIoHandler.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * The path and options are stored by reference in the request struct and are encoded
         * within this call.
         */
        @Override
        public void a(String path, SerialConnectionOptions options,
                SerialIoHandler.OpenResponse callback) {
            SerialIoHandlerOpenParams _message = new SerialIoHandlerOpenParams();
            _message.a = path;
            _message.b = options;
            // Header (0, 1, 0L): ordinal 0, the flag value 1 that Stub's reply-bearing dispatcher
            // accepts, and a request id of 0L at construction.
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            0,
                            1,
                            0L)),
                    new SerialIoHandlerOpenResponseParamsForwardToCallback(callback));
        }

        /**
         * The count is sent as given, with no check; Stub passes it on unchanged as well.
         */
        @Override
        public void a(int bytesToRead, SerialIoHandler.ReadResponse callback) {
            SerialIoHandlerReadParams _message = new SerialIoHandlerReadParams();
            _message.a = bytesToRead;
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            1,
                            1,
                            0L)),
                    new SerialIoHandlerReadResponseParamsForwardToCallback(callback));
        }

        /**
         * The array is stored by reference and encoded with the same arguments the decoder
         * expects.
         */
        @Override
        public void a(byte[] data, SerialIoHandler.WriteResponse callback) {
            SerialIoHandlerWriteParams _message = new SerialIoHandlerWriteParams();
            _message.a = data;
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            2,
                            1,
                            0L)),
                    new SerialIoHandlerWriteResponseParamsForwardToCallback(callback));
        }

        /**
         * One-way: the header is built from the ordinal alone and no forwarder is passed, matching
         * Stub's one-way dispatcher, which handles only ordinals 3 and 4.
         */
        @Override
        public void a(int error) {
            SerialIoHandlerCancelReadParams _message = new SerialIoHandlerCancelReadParams();
            _message.a = error;
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            3)));
        }

        /**
         * Same one-way form as the CancelRead method, with ordinal 4 so that Stub routes it to the
         * implementation's b method.
         */
        @Override
        public void b(int error) {
            SerialIoHandlerCancelWriteParams _message = new SerialIoHandlerCancelWriteParams();
            _message.a = error;
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            4)));
        }

        /**
         * Flush has no arguments, but the empty struct is still encoded so that Stub can decode
         * its header.
         */
        @Override
        public void a(SerialIoHandler.FlushResponse callback) {
            SerialIoHandlerFlushParams _message = new SerialIoHandlerFlushParams();
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            5,
                            1,
                            0L)),
                    new SerialIoHandlerFlushResponseParamsForwardToCallback(callback));
        }

        /**
         * Sent under ordinal 6; the forwarder accepts only a reply carrying that same ordinal.
         */
        @Override
        public void a(SerialIoHandler.GetControlSignalsResponse callback) {
            SerialIoHandlerGetControlSignalsParams _message = new SerialIoHandlerGetControlSignalsParams();
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            6,
                            1,
                            0L)),
                    new SerialIoHandlerGetControlSignalsResponseParamsForwardToCallback(callback));
        }

        /**
         * The host signals are stored in the request struct and encoded at offset 8.
         */
        @Override
        public void a(SerialHostControlSignals signals,
                SerialIoHandler.SetControlSignalsResponse callback) {
            SerialIoHandlerSetControlSignalsParams _message = new SerialIoHandlerSetControlSignalsParams();
            _message.a = signals;
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            7,
                            1,
                            0L)),
                    new SerialIoHandlerSetControlSignalsResponseParamsForwardToCallback(callback));
        }

        /**
         * The options go into the ConfigurePort struct and are sent under ordinal 8.
         */
        @Override
        public void a(SerialConnectionOptions options,
                SerialIoHandler.ConfigurePortResponse callback) {
            SerialIoHandlerConfigurePortParams _message = new SerialIoHandlerConfigurePortParams();
            _message.a = options;
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            8,
                            1,
                            0L)),
                    new SerialIoHandlerConfigurePortResponseParamsForwardToCallback(callback));
        }

        /**
         * Empty request under ordinal 9; the reply carries the port info back to the callback.
         */
        @Override
        public void a(SerialIoHandler.GetPortInfoResponse callback) {
            SerialIoHandlerGetPortInfoParams _message = new SerialIoHandlerGetPortInfoParams();
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            9,
                            1,
                            0L)),
                    new SerialIoHandlerGetPortInfoResponseParamsForwardToCallback(callback));
        }

        /**
         * Empty request under ordinal 10; SetBreak and ClearBreak differ on the wire only by
         * ordinal.
         */
        @Override
        public void a(SerialIoHandler.SetBreakResponse callback) {
            SerialIoHandlerSetBreakParams _message = new SerialIoHandlerSetBreakParams();
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            10,
                            1,
                            0L)),
                    new SerialIoHandlerSetBreakResponseParamsForwardToCallback(callback));
        }

        /**
         * Empty request under ordinal 11, the highest ordinal that Stub dispatches.
         */
        @Override
        public void a(SerialIoHandler.ClearBreakResponse callback) {
            SerialIoHandlerClearBreakParams _message = new SerialIoHandlerClearBreakParams();
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            11,
                            1,
                            0L)),
                    new SerialIoHandlerClearBreakResponseParamsForwardToCallback(callback));
        }
    }
}
