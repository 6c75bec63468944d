/*
 * Connects one message interface to the mojo bindings. A manager object builds proxies, stubs and
 * arrays. The proxy turns each call into a serialized params struct, and the stub decodes incoming
 * messages and dispatches them by ordinal. Ordinal 0 carries one boolean and is sent without a
 * reply receiver, while ordinal 1 carries no fields and is answered with a Geoposition. Replies
 * come back through a forwarding receiver that decodes the response struct and calls the caller's
 * callback, and the serving side answers through a responder object that keeps the request id. The
 * three params structs fix the wire layout both sides must agree on.
 */
package org.chromium.device.mojom;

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

class Geolocation_Internal {
    /**
     * Shared descriptor. The stub passes it to InterfaceControlMessagesHelper for ordinals -1 and
     * -2, so the name string and version 0 returned below are what those helpers receive through
     * it.
     */
    public static final Interface.Manager<Geolocation, Geolocation.Proxy> a = new Interface.Manager() {
        public String a() {
            return "device::mojom::Geolocation";
        }

        public int b() {
            return 0;
        }

        // Untyped entry points of the manager, forwarding to the typed factories below.
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return a(core, messageReceiver);
        }

        public Interface.Stub a(Core core, Interface impl) {
            return a(core, (Geolocation) impl);
        }

        public Interface[] b(int size) {
            return a(size);
        }

        // Typed factories. Each proxy or stub is a new object, and the array factory only
        // allocates, so every slot starts as null.
        public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub a(Core core, Geolocation impl) {
            return new Stub(core, impl);
        }

