/*
 * Carries the single argument-free, reply-free call userDidOptIntoLocationServices as a Mojo
 * message. Proxy encodes an empty params struct with header 0 and sends it without a responder;
 * Stub, on its no-responder path, decodes that empty struct for case 0 and then invokes the
 * implementation. MANAGER builds both ends and is also passed to InterfaceControlMessagesHelper,
 * which handles the -2 and -1 control cases on the two Stub paths.
 */
package org.chromium.device.mojom;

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

class GeolocationControl_Internal {

    public static final Interface.Manager<GeolocationControl, GeolocationControl.Proxy> MANAGER = new Interface.Manager() {

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub a(Core core, Interface impl) {
            // The cast is unchecked, so an object of another interface type throws
            // ClassCastException here.
            return new Stub(core, (GeolocationControl) impl);
        }

        @Override
        public GeolocationControl[] b(int size) {
            return new GeolocationControl[size];
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            return "device::mojom::GeolocationControl";
        }
    };

    /**
     * The call has no arguments, so its body is only the 8-byte header and every instance compares
     * equal.
     */
    static final class GeolocationControlUserDidOptIntoLocationServicesParams extends
            Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private GeolocationControlUserDidOptIntoLocationServicesParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public GeolocationControlUserDidOptIntoLocationServicesParams() {
            this(0);
        }

        public static GeolocationControlUserDidOptIntoLocationServicesParams deserialize(
                Message message) {
            return deserialize(new Decoder(message));
        }

        public static GeolocationControlUserDidOptIntoLocationServicesParams deserialize(
                Decoder decoder) {
            // Returns null for a null decoder; the Message overload above always supplies one.
            if (decoder == null) {
                return null;
            }
            // Paired with the call in finally, which runs even when the header read throws.
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);

                GeolocationControlUserDidOptIntoLocationServicesParams result =
                        new GeolocationControlUserDidOptIntoLocationServicesParams(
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

            // Instances of this final, field-less class are equal whenever the class check passes.
            if (getClass() != object.getClass()) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            // Gives 31 + class hash for every instance, consistent with equals.
            result = 31 * result + getClass().hashCode();

            return result;
        }
    }

    static final class Proxy extends Interface.AbstractProxy
            implements
                GeolocationControl.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void userDidOptIntoLocationServices() {
            GeolocationControlUserDidOptIntoLocationServicesParams _message =
                    new GeolocationControlUserDidOptIntoLocationServicesParams();

            // Header 0 selects Stub case 0; no responder is attached, so the call returns without
            // waiting for any reply.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(0)));
        }
    }

    static final class Stub extends Interface.Stub<GeolocationControl> {

        Stub(Core core, GeolocationControl impl) {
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
                int type = header.b();
                switch(type) {
                    case 0:
                        {
                            // Decoded only to reject a malformed body: a DeserializationException
                            // returns false before the implementation runs.
                            GeolocationControlUserDidOptIntoLocationServicesParams
                                    .deserialize(messageWithHeader.e());

                            b().userDidOptIntoLocationServices();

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
                // Failures are written to standard error and turned into false instead of escaping
                // to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // No call in this interface expects a reply, so only control type -1 is served on
                // the responder path; type 0 arriving here falls to default.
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
