/*
 * Wires ServiceWorkerInstalledScriptsManager to Mojo messages. The manager constant creates the
 * Proxy and Stub. The Proxy wraps a ServiceWorkerScriptInfo in the params struct and sends it
 * under ordinal 0, and the Stub decodes that struct back and hands the script info to the
 * implementation's a method. Control messages go to InterfaceControlMessagesHelper with ordinal -2
 * on the plain path and -1 on the responder path. Every other ordinal, and any
 * DeserializationException, yields false, so the Proxy's ordinal and the Stub's case must stay in
 * step.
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

class ServiceWorkerInstalledScriptsManager_Internal {
    /**
     * Shared factory for this interface: a() gives the mojom name, b() returns 0, and the other
     * methods create a Proxy, a Stub around an implementation, or an array of the given size.
     */
    public static final Interface.Manager<ServiceWorkerInstalledScriptsManager, ServiceWorkerInstalledScriptsManager.Proxy> a = new Interface.Manager<ServiceWorkerInstalledScriptsManager, ServiceWorkerInstalledScriptsManager.Proxy>() {
        @Override
        public String a() {
            return "blink::mojom::ServiceWorkerInstalledScriptsManager";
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
        public Stub a(Core core, ServiceWorkerInstalledScriptsManager impl) {
            return new Stub(core, impl);
        }

        @Override
        public ServiceWorkerInstalledScriptsManager[] b(int size) {
            return new ServiceWorkerInstalledScriptsManager[size];
        }
    };

    /**
     * Request struct for the single method: 16 bytes, with one ServiceWorkerScriptInfo at offset 8
     * after the 8-byte struct header.
     */
    static final class ServiceWorkerInstalledScriptsManagerTransferInstalledScriptParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];

        public ServiceWorkerScriptInfo a;

        private ServiceWorkerInstalledScriptsManagerTransferInstalledScriptParams(int version) {
            super(16, version);
        }

        public ServiceWorkerInstalledScriptsManagerTransferInstalledScriptParams() {
            this(0);
        }

        /**
         * Wraps the message in a new Decoder and delegates to the Decoder overload.
         */
        public static ServiceWorkerInstalledScriptsManagerTransferInstalledScriptParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ServiceWorkerInstalledScriptsManagerTransferInstalledScriptParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // The finally block makes decoder0.d() follow this call even if
            // ServiceWorkerScriptInfo.decode throws.
            decoder0.c();
            try {
                DataHeader header = decoder0.a(b);
                ServiceWorkerInstalledScriptsManagerTransferInstalledScriptParams result = new ServiceWorkerInstalledScriptsManagerTransferInstalledScriptParams(header.b);

                // Any version from 0 up passes, so the script info is always read.
                if (header.b >= 0) {
                    result.a = ServiceWorkerScriptInfo.decode(decoder0.a(8, false));
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes the script info at offset 8, the offset the decoder reads, so both sides must
            // change together.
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
            ServiceWorkerInstalledScriptsManagerTransferInstalledScriptParams other = (ServiceWorkerInstalledScriptsManagerTransferInstalledScriptParams) object;

            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            // Class hash, then the single field, folded with the usual 31 multiplier.
            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.a(this.a);

            return result;
        }
    }

    /**
     * Sending side: turns each call into one outgoing message with no reply.
     */
    static final class Proxy extends Interface.AbstractProxy implements ServiceWorkerInstalledScriptsManager.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            super(core, messageReceiverWithResponder);
        }

        @Override
        public void a(ServiceWorkerScriptInfo scriptInfo) {
            ServiceWorkerInstalledScriptsManagerTransferInstalledScriptParams _message = new ServiceWorkerInstalledScriptsManagerTransferInstalledScriptParams();

            _message.a = scriptInfo;
            // Uses ordinal 0, which Stub.a(Message) dispatches on, and passes the serialized
            // message to e().a().a without a responder.
            e().a().a(_message.a(e().b(), new MessageHeader(0)));
        }
    }

    /**
     * Receiving side: filters by header, then by ordinal, and forwards to b().a(...) or to the
     * control-message helper.
     */
    static final class Stub extends Interface.Stub<ServiceWorkerInstalledScriptsManager> {

        Stub(Core core, ServiceWorkerInstalledScriptsManager impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // A message failing header.b(0) is refused before its ordinal is read.
                if (!header.b(0)) {
                    return false;
                }
                int i = header.b();
                /* interface control message */
                if (i == -2) {
                    // The helper's result is returned directly, using this file's manager
                    // constant.
                    return InterfaceControlMessagesHelper.a(ServiceWorkerInstalledScriptsManager_Internal.a, messageWithHeader);
                }
                if (i == 0) {

                    // Decodes the params from the payload and passes the script info to the
                    // implementation; a message built by Proxy.a(scriptInfo) delivers that same
                    // object's encoded fields here.
                    ServiceWorkerInstalledScriptsManagerTransferInstalledScriptParams data = ServiceWorkerInstalledScriptsManagerTransferInstalledScriptParams.a(messageWithHeader.e());
                    b().a(data.a);
                    return true;
                }
            } catch (DeserializationException e) {
                // Bad payloads are printed to stderr and reported as false rather than thrown.
                System.err.println(e.toString());
            }
            // Ordinals other than -2 and 0 end here too.
            return false;
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // The responder path requires header.b(1) and accepts only ordinal -1, because the
                // interface method takes no reply.
                if (!header.b(1)) {
                    return false;
                }
                int i = header.b();
                /* interface control message */
                if (i == -1) {
                    return InterfaceControlMessagesHelper.a(a(), ServiceWorkerInstalledScriptsManager_Internal.a, messageWithHeader, responder);
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
            }
            // Every other responder-path ordinal is refused.
            return false;
        }
    }
}