        public Geolocation[] a(int size) {
            return new Geolocation[size];
        }
    };

    static final class Proxy extends org.chromium.mojo.bindings.Interface.AbstractProxy implements Geolocation.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * One-way call. The boolean is copied into a params struct and sent with a header built
         * from ordinal 0 alone, and no reply receiver is passed along with it.
         */
        public void a(boolean highAccuracy) {
            GeolocationSetHighAccuracyParams _message = new GeolocationSetHighAccuracyParams();
            _message.a = highAccuracy;
            e().a().a(_message.a(e().b(), new MessageHeader(0)));
        }

        /**
         * The header (1, 1, 0) marks ordinal 1 as expecting a response. The forwarding receiver
         * created here decodes the reply later, so the callback runs only when a matching response
         * message arrives.
         */
        public void a(QueryNextPositionResponse callback) {
            GeolocationQueryNextPositionParams _message = new GeolocationQueryNextPositionParams();
            e().a().a(_message.a(e().b(), new MessageHeader(1, 1, 0)), new GeolocationQueryNextPositionResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Keeps the caller's callback between sending ordinal 1 and receiving its reply.
     */
    static class GeolocationQueryNextPositionResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final Geolocation.QueryNextPositionResponse a;

        GeolocationQueryNextPositionResponseParamsForwardToCallback(Geolocation.QueryNextPositionResponse callback) {
            this.a = callback;
        }

        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // A message whose header fails the check against ordinal 1 and flag 2 is rejected
                // with false, and the callback is not called. These are the values the responder
                // writes.
                if (!messageWithHeader.d().a(1, 2)) {
                    return false;
                }
                GeolocationQueryNextPositionResponseParams response = GeolocationQueryNextPositionResponseParams.a(messageWithHeader.e());
                this.a.a(response.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Stands in for the callback on the serving side. The stub creates one per request, capturing
     * the core, the reply receiver and the request id from the incoming header.
     */
    static class GeolocationQueryNextPositionResponseParamsProxyToResponder implements Geolocation.QueryNextPositionResponse {
        private final Core a;
        private final MessageReceiver b;
        private final long c;

        GeolocationQueryNextPositionResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.a = core;
            this.b = messageReceiver;
            this.c = requestId;
        }

        public void a(Geoposition position) {
            GeolocationQueryNextPositionResponseParams _response = new GeolocationQueryNextPositionResponseParams();
            _response.a = position;
            // The header (1, 2, id) mirrors the request: same ordinal, response flag, and the
            // saved id, so the calling side can match this reply to its pending call.
            this.b.a(_response.a(this.a, new MessageHeader(1, 2, this.c)));
        }
    }

    /**
     * Dispatches incoming messages through two entry points, one for messages with no responder
     * and one for messages that carry a responder.
     */
    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<Geolocation> {
        Stub(Core core, Geolocation impl) {
            super(core, impl);
        }

        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Only messages that pass the header check with flag 0 are handled here, and
                // anything else returns false before the ordinal is read.
                if (!header.b(0)) {
                    return false;
                }
                switch (header.b()) {
                    // Negative ordinals are interface control messages. Ordinal -2 gets no
                    // responder and goes to the shared helper along with the manager.
                    case -2:
                        return InterfaceControlMessagesHelper.a(Geolocation_Internal.a, messageWithHeader);
                    case 0:
                        // Decodes the body into the params struct and forwards only its boolean. A
                        // decode failure lands in the catch below.
                        b().a(GeolocationSetHighAccuracyParams.a(messageWithHeader.e()).a);
                        return true;
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode errors are printed to standard error, and the message is reported as
                // unhandled instead of letting the exception propagate.
                System.err.println(e.toString());
                return false;
            }
        }

        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Requires the header check to pass with flag 1, the flag value the proxy sets for
                // ordinal 1.
                if (!header.b(1)) {
                    return false;
                }
                switch (header.b()) {
                    case -1:
                        // Control ordinal -1 goes to the helper together with the responder.
                        return InterfaceControlMessagesHelper.a(a(), Geolocation_Internal.a, messageWithHeader, responder);
                    case 1:
                        // The empty params struct is decoded only to validate the body, and its
                        // result is discarded. A bad body still throws and is rejected.
                        GeolocationQueryNextPositionParams.a(messageWithHeader.e());
                        // The wrapper carries this header's request id, so the reply can be sent
                        // after this method has already returned true.
                        b().a(new GeolocationQueryNextPositionResponseParamsProxyToResponder(a(), responder, header.e()));
                        return true;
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
     * Wire form of ordinal 0: an 8-byte header plus one boolean at offset 8, bit 0, padded to 16
     * bytes.
     */
    static final class GeolocationSetHighAccuracyParams extends Struct {
        private static final DataHeader[] b = {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public boolean a;

        private GeolocationSetHighAccuracyParams(int version) {
            super(16, version);
        }

        public GeolocationSetHighAccuracyParams() {
            this(0);
        }

        /**
         * Returns null for a null decoder. Otherwise it checks the header against the
         * known-versions table and fills the field.
         */
        public static GeolocationSetHighAccuracyParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // The c() and d() calls are paired through finally, so d() runs even when reading the
            // header or the field throws.
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                GeolocationSetHighAccuracyParams result = new GeolocationSetHighAccuracyParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    result.a = decoder0.a(8, 0);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        public static GeolocationSetHighAccuracyParams a(Message message) {
            return a(new Decoder(message));
        }

        protected final void a(Encoder encoder0) {
            // Writes the header and then the boolean at the same offset and bit the decoder reads,
            // which keeps encoding and decoding symmetric.
            encoder0.a(c).a(this.a, 8, 0);
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            return this.a == ((GeolocationSetHighAccuracyParams) object).a;
        }

        /**
         * For a class hash h and a field hash f the result is (h + 31) * 31 + f. For example, h =
         * 1 gives 992 + f.
         */
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a);
        }
    }

    /**
     * Wire form of ordinal 1: a header only, 8 bytes, with no fields.
     */
    static final class GeolocationQueryNextPositionParams extends Struct {
        private static final DataHeader[] a = {new DataHeader(8, 0)};
        private static final DataHeader b = a[0];

        private GeolocationQueryNextPositionParams(int version) {
            super(8, version);
        }

        public GeolocationQueryNextPositionParams() {
            this(0);
        }

        /**
         * Only the header is read, and its version becomes the struct's version.
         */
        public static GeolocationQueryNextPositionParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                return new GeolocationQueryNextPositionParams(decoder0.a(a).b);
            } finally {
                decoder0.d();
            }
        }

        public static GeolocationQueryNextPositionParams a(Message message) {
            return a(new Decoder(message));
        }

        protected final void a(Encoder encoder0) {
            encoder0.a(b);
        }

        /**
         * With no fields, any two instances of this class are equal, and the hashCode below is the
         * same constant for all of them.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            return getClass() == object.getClass();
        }

        public int hashCode() {
            return getClass().hashCode() + 31;
        }
    }

    /**
     * Wire form of the ordinal 1 reply: a header plus a reference at offset 8 to a nested
     * Geoposition, 16 bytes in total.
     */
    static final class GeolocationQueryNextPositionResponseParams extends Struct {
        private static final DataHeader[] b = {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public Geoposition a;

        private GeolocationQueryNextPositionResponseParams(int version) {
            super(16, version);
        }

        public GeolocationQueryNextPositionResponseParams() {
            this(0);
        }

        public static GeolocationQueryNextPositionResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                GeolocationQueryNextPositionResponseParams result = new GeolocationQueryNextPositionResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // Geoposition.a returns null when handed a null decoder, so the nested value
                    // comes only from the decoder returned for offset 8.
                    result.a = Geoposition.a(decoder0.a(8, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        public static GeolocationQueryNextPositionResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        protected final void a(Encoder encoder0) {
            // Offset 8 and the false argument match the decode call above.
            encoder0.a(c).a(this.a, 8, false);
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            return BindingsHelper.a(this.a, ((GeolocationQueryNextPositionResponseParams) object).a);
        }

        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a);
        }
    }
}
