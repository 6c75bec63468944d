/*
 * Encodes and dispatches three one-way calls as Mojo messages: handing over a Geolocation
 * interface request, setting a Geoposition override and clearing it. Proxy wraps each argument in
 * its own params struct and sends it with a header number of 0, 1 or 2; Stub reads that number on
 * its no-responder path, decodes the matching struct and calls the implementation with the decoded
 * field. None of the calls has a reply, so the responder path handles only interface control
 * messages. The proxy header numbers and the stub case labels must stay in step, since a mismatch
 * sends a call to the wrong method or to default, which returns false.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class GeolocationContext_Internal {

    /**
     * Factory for Proxy and Stub, and the instance both Stub paths give to
     * InterfaceControlMessagesHelper.
     */
    public static final Interface.Manager<GeolocationContext, GeolocationContext.Proxy> MANAGER = new Interface.Manager() {

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub a(Core core, Interface impl) {
            // An impl that is not a GeolocationContext fails here with ClassCastException, before
            // any message is dispatched.
            return new Stub(core, (GeolocationContext) impl);
        }

        @Override
        public GeolocationContext[] b(int size) {
            return new GeolocationContext[size];
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            return "device::mojom::GeolocationContext";
        }
    };

    /**
     * Body for setOverride: one struct-valued field, so 8 bytes of header plus 8 for the field at
     * 8 give STRUCT_SIZE 16.
     */
    static final class GeolocationContextSetOverrideParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private GeolocationContextSetOverrideParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public GeolocationContextSetOverrideParams() {
            this(0);
        }

        public static GeolocationContextSetOverrideParams deserialize(
                Message message) {
            return deserialize(new Decoder(message));
        }

        public static GeolocationContextSetOverrideParams deserialize(
                Decoder decoder) {
            // Null decoder in, null out; the Message overload always builds a decoder, so only
            // direct Decoder callers reach this branch.
            if (decoder == null) {
                return null;
            }
            // The matching call in finally runs even when the header or the nested Geoposition
            // fails to decode.
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);

                GeolocationContextSetOverrideParams result =
                        new GeolocationContextSetOverrideParams(
                                mainDataHeader.b);

                // The header's version is also stored by the constructor; the field dates from
                // version 0, so every non-negative version decodes it.
                if (mainDataHeader.b >= 0) {
                    // The nested struct is read at 8 with false and then built by Geoposition.a;
                    // the encode method passes the same 8 and false, and both must change
                    // together.
                    result.geoposition = Geoposition.a(decoder.a(8, false));
                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            // The cast makes Java pick the encoder overload that takes a Struct; position 8 and
            // false mirror deserialize.
            encoder1.a((Struct) geoposition, 8, false);
        }

        /**
         * Null until set; Proxy.setOverride assigns it straight from the caller's argument.
         */
        public Geoposition geoposition;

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

            GeolocationContextSetOverrideParams other = (GeolocationContextSetOverrideParams) object;

            // Compared through BindingsHelper rather than with ==, the same helper hashCode uses,
            // so the two methods stay consistent.
            if (!BindingsHelper.a(geoposition, other.geoposition)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.a(geoposition);

            return result;
        }
    }

    /**
     * Body for clearOverride; with no fields it is just the 8-byte header, and all instances are
     * interchangeable.
     */
    static final class GeolocationContextClearOverrideParams extends
            Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private GeolocationContextClearOverrideParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public GeolocationContextClearOverrideParams() {
            this(0);
        }

        public static GeolocationContextClearOverrideParams deserialize(
                Message message) {
            return deserialize(new Decoder(message));
        }

        public static GeolocationContextClearOverrideParams deserialize(
                Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                // Only the header is read, and its version is what the new instance keeps.
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);

                GeolocationContextClearOverrideParams result =
                        new GeolocationContextClearOverrideParams(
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

            // Reached only for another instance of this exact class, which with no fields always
            // counts as equal.
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            // Every instance hashes to 31 + getClass().hashCode(), matching an equals that treats
            // all instances alike.
            result = 31 * result + getClass().hashCode();

            return result;
        }
    }

    /**
     * Body for bindGeolocation, carrying the Geolocation interface request at 8 in a 16-byte
     * struct.
     */
    static final class GeolocationContextBindGeolocationParams extends
            Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private GeolocationContextBindGeolocationParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public GeolocationContextBindGeolocationParams() {
            this(0);
        }

        public static GeolocationContextBindGeolocationParams deserialize(
                Message message) {
            return deserialize(new Decoder(message));
        }

        public static GeolocationContextBindGeolocationParams deserialize(
                Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);

                GeolocationContextBindGeolocationParams result =
                        new GeolocationContextBindGeolocationParams(
                                mainDataHeader.b);

                if (mainDataHeader.b >= 0) {
                    // Reads the request field with h(8, false); the encode method below passes the
                    // same 8 and false, so the two must change together.
                    result.geolocationRequest = decoder.h(8, false);
                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            // Java will not cast InterfaceRequest<Geolocation> straight to
            // InterfaceRequest<Interface>, so the cast goes through the wildcard type first; it is
            // unchecked and has no effect at run time because of erasure.
            encoder1.a((InterfaceRequest<Interface>) (InterfaceRequest<?>) geolocationRequest, 8, false);
        }

        /**
         * Set by Proxy.bindGeolocation from the caller's argument and handed on unchanged by Stub
         * case 0.
         */
        public InterfaceRequest<Geolocation> geolocationRequest;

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

            GeolocationContextBindGeolocationParams other = (GeolocationContextBindGeolocationParams) object;

            if (!BindingsHelper.a(geolocationRequest, other.geolocationRequest)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.a(geolocationRequest);

            return result;
        }
    }

    static final class Proxy extends Interface.AbstractProxy
            implements
                GeolocationContext.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Wraps the request in its params struct and sends it one-way with header 0, the label
         * Stub case 0 expects; nothing waits for a reply.
         */
        @Override
        public void bindGeolocation(InterfaceRequest<Geolocation> geolocationRequest) {
            GeolocationContextBindGeolocationParams _message =
                    new GeolocationContextBindGeolocationParams();
            _message.geolocationRequest = geolocationRequest;

            e().a().a(_message.a(e().b(),
                    new MessageHeader(0)));
        }

        @Override
        public void setOverride(Geoposition geoposition) {
            GeolocationContextSetOverrideParams _message =
                    new GeolocationContextSetOverrideParams();
            _message.geoposition = geoposition;

            // Header 1 routes to Stub case 1, which passes the decoded Geoposition to setOverride.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(1)));
        }

        @Override
        public void clearOverride() {
            GeolocationContextClearOverrideParams _message =
                    new GeolocationContextClearOverrideParams();

            // Sends an empty struct with header 2; the Stub still decodes it before calling
            // clearOverride.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(2)));
        }
    }

    static final class Stub extends Interface.Stub<GeolocationContext> {

        Stub(Core core, GeolocationContext impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // All three GeolocationContext calls are accepted only on this no-responder path,
                // after the header check with 0.
                if (!header.b(0)) {
                    return false;
                }
                int type = header.b();
                switch(type) {
                    case 0:
                        {
                            GeolocationContextBindGeolocationParams data =
                                    GeolocationContextBindGeolocationParams
                                            .deserialize(messageWithHeader.e());

                            b().bindGeolocation(data.geolocationRequest);

                            return true;
                        }
                    case 1:
                        {
                            GeolocationContextSetOverrideParams data =
                                    GeolocationContextSetOverrideParams
                                            .deserialize(messageWithHeader.e());

                            b().setOverride(data.geoposition);

                            return true;
                        }
                    case 2:
                        {
                            // The result is dropped, but decoding first makes a malformed body end
                            // in DeserializationException and false, so clearOverride runs only
                            // for a well-formed message.
                            GeolocationContextClearOverrideParams
                                    .deserialize(messageWithHeader.e());

                            b().clearOverride();

                            return true;
                        }
                    // Interface control message.
                    case -2:
                        return InterfaceControlMessagesHelper.a(
                                MANAGER,
                                messageWithHeader);

                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A decode failure in any case lands here, is printed to standard error and is
                // reported as false, so the implementation is not called.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // No call in this interface has a reply, so this path accepts only control type
                // -1; types 0 to 2 arriving here fall to default.
                if (!header.b(1)) {
                    return false;
                }
                int type = header.b();
                switch(type) {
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
