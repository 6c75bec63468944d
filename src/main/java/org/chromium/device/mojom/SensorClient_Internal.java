/*
 * Wire bindings for "device::mojom::SensorClient", whose two calls are both one-way with empty
 * payloads. The Proxy sends b() as ordinal 1 and a() as ordinal 0, and the Stub's no-responder
 * dispatch maps ordinal 1 back to b() and ordinal 0 to a() on the implementation. The Stub's
 * responder path accepts only interface control messages, since neither call expects a reply. Both
 * parameter structs are 8-byte, header-only and at version 0.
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

class SensorClient_Internal {
    /**
     * Single shared Manager instance, passed by both Stub dispatch methods to
     * InterfaceControlMessagesHelper for control messages.
     */
    public static final Interface.Manager<SensorClient, SensorClient.Proxy> a =
            new Interface.Manager() {
                @Override
                public int b() {
                    return 0;
                }

                @Override
                public String a() {
                    return "device::mojom::SensorClient";
                }

                // Typed factories; the untyped overrides below delegate to them.
                public Proxy a(Core core, MessageReceiverWithResponder responder) {
                    return new Proxy(core, responder);
                }

                public Stub a(Core core, SensorClient impl) {
                    return new Stub(core, impl);
                }

                public SensorClient[] a(int size) {
                    return new SensorClient[size];
                }

                @Override
                public Interface.Stub a(Core core, Interface impl) {
                    // The cast throws ClassCastException if impl is not a SensorClient.
                    return a(core, (SensorClient) impl);
                }

                @Override
                public Interface.Proxy b(Core core, MessageReceiverWithResponder responder) {
                    return a(core, responder);
                }

                @Override
                public Interface[] b(int size) {
                    return a(size);
                }
            };

    static final class Proxy extends Interface.AbstractProxy implements SensorClient.Proxy {
        Proxy(Core core, MessageReceiverWithResponder responder) {
            super(core, responder);
        }

        /**
         * Sends ordinal 1 with no callback. This must stay paired with case 1 in the Stub, which
         * calls b() on the implementation.
         */
        @Override
        public void b() {
            SensorClientSensorReadingChangedParams params = new SensorClientSensorReadingChangedParams();
            e().a().a(
                    params.a(e().b(),
                            new MessageHeader(1)));
        }

        /**
         * Sends ordinal 0 with no callback, handled by case 0 in the Stub, which calls a().
         */
        @Override
        public void a() {
            SensorClientRaiseErrorParams params = new SensorClientRaiseErrorParams();
            e().a().a(
                    params.a(e().b(),
                            new MessageHeader(0)));
        }
    }

    /**
     * Header-only struct of 8 bytes, since the call carries no arguments.
     */
    static final class SensorClientSensorReadingChangedParams extends Struct {
        private static final DataHeader[] a = new DataHeader[] { new DataHeader(8, 0) };
        private static final DataHeader b = SensorClientSensorReadingChangedParams.a[0];

        public static SensorClientSensorReadingChangedParams a(Message message) {
            return a(new Decoder(message));
        }

        public static SensorClientSensorReadingChangedParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // c() and d() bracket the header read, so d() runs even if the read throws.
            decoder.c();
            try {
                DataHeader header = decoder.a(SensorClientSensorReadingChangedParams.a);
                return new SensorClientSensorReadingChangedParams(header.b);
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(SensorClientSensorReadingChangedParams.b);
        }

        private SensorClientSensorReadingChangedParams(int version) {
            super(8, version);
        }

        public SensorClientSensorReadingChangedParams() {
            this(0);
        }

        /**
         * With no fields, any two instances are equal, and hashCode below is a per-class constant
         * to match.
         */
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null
                    || object.getClass() != this.getClass()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.getClass().hashCode() + 31;
        }
    }

    /**
     * Same header-only layout as the struct above; only the type differs.
     */
    static final class SensorClientRaiseErrorParams extends Struct {
        private static final DataHeader[] a = new DataHeader[] { new DataHeader(8, 0) };
        private static final DataHeader b = SensorClientRaiseErrorParams.a[0];

        public static SensorClientRaiseErrorParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it reads only the header and keeps header.b
         * as the version.
         */
        public static SensorClientRaiseErrorParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader header = decoder.a(SensorClientRaiseErrorParams.a);
                return new SensorClientRaiseErrorParams(header.b);
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(SensorClientRaiseErrorParams.b);
        }

        private SensorClientRaiseErrorParams(int version) {
            super(8, version);
        }

        public SensorClientRaiseErrorParams() {
            this(0);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null
                    || object.getClass() != this.getClass()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.getClass().hashCode() + 31;
        }
    }

    /**
     * Receiving-side dispatcher that maps message ordinals to calls on the implementation returned
     * by b().
     */
    static final class Stub extends Interface.Stub<SensorClient> {
        Stub(Core core, SensorClient impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                // Messages that fail the header.b(0) check are rejected here.
                if (!header.b(0)) {
                    return false;
                }
                switch (header.b()) {
                    // Interface control message.
                    case -2:
                        return InterfaceControlMessagesHelper.a(SensorClient_Internal.a, serviceMessage);
                    case 1: {
                        // Decoding before the call means a malformed payload throws
                        // DeserializationException and the implementation is never called.
                        SensorClientSensorReadingChangedParams.a(serviceMessage.e());
                        this.b().b();

                        return true;
                    }
                    case 0: {
                        // Same decode-first order as case 1, for ordinal 0.
                        SensorClientRaiseErrorParams.a(serviceMessage.e());
                        this.b().a();

                        return true;
                    }
                }
                // An unknown ordinal is reported as unhandled.
                return false;
            } catch (DeserializationException e) {
                // Decode errors are printed to stderr and reported as false instead of
                // propagating.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                // Only messages passing header.b(1) reach the switch.
                if (!header.b(1)) {
                    return false;
                }
                switch (header.b()) {
                    // Interface control message that expects a response.
                    case -1:
                        return InterfaceControlMessagesHelper.a(this.a(), SensorClient_Internal.a, serviceMessage, receiver);
                    // Any other ordinal that expects a response is rejected, because neither
                    // SensorClient method has a reply.
                    default: {
                        return false;
                    }
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }
}
