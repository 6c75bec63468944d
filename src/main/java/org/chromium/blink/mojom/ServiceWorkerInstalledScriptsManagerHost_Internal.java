/*
 * Wires ServiceWorkerInstalledScriptsManagerHost to Mojo messages. The manager constant names the
 * interface and builds the Proxy and Stub. The Proxy packs a Url into the params struct and sends
 * it under ordinal 0, and the Stub reads ordinal 0 back, decodes the same struct and calls the
 * implementation's a(Url). Ordinal -2 without a responder and -1 with one go to
 * InterfaceControlMessagesHelper. Any other ordinal, or a DeserializationException, makes the Stub
 * return false, so the sender's ordinal and the Stub's case must change together.
 */
package org.chromium.blink.mojom;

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
import org.chromium.url.mojom.Url;

class ServiceWorkerInstalledScriptsManagerHost_Internal {
    /**
     * Shared factory for this interface: a() gives the mojom name, b() returns 0, and the
     * remaining methods create a Proxy, a Stub around an implementation, or an array of the
     * requested size.
     */
    public static final Interface.Manager<ServiceWorkerInstalledScriptsManagerHost, ServiceWorkerInstalledScriptsManagerHost.Proxy> a = new Interface.Manager<ServiceWorkerInstalledScriptsManagerHost, ServiceWorkerInstalledScriptsManagerHost.Proxy>() {
        @Override
        public String a() {
            return "blink::mojom::ServiceWorkerInstalledScriptsManagerHost";
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub a(Core core, ServiceWorkerInstalledScriptsManagerHost impl) {
            return new Stub(core, impl);
        }

        @Override
        public ServiceWorkerInstalledScriptsManagerHost[] b(int size) {
            return new ServiceWorkerInstalledScriptsManagerHost[size];
        }
    };

    /**
     * Request struct for the single method: 16 bytes, with one Url at offset 8 right after the
     * 8-byte struct header.
     */
    static final class ServiceWorkerInstalledScriptsManagerHostRequestInstalledScriptParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];

        public Url a;

        private ServiceWorkerInstalledScriptsManagerHostRequestInstalledScriptParams(int version) {
            super(16, version);
        }

        public ServiceWorkerInstalledScriptsManagerHostRequestInstalledScriptParams() {
            this(0);
        }

        /**
         * Wraps the message in a new Decoder and delegates to the Decoder overload below.
         */
        public static ServiceWorkerInstalledScriptsManagerHostRequestInstalledScriptParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ServiceWorkerInstalledScriptsManagerHostRequestInstalledScriptParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // The finally block makes decoder0.d() follow this call even when decoding the Url
            // throws.
            decoder0.c();
            try {
                DataHeader header = decoder0.a(b);
                ServiceWorkerInstalledScriptsManagerHostRequestInstalledScriptParams result = new ServiceWorkerInstalledScriptsManagerHostRequestInstalledScriptParams(header.b);

                // The test admits every version from 0 up, so the Url is always read.
                if (header.b >= 0) {
                    result.a = Url.decode(decoder0.a(8, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the Url at offset 8, the same offset the decoder reads from.
            Encoder encoder0 = encoder.a(c);

            encoder0.a(this.a, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerInstalledScriptsManagerHostRequestInstalledScriptParams other = (ServiceWorkerInstalledScriptsManagerHostRequestInstalledScriptParams) object;

            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            // Class hash first, then the Url, each step multiplied by 31, matching the single
            // field equals compares.
            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.a(this.a);

            return result;
        }
    }

    /**
     * Sending side: each call becomes one outgoing message with no reply expected.
     */
    static final class Proxy extends Interface.AbstractProxy implements ServiceWorkerInstalledScriptsManagerHost.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            super(core, messageReceiverWithResponder);
        }

        @Override
        public void a(Url url) {
            ServiceWorkerInstalledScriptsManagerHostRequestInstalledScriptParams _message = new ServiceWorkerInstalledScriptsManagerHostRequestInstalledScriptParams();

            _message.a = url;
            // Serializes the params under ordinal 0, the value Stub.a(Message) matches, and passes
            // the result to e().a().a with no responder attached.
            e().a().a(_message.a(e().b(), new MessageHeader(0)));
        }
    }

    /**
     * Receiving side: checks each message's header and ordinal, then dispatches to b().a(...) or
     * to the control-message helper.
     */
    static final class Stub extends Interface.Stub<ServiceWorkerInstalledScriptsManagerHost> {

        Stub(Core core, ServiceWorkerInstalledScriptsManagerHost impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Messages that fail header.b(0) are refused before the ordinal is read.
                if (!header.b(0)) {
                    return false;
                }
                int i = header.b();
                /* interface control message */
                if (i == -2) {
                    // The result comes from the shared helper, called with this file's manager
                    // constant, and is returned as-is.
                    return InterfaceControlMessagesHelper.a(ServiceWorkerInstalledScriptsManagerHost_Internal.a, messageWithHeader);
                }
                if (i == 0) {

                    // Decodes the Url params from the payload and calls the implementation; a
                    // message built by Proxy.a(url) arrives here with url in data.a.
                    ServiceWorkerInstalledScriptsManagerHostRequestInstalledScriptParams data = ServiceWorkerInstalledScriptsManagerHostRequestInstalledScriptParams.a(messageWithHeader.e());
                    b().a(data.a);
                    return true;
                }
            } catch (DeserializationException e) {
                // Decoding failures are printed to stderr and become a false return instead of
                // propagating.
                System.err.println(e.toString());
            }
            // Also reached for any ordinal other than -2 and 0.
            return false;
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // The responder path needs header.b(1) and handles only ordinal -1, because the
                // interface's one method takes no reply callback.
                if (!header.b(1)) {
                    return false;
                }
                int i = header.b();
                /* interface control message */
                if (i == -1) {
                    return InterfaceControlMessagesHelper.a(a(), ServiceWorkerInstalledScriptsManagerHost_Internal.a, messageWithHeader, responder);
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
            }
            // Any other ordinal on the responder path is refused.
            return false;
        }
    }
}
