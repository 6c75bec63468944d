/*
 * Carries one request-and-reply call, isHighAccuracyLocationBeingCaptured, as Mojo messages, and
 * MANAGER builds a Proxy for callers and a Stub around an implementation. On the calling side,
 * Proxy encodes an empty params struct with header values 0 and 1 and passes a ForwardToCallback
 * receiver along with it; that receiver later decodes the response struct and hands its flag to
 * the caller's callback. On the serving side, Stub accepts call type 0 only on its responder path,
 * decodes the params and gives the implementation a ProxyToResponder, which encodes the reply flag
 * with header values 0 and 2 and the incoming request id. The 0 and 2 written by the responder are
 * the values the forwarding receiver tests before decoding, so both sides must change together.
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

class GeolocationConfig_Internal {

    /**
     * Factory for both ends of this interface; both Stub paths also hand this same instance to
     * InterfaceControlMessagesHelper, so it serves construction and control-message handling
     * alike.
     */
    public static final Interface.Manager<GeolocationConfig, GeolocationConfig.Proxy> MANAGER = new Interface.Manager() {

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub a(Core core, Interface impl) {
            // The cast is unchecked at compile time, so an impl of another interface type throws
            // ClassCastException here rather than later at dispatch.
            return new Stub(core, (GeolocationConfig) impl);
        }

        @Override
        public GeolocationConfig[] b(int size) {
            return new GeolocationConfig[size];
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            return "device::mojom::GeolocationConfig";
        }
    };

    /**
     * Request body for the call; it has no fields, so it is only the 8-byte struct header and
     * every instance encodes the same way.
     */
    static final class GeolocationConfigIsHighAccuracyLocationBeingCapturedParams extends
            Struct {

        private static final int STRUCT_SIZE = 8;
        /**
         * Only version 0 is listed, and the incoming header is read against this array before
         * anything else is built.
         */
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        /**
         * Private so that only deserialize builds instances with a version read from a message;
         * the public constructor fixes version 0.
         */
        private GeolocationConfigIsHighAccuracyLocationBeingCapturedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public GeolocationConfigIsHighAccuracyLocationBeingCapturedParams() {
            this(0);
        }

        public static GeolocationConfigIsHighAccuracyLocationBeingCapturedParams deserialize(
                Message message) {
            return deserialize(new Decoder(message));
        }

        public static GeolocationConfigIsHighAccuracyLocationBeingCapturedParams deserialize(
                Decoder decoder) {
            // A null decoder yields null rather than an exception; the Message overload always
            // wraps a new Decoder, so this branch matters only for direct Decoder callers.
            if (decoder == null) {
                return null;
            }
            // The matching call sits in finally, so it runs even when the header read throws
            // DeserializationException.
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);

                // Nothing follows the header, so its version is all the result keeps.
                GeolocationConfigIsHighAccuracyLocationBeingCapturedParams result =
                        new GeolocationConfigIsHighAccuracyLocationBeingCapturedParams(
                                mainDataHeader.b);

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            encoder0.a(DEFAULT_STRUCT_INFO);
        }

        /**
         * With no fields, any two instances are equal; the getClass test rejects every other type.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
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
            // Depends only on the class, so it agrees with equals: every instance hashes to 31 +
            // getClass().hashCode().
            int result = 1;

            result = 31 * result + getClass().hashCode();

            return result;
        }
    }

    /**
     * Reply body carrying one boolean; STRUCT_SIZE 16 is the 8 of the empty request plus 8 for the
     * field placed at 8.
     */
    static final class GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParams() {
            this(0);
        }

        public static GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParams deserialize(
                Message message) {
            return deserialize(new Decoder(message));
        }

        public static GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParams deserialize(
                Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);

                GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParams result =
                        new GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParams(
                                mainDataHeader.b);

                // mainDataHeader.b is the version also passed to the constructor; the flag exists
                // from version 0, so this read runs for every non-negative version.
                if (mainDataHeader.b >= 0) {
                    // The 8, 0 pair must stay identical to the pair passed when encoding below, or
                    // a round trip will not return the value written.
                    result.locationBeingCaptured = decoder.a(8, 0);
                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            // Writes the header first and then puts the flag through the encoder that call
            // returns, mirroring the order in deserialize.
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder1.a(locationBeingCaptured, 8, 0);
        }

        /**
         * A field default of false means a reply built without setting it reports false.
         */
        public boolean locationBeingCaptured;

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object == null) {
                return false;
            }

            if (getClass() != object.getClass()) {
                return false;
            }

            GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParams other = (GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParams) object;

            // Equality rests only on the flag, because the class check above already excludes
            // other types.
            if (locationBeingCaptured != other.locationBeingCaptured) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + getClass().hashCode();

            // Folds the flag into the class-based seed, giving 31 * (31 + class hash) plus the
            // helper's value for the flag, so equal flags give equal hashes as equals requires.
            result = 31 * result + BindingsHelper.a(locationBeingCaptured);

            return result;
        }
    }

    /**
     * Caller-side receiver for the reply, passed by Proxy together with the outgoing request and
     * holding the caller's callback.
     */
    static class GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParamsForwardToCallback
            extends
                SideEffectFreeCloseable
            implements
                MessageReceiver {
        private final GeolocationConfig.IsHighAccuracyLocationBeingCapturedResponse mCallback;

        GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParamsForwardToCallback(
                GeolocationConfig.IsHighAccuracyLocationBeingCapturedResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Rejects any message whose header does not pass the check with 0 and 2, the
                // values ProxyToResponder writes; returning false leaves the callback uncalled.
                if (!messageWithHeader.d().a(0, 2))
                    return false;
                GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParams response =
                        GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParams.deserialize(messageWithHeader.e());
                // Reached only after a successful decode; a DeserializationException skips the
                // callback and reports false instead.
                mCallback.a(response.locationBeingCaptured);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Server-side callback handed to the implementation; it keeps the Core, the responder and the
     * request id of one incoming call so the reply can be built and sent back.
     */
    static class GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParamsProxyToResponder
            implements
                GeolocationConfig.IsHighAccuracyLocationBeingCapturedResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParamsProxyToResponder(
                Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * Takes a boxed Boolean but stores it into a primitive field, so a null argument throws
         * NullPointerException during unboxing before anything is sent.
         */
        @Override
        public void a(Boolean locationBeingCaptured) {
            GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParams _response =
                    new GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParams();
            _response.locationBeingCaptured = locationBeingCaptured;
            // The header carries the request id taken from the incoming call's header, and its 0
            // and 2 are the values ForwardToCallback checks.
            ServiceMessage _message =
                    _response.a(mCore, new MessageHeader(
                            0,
                            2,
                            mRequestId));
            mMessageReceiver.a(_message);
        }

    }

    static final class Proxy extends Interface.AbstractProxy
            implements
                GeolocationConfig.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void isHighAccuracyLocationBeingCaptured(GeolocationConfig.IsHighAccuracyLocationBeingCapturedResponse callback) {
            // The request has no fields, so a fresh empty struct is encoded on each call.
            GeolocationConfigIsHighAccuracyLocationBeingCapturedParams _message =
                    new GeolocationConfigIsHighAccuracyLocationBeingCapturedParams();

            // Sends the encoded struct with header values 0, 1 and request id 0L and passes a
            // ForwardToCallback along, so the callback runs only when a reply reaches that
            // receiver.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(0, 1, 0L)),
                    new GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParamsForwardToCallback(
                            callback));
        }
    }

    static final class Stub extends Interface.Stub<GeolocationConfig> {

        Stub(Core core, GeolocationConfig impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Type 0, the one regular call, expects a reply and so is handled only in the
                // responder overload; here it falls to default and returns false.
                if (!header.b(0)) {
                    return false;
                }
                int type = header.b();
                switch(type) {
                    // Interface control message.
                    case -2:
                        return InterfaceControlMessagesHelper.a(
                                MANAGER,
                                messageWithHeader);

                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode failures are printed to standard error and reported as false rather than
                // propagated.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Same shape as the check in the overload above but with 1, the middle value in
                // the header Proxy builds for its request.
                if (!header.b(1)) {
                    return false;
                }
                int type = header.b();
                switch(type) {
                    case 0:
                        {
                            // The decoded params are discarded; decoding still runs so that a
                            // malformed body throws and the method returns false before the
                            // implementation is called.
                            GeolocationConfigIsHighAccuracyLocationBeingCapturedParams
                                    .deserialize(messageWithHeader.e());

                            // a() supplies the Core and header.e() the request id for the
                            // responder; the method returns true as soon as the call is handed
                            // over, whether or not a reply has been sent yet.
                            b().isHighAccuracyLocationBeingCaptured(
                                    new GeolocationConfigIsHighAccuracyLocationBeingCapturedResponseParamsProxyToResponder(
                                            a(),
                                            responder,
                                            header.e()));

                            return true;
                        }
                    // Interface control message.
                    case -1:
                        return InterfaceControlMessagesHelper.a(a(),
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
}
