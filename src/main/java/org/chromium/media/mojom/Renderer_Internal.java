/*
 * Carries a media renderer interface over message pipes in both directions. A proxy turns each
 * call into a parameter struct, encodes it with a message header whose ordinal names the call, and
 * a stub decodes incoming messages by that ordinal back into calls on an implementation. Calls 0,
 * 1, 5 and 6 take a callback: the proxy builds their header with flags 1, and the stub's
 * two-argument handler dispatches them. Calls 2, 3 and 4 are one-way and go through the
 * one-argument handler. For replies, the stub hands the implementation a responder that keeps the
 * incoming request id and sends back a response struct under the same ordinal with flags 2. On the
 * caller side, a forwarder accepts only that ordinal and flag pair, decodes the body and invokes
 * the caller's callback.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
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
import org.chromium.mojo.common.mojom.TimeDelta;
import org.chromium.mojo.common.mojom.UnguessableToken;
import org.chromium.mojo.system.Core;
import org.chromium.url.mojom.Url;

/**
 * Holds the manager plus every proxy, stub, parameter and response type for the interface. The
 * ordinal numbers are repeated by hand across the proxy, the stub switches, the forwarders and the
 * responders, so a change to one call's ordinal has to be made in all four places.
 */
class Renderer_Internal {


    /**
     * One shared, stateless factory instance. Both stub handlers pass this same field to
     * InterfaceControlMessagesHelper, so control messages with ordinals -1 and -2 are handled
     * against this manager rather than against the implementation.
     */
    public static final Interface.Manager<Renderer, Renderer.Proxy> a = new Interface.Manager<Renderer, Renderer.Proxy>() {

        // Wraps the implementation in a new Stub on every call; nothing is cached, so two calls
        // with the same impl yield two independent stubs.
        @Override
        public  Stub a(Core core, Renderer impl) {

                return new Stub(core, impl);
        }
        // Creates a new Proxy that writes every call into the given receiver; the proxy keeps no
        // other state of its own.
        @Override
        public  Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {

                return new Proxy(core, messageReceiver);
        }

        // Allocates an array of the requested length whose elements all start as null; a negative
        // size throws NegativeArraySizeException, as with any Java array creation.
        @Override
        public  Renderer[] b(int size) {

                return new Renderer[size];
        }

        @Override
        public int b() {

                return 0;
        }

        // Returns the fixed interface name string; it is the same for every stub and proxy made by
        // this manager.
        @Override
        public String a() {

                return "media::mojom::Renderer";
        }
    };




    /**
     * Client side of the interface. Each method builds a fresh params struct, copies its arguments
     * into the struct's fields and encodes it under a header. Methods with a callback also pass a
     * forwarder that routes the matching reply to that callback.
     */
    static final class Proxy extends Interface.AbstractProxy implements Renderer.Proxy {



        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        /**
         * Initialize is ordinal 0. Its four arguments fill fields a to d, which encode at offsets
         * 8, 16, 24 and 32. That 0 must agree with case 0 in the stub's responder handler and with
         * the 0 checked by RendererInitializeResponseParamsForwardToCallback; otherwise the
         * request is refused or its reply never reaches the callback.
         */
        @Override
        public void a(AssociatedInterfaceNotSupported associatedInterface, DemuxerStream[] streams, Url mediaUrl, Url siteForCookies, Renderer.InitializeResponse callback) {

            RendererInitializeParams _message = new RendererInitializeParams();

                _message.a = associatedInterface;
                _message.b = streams;
                _message.c = mediaUrl;
                _message.d = siteForCookies;
            // Uses the three-argument MessageHeader form (ordinal 0, flags 1, request id 0L), as
            // every call with a callback does. The one-way calls below pass only the ordinal
            // instead.
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            0,
                            1, 0L)),
                    new RendererInitializeResponseParamsForwardToCallback(callback));
        }


        /**
         * Flush is ordinal 1. RendererFlushParams has no fields, so the encoded body is just its
         * 8-byte header; only the callback forwarder carries any per-call data.
         */
        @Override
        public void a(Renderer.FlushResponse callback) {

            RendererFlushParams _message = new RendererFlushParams();

            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            1,
                            1, 0L)),
                    new RendererFlushResponseParamsForwardToCallback(callback));
        }


        /**
         * StartPlayingFrom is ordinal 2 and one-way: no forwarder is created, so nothing on this
         * side listens for a reply. The TimeDelta is encoded in the slot at offset 8.
         */
        @Override
        public void a(TimeDelta timeTicks) {

            RendererStartPlayingFromParams _message = new RendererStartPlayingFromParams();

                _message.a = timeTicks;
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            2)));
        }


        /**
         * SetPlaybackRate is ordinal 3. Java overload resolution matters here. A plain int
         * argument such as a(1) picks a(float), the volume call, because float is more specific
         * than double. A rate must therefore be passed as a double, for example 1.0.
         */
        @Override
        public void a(double playbackRate) {

            RendererSetPlaybackRateParams _message = new RendererSetPlaybackRateParams();

                _message.a = playbackRate;
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            3)));
        }


        /**
         * SetVolume is ordinal 4; the float is written at offset 8 of a 16-byte struct.
         */
        @Override
        public void a(float volume) {

            RendererSetVolumeParams _message = new RendererSetVolumeParams();

                _message.a = volume;
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            4)));
        }


        /**
         * SetCdm is ordinal 5. The int id is written at offset 8, and the reply is routed through
         * RendererSetCdmResponseParamsForwardToCallback, which checks for the same 5.
         */
        @Override
        public void a(int cdmId, Renderer.SetCdmResponse callback) {

            RendererSetCdmParams _message = new RendererSetCdmParams();

                _message.a = cdmId;
            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            5,
                            1, 0L)),
                    new RendererSetCdmResponseParamsForwardToCallback(callback));
        }


        /**
         * InitiateScopedSurfaceRequest is ordinal 6. It sends an empty 8-byte params struct; the
         * reply carries an UnguessableToken that the forwarder hands to the callback.
         */
        @Override
        public void a(Renderer.InitiateScopedSurfaceRequestResponse callback) {

            RendererInitiateScopedSurfaceRequestParams _message = new RendererInitiateScopedSurfaceRequestParams();

            e().a().a(
                    _message.a(e().b(), new MessageHeader(
                            6,
                            1, 0L)),
                    new RendererInitiateScopedSurfaceRequestResponseParamsForwardToCallback(callback));
        }

    }

    /**
     * Server side of the interface. It has two entry points: one for one-way messages and one for
     * messages that carry a receiver for a reply. Each entry point reads the header, rejects it if
     * the guard fails, and then switches on the ordinal.
     */
    static final class Stub extends Interface.Stub<Renderer> {

        Stub(Core core, Renderer impl) {
            super(core, impl);
        }

        /**
         * Handles messages without a responder. It returns true only when the ordinal is -2, 2, 3
         * or 4 and the body decodes. Any other ordinal falls to default and returns false,
         * including the callback ordinals 0, 1, 5 and 6.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // This guard runs before any decoding, so a rejected header never reaches the
                // implementation.
                if (!header.b(0)) {
                    return false;
                }
                switch (header.b()) {
                    // Interface control message.
                    case -2:
                        return InterfaceControlMessagesHelper.a(
                                Renderer_Internal.a,
                                messageWithHeader);
                    case 2: {


                        // If decoding throws DeserializationException, control jumps to the catch
                        // below and the implementation is not called for this message.
                        RendererStartPlayingFromParams data =
                                RendererStartPlayingFromParams.a(messageWithHeader.e());
                        b().a(
                                data.a);
                        return true;
                    }
                    case 3: {


                        // The static type of data.a (double) selects the implementation's
                        // a(double) overload. If this field became a float, the same line would
                        // silently call the volume overload instead.
                        RendererSetPlaybackRateParams data =
                                RendererSetPlaybackRateParams.a(messageWithHeader.e());
                        b().a(
                                data.a);
                        return true;
                    }
                    case 4: {


                        // Here data.a is a float, so the implementation's a(float) overload is
                        // chosen; this keeps ordinal 4 apart from ordinal 3, even though both
                        // calls are spelled b().a(data.a).
                        RendererSetVolumeParams data =
                                RendererSetVolumeParams.a(messageWithHeader.e());
                        b().a(
                                data.a);
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles messages that carry a receiver for the reply. The ordinals 0, 1, 5 and 6 each
         * build a responder around that receiver and the value header.e() returns, which is stored
         * as the responder's requestId. The one-way ordinals 2 to 4 fall to default here and
         * return false.
         */
        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                switch (header.b()) {
                    // Interface control message expecting a response.
                    case -1:
                        return InterfaceControlMessagesHelper.a(
                                a(),
                                Renderer_Internal.a, messageWithHeader, receiver);
                    case 0: {


                        // The decoded fields are passed to the implementation in the order a, b,
                        // c, d, matching the proxy's argument order. The responder is created
                        // before the call, so the implementation may answer at any time while
                        // holding it.
                        RendererInitializeParams data =
                                RendererInitializeParams.a(messageWithHeader.e());
                        b().a(
                                data.a,
                                data.b,
                                data.c,
                                data.d,
                                new RendererInitializeResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    }
                    case 1: {


                        // Decoded only to validate the payload.
                        RendererFlushParams.a(messageWithHeader.e());
                        b().a(
                                new RendererFlushResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    }
                    case 5: {


                        // Only the decoded int reaches the implementation; the responder it
                        // receives sends a boolean back under ordinal 5.
                        RendererSetCdmParams data =
                                RendererSetCdmParams.a(messageWithHeader.e());
                        b().a(
                                data.a,
                                new RendererSetCdmResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
                    }
                    case 6: {


                        // Decoded only to validate the payload.
                        RendererInitiateScopedSurfaceRequestParams.a(messageWithHeader.e());
                        b().a(
                                new RendererInitiateScopedSurfaceRequestResponseParamsProxyToResponder(a(), receiver, header.e()));
                        return true;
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

    /**
     * Parameters of the Initialize call. The size is 40 bytes. The empty RendererFlushParams shows
     * that 8 bytes is the header alone, so the four fields take one 8-byte slot each at offsets 8,
     * 16, 24 and 32: 8 + 4 × 8 = 40.
     */
    static final class RendererInitializeParams extends Struct {

        /**
         * Only one version, version 0, is listed; DEFAULT_STRUCT_INFO is that same entry and is
         * what encoding writes.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(40,0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public org.chromium.mojo.bindings.AssociatedInterfaceNotSupported a;
        public org.chromium.media.mojom.DemuxerStream[] b;
        public org.chromium.url.mojom.Url c;
        public org.chromium.url.mojom.Url d;


        /**
         * The version value read from the header is kept through super; the public constructor
         * always uses 0.
         */
        private RendererInitializeParams(int version) {
            super(40, version);
        }

        public RendererInitializeParams() {
            this(0);
        }

        /**
         * Wraps the whole message in a new Decoder and defers to the Decoder overload.
         */
        public static RendererInitializeParams a(Message message) {
            return RendererInitializeParams.a(new org.chromium.mojo.bindings.Decoder(message));
        }


        /**
         * A null decoder yields null instead of throwing. The finally block runs decoder.d() after
         * decoder.c() even when a read throws DeserializationException, so the pair stays balanced
         * on failure.
         */
        public static RendererInitializeParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                RendererInitializeParams result = new RendererInitializeParams(mainDataHeader.b);

                // Each field guard compares the version value with 0. Every field here belongs to
                // version 0, so all four are read whenever the header reads successfully.
                if (mainDataHeader.b >= 0) {

                    result.a = decoder.i(8, false);
                }

                if (mainDataHeader.b >= 0) {

                    result.b = decoder.a(16, 1, -1, org.chromium.media.mojom.DemuxerStream.a);
                }

                if (mainDataHeader.b >= 0) {

                    // Fields c and d both go through Url.decode, reading from offsets 24 and 32
                    // respectively; swapping the offsets would swap the two URLs without any
                    // error.
                    result.c = org.chromium.url.mojom.Url.decode(decoder.a(24, true));
                }

                if (mainDataHeader.b >= 0) {

                    result.d = org.chromium.url.mojom.Url.decode(decoder.a(32, true));
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        /**
         * The offsets written here must match the ones read in the decoder above; a mismatch on
         * either side would break round-trips between proxy and stub.
         */
        @Override
        protected final void a(Encoder encoder0) {

            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

                encoder1.a(a, 8, false);

                encoder1.a(b, 16, 1, -1, org.chromium.media.mojom.DemuxerStream.a);

                encoder1.a(c, 24, true);

                encoder1.a(d, 32, true);
        }

        /**
         * Compares fields in declaration order and stops at the first difference. The stream array
         * uses Arrays.deepEquals, so two null arrays are equal, while null and an empty array are
         * not.
         */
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
            RendererInitializeParams other = (RendererInitializeParams) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.a(a, other.a)) {
                return false;
            }

            if (!java.util.Arrays.deepEquals(b, other.b)) {
                return false;
            }

            if (!org.chromium.mojo.bindings.BindingsHelper.a(c, other.c)) {
                return false;
            }

            if (!org.chromium.mojo.bindings.BindingsHelper.a(d, other.d)) {
                return false;
            }
            return true;
        }

        /**
         * Starts from 1, then folds in the class hash and each field, multiplying by 31 at every
         * step. Arrays.deepHashCode of a null array is 0. Because the class hash is folded in,
         * struct types with matching field values still usually hash differently.
         */
        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(a);

            result = 31 * result + java.util.Arrays.deepHashCode(b);

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(c);

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(d);
            return result;
        }


    }

    /**
     * Caller-side receiver for the Initialize reply. It decodes the 16-byte response body and
     * passes its boolean to the stored callback, which Java boxes to Boolean.
     */
    static class RendererInitializeResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final Renderer.InitializeResponse mCallback;

        RendererInitializeResponseParamsForwardToCallback(
               Renderer.InitializeResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Only the response to this request is accepted.
                if (!header.a(0, 2)) {
                    return false;
                }
                RendererInitializeResponseParams data =
                        RendererInitializeResponseParams.a(messageWithHeader.e());
                mCallback.a(data.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply path for Initialize on the implementation side. It holds the core, the receiver and
     * the request id captured by the stub, so one instance answers exactly one request.
     */
    static class RendererInitializeResponseParamsProxyToResponder implements Renderer.InitializeResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        RendererInitializeResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * Copying the Boolean into a primitive boolean field unboxes it, so a null success throws
         * NullPointerException before any reply is built.
         */
        @Override
        public void a(Boolean success) {
            RendererInitializeResponseParams _response = new RendererInitializeResponseParams();
            _response.a = success;
            ServiceMessage _messageWithHeader = _response.a(mCore,
                    new MessageHeader(0,
                                      2,
                                      mRequestId));
            // The reply uses ordinal 0 and flags 2 together with the stored request id, which are
            // the values the caller's forwarder checks for.
            mMessageReceiver.a(_messageWithHeader);

        }

    }

    /**
     * Initialize reply body: one boolean at offset 8 inside a 16-byte struct.
     */
    static final class RendererInitializeResponseParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16,0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean a;


        private RendererInitializeResponseParams(int version) {
            super(16, version);
        }

        public RendererInitializeResponseParams() {
            this(0);
        }

        public static RendererInitializeResponseParams a(Message message) {
            return RendererInitializeResponseParams.a(new org.chromium.mojo.bindings.Decoder(message));
        }


        public static RendererInitializeResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                RendererInitializeResponseParams result = new RendererInitializeResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    // The same guard on the 0 version lets the boolean be read for every header
                    // that reads successfully.
                    result.a = decoder.a(8, 0);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {

            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

                encoder1.a(a, 8, 0);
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
            RendererInitializeResponseParams other = (RendererInitializeResponseParams) object;

            if (a != other.a) {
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
     * Empty Flush parameters: 8 bytes, which is the header and nothing else. Decoding only reads
     * and checks the header, and encoding only writes it.
     */
    static final class RendererFlushParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(8,0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];




        private RendererFlushParams(int version) {
            super(8, version);
        }

        public RendererFlushParams() {
            this(0);
        }

        public static RendererFlushParams a(Message message) {
            return RendererFlushParams.a(new org.chromium.mojo.bindings.Decoder(message));
        }


        public static RendererFlushParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                RendererFlushParams result = new RendererFlushParams(mainDataHeader.b);

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {

            // The encoder returned for the header is discarded because there are no fields to
            // place after it.
            encoder0.a(DEFAULT_STRUCT_INFO);

        }

        /**
         * With no fields, any two instances of this class are equal.
         */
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

        /**
         * Always 31 × 1 + the class hash, the same for every instance, which is consistent with
         * equals.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            return result;
        }


    }

    /**
     * Caller-side receiver for the Flush reply. The body is never decoded; passing the ordinal 1
     * and flags 2 check alone triggers the no-argument callback.
     */
    static class RendererFlushResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final Renderer.FlushResponse mCallback;

        RendererFlushResponseParamsForwardToCallback(
               Renderer.FlushResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Only the response to this request is accepted.
                if (!header.a(1, 2)) {
                    return false;
                }
                mCallback.a();
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply path for Flush. It has no payload, so its only per-request state is the stored request
     * id.
     */
    static class RendererFlushResponseParamsProxyToResponder implements Renderer.FlushResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        RendererFlushResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * Sends an empty response under ordinal 1 with flags 2 and the stored request id; calling
         * it twice would send two replies.
         */
        @Override
        public void a() {
            RendererFlushResponseParams _response = new RendererFlushResponseParams();
            ServiceMessage _messageWithHeader = _response.a(mCore,
                    new MessageHeader(1,
                                      2,
                                      mRequestId));
            mMessageReceiver.a(_messageWithHeader);

        }

    }

    /**
     * Flush reply body: 8 bytes with no fields. The Flush forwarder never decodes it, so this
     * class only encodes.
     */
    static final class RendererFlushResponseParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(8,0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];




        private RendererFlushResponseParams(int version) {
            super(8, version);
        }

        public RendererFlushResponseParams() {
            this(0);
        }


        @Override
        protected final void a(Encoder encoder0) {

            encoder0.a(DEFAULT_STRUCT_INFO);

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
     * SetPlaybackRate parameters: a double at offset 8, 16 bytes in all.
     */
    static final class RendererSetPlaybackRateParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16,0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public double a;


        private RendererSetPlaybackRateParams(int version) {
            super(16, version);
        }

        public RendererSetPlaybackRateParams() {
            this(0);
        }

        public static RendererSetPlaybackRateParams a(Message message) {
            return RendererSetPlaybackRateParams.a(new org.chromium.mojo.bindings.Decoder(message));
        }


        public static RendererSetPlaybackRateParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                RendererSetPlaybackRateParams result = new RendererSetPlaybackRateParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    result.a = decoder.h(8);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {

            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

                encoder1.a(a, 8);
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
            RendererSetPlaybackRateParams other = (RendererSetPlaybackRateParams) object;

            // Uses primitive != on a double. A NaN rate therefore never equals another instance's
            // NaN, and equals only returns true for it through the identity check above. 0.0 and
            // -0.0 compare equal.
            if (a != other.a) {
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
     * SetVolume parameters: a float at offset 8, 16 bytes in all; equals has the same NaN and
     * signed-zero behaviour as the playback-rate struct.
     */
    static final class RendererSetVolumeParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16,0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public float a;


        private RendererSetVolumeParams(int version) {
            super(16, version);
        }

        public RendererSetVolumeParams() {
            this(0);
        }

        public static RendererSetVolumeParams a(Message message) {
            return RendererSetVolumeParams.a(new org.chromium.mojo.bindings.Decoder(message));
        }


        public static RendererSetVolumeParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                RendererSetVolumeParams result = new RendererSetVolumeParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    // decoder.f(8) must stay paired with the encoder's float write at offset 8;
                    // reading the slot with a different width would yield a different number
                    // without any error.
                    result.a = decoder.f(8);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {

            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

                encoder1.a(a, 8);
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
            RendererSetVolumeParams other = (RendererSetVolumeParams) object;

            if (a != other.a) {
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
     * StartPlayingFrom parameters: one TimeDelta in the slot at offset 8, 16 bytes in all.
     */
    static final class RendererStartPlayingFromParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16,0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public org.chromium.mojo.common.mojom.TimeDelta a;


        private RendererStartPlayingFromParams(int version) {
            super(16, version);
        }

        public RendererStartPlayingFromParams() {
            this(0);
        }

        public static RendererStartPlayingFromParams a(Message message) {
            return RendererStartPlayingFromParams.a(new org.chromium.mojo.bindings.Decoder(message));
        }


        public static RendererStartPlayingFromParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                RendererStartPlayingFromParams result = new RendererStartPlayingFromParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    // The nested TimeDelta is decoded by TimeDelta.a from the decoder that
                    // decoder.a(8, false) returns, so any failure inside it surfaces as this
                    // struct failing to decode.
                    result.a = org.chromium.mojo.common.mojom.TimeDelta.a(decoder.a(8, false));
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {

            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

                encoder1.a(a, 8, false);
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
            RendererStartPlayingFromParams other = (RendererStartPlayingFromParams) object;

            if (!org.chromium.mojo.bindings.BindingsHelper.a(a, other.a)) {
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
     * SetCdm parameters: one int at offset 8, 16 bytes in all.
     */
    static final class RendererSetCdmParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16,0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int a;


        private RendererSetCdmParams(int version) {
            super(16, version);
        }

        public RendererSetCdmParams() {
            this(0);
        }

        public static RendererSetCdmParams a(Message message) {
            return RendererSetCdmParams.a(new org.chromium.mojo.bindings.Decoder(message));
        }


        public static RendererSetCdmParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                RendererSetCdmParams result = new RendererSetCdmParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    result.a =  decoder.e(8);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {

            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

                encoder1.a(a, 8);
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
            RendererSetCdmParams other = (RendererSetCdmParams) object;

            if (a != other.a) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + getClass().hashCode();

            // The int is hashed through BindingsHelper.d, unlike the boolean, float and double
            // fields elsewhere, which use BindingsHelper.a.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(a);
            return result;
        }


    }

    /**
     * Caller-side receiver for the SetCdm reply. It checks ordinal 5 and flags 2, decodes the
     * boolean and hands it to the callback.
     */
    static class RendererSetCdmResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final Renderer.SetCdmResponse mCallback;

        RendererSetCdmResponseParamsForwardToCallback(
               Renderer.SetCdmResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Only the response to this request is accepted.
                if (!header.a(5, 2)) {
                    return false;
                }
                RendererSetCdmResponseParams data =
                        RendererSetCdmResponseParams.a(messageWithHeader.e());
                mCallback.a(data.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply path for SetCdm, built by the stub in case 5 with the request's id.
     */
    static class RendererSetCdmResponseParamsProxyToResponder implements Renderer.SetCdmResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        RendererSetCdmResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * Unboxing happens when value is stored into the primitive field, so null throws
         * NullPointerException and no reply is sent.
         */
        @Override
        public void a(Boolean value) {
            RendererSetCdmResponseParams _response = new RendererSetCdmResponseParams();
            _response.a = value;
            ServiceMessage _messageWithHeader = _response.a(mCore,
                    new MessageHeader(5,
                                      2,
                                      mRequestId));
            mMessageReceiver.a(_messageWithHeader);

        }

    }

    /**
     * SetCdm reply body: one boolean at offset 8 in 16 bytes; its layout matches
     * RendererInitializeResponseParams, and only the ordinal in the header tells the two replies
     * apart.
     */
    static final class RendererSetCdmResponseParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16,0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean a;


        private RendererSetCdmResponseParams(int version) {
            super(16, version);
        }

        public RendererSetCdmResponseParams() {
            this(0);
        }

        public static RendererSetCdmResponseParams a(Message message) {
            return RendererSetCdmResponseParams.a(new org.chromium.mojo.bindings.Decoder(message));
        }


        public static RendererSetCdmResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                RendererSetCdmResponseParams result = new RendererSetCdmResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    result.a = decoder.a(8, 0);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {

            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

                encoder1.a(a, 8, 0);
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
            RendererSetCdmResponseParams other = (RendererSetCdmResponseParams) object;

            if (a != other.a) {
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
     * Empty InitiateScopedSurfaceRequest parameters, 8 bytes. Like RendererFlushParams, all of its
     * instances are equal and share one hash.
     */
    static final class RendererInitiateScopedSurfaceRequestParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(8,0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];




        private RendererInitiateScopedSurfaceRequestParams(int version) {
            super(8, version);
        }

        public RendererInitiateScopedSurfaceRequestParams() {
            this(0);
        }

        public static RendererInitiateScopedSurfaceRequestParams a(Message message) {
            return RendererInitiateScopedSurfaceRequestParams.a(new org.chromium.mojo.bindings.Decoder(message));
        }


        public static RendererInitiateScopedSurfaceRequestParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                RendererInitiateScopedSurfaceRequestParams result = new RendererInitiateScopedSurfaceRequestParams(mainDataHeader.b);

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {

            encoder0.a(DEFAULT_STRUCT_INFO);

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
     * Caller-side receiver for the scoped-surface reply. It checks ordinal 6 and flags 2, decodes
     * the token and passes it to the callback.
     */
    static class RendererInitiateScopedSurfaceRequestResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {

        private final Renderer.InitiateScopedSurfaceRequestResponse mCallback;

        RendererInitiateScopedSurfaceRequestResponseParamsForwardToCallback(
               Renderer.InitiateScopedSurfaceRequestResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Only the response to this request is accepted.
                if (!header.a(6, 2)) {
                    return false;
                }
                RendererInitiateScopedSurfaceRequestResponseParams data =
                        RendererInitiateScopedSurfaceRequestResponseParams.a(messageWithHeader.e());
                mCallback.a(data.a);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply path for ordinal 6. The token is stored as given into the response struct and encoded
     * from there.
     */
    static class RendererInitiateScopedSurfaceRequestResponseParamsProxyToResponder implements Renderer.InitiateScopedSurfaceRequestResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        RendererInitiateScopedSurfaceRequestResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }


        /**
         * Builds and sends the response at once under ordinal 6 with flags 2 and the stored
         * request id.
         */
        @Override
        public void a(org.chromium.mojo.common.mojom.UnguessableToken token) {
            RendererInitiateScopedSurfaceRequestResponseParams _response = new RendererInitiateScopedSurfaceRequestResponseParams();
            _response.a = token;
            ServiceMessage _messageWithHeader = _response.a(mCore,
                    new MessageHeader(6,
                                      2,
                                      mRequestId));
            mMessageReceiver.a(_messageWithHeader);

        }

    }

    /**
     * Scoped-surface reply body: one UnguessableToken in the slot at offset 8, 16 bytes in all.
     */
    static final class RendererInitiateScopedSurfaceRequestResponseParams extends Struct {

        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(16,0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public org.chromium.mojo.common.mojom.UnguessableToken a;


        private RendererInitiateScopedSurfaceRequestResponseParams(int version) {
            super(16, version);
        }

        public RendererInitiateScopedSurfaceRequestResponseParams() {
            this(0);
        }

        public static RendererInitiateScopedSurfaceRequestResponseParams a(Message message) {
            return RendererInitiateScopedSurfaceRequestResponseParams.a(new org.chromium.mojo.bindings.Decoder(message));
        }


        public static RendererInitiateScopedSurfaceRequestResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                RendererInitiateScopedSurfaceRequestResponseParams result = new RendererInitiateScopedSurfaceRequestResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    // The token is decoded by UnguessableToken.a from the decoder for offset 8,
                    // mirroring the TimeDelta field in RendererStartPlayingFromParams.
                    result.a = org.chromium.mojo.common.mojom.UnguessableToken.a(decoder.a(8, false));
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {

            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);

                encoder1.a(a, 8, false);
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
            RendererInitiateScopedSurfaceRequestResponseParams other = (RendererInitiateScopedSurfaceRequestResponseParams) object;

            // Field comparison is delegated to BindingsHelper.a, as for the other object-typed
            // fields in this file.
            if (!org.chromium.mojo.bindings.BindingsHelper.a(a, other.a)) {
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

}
