/*
 * Lets a caller register a listener with the service manager over a message pipe. The Proxy wraps
 * the listener passed to addListener in a params struct and sends it as message type 0. The Stub
 * decodes type 0 with ServiceManagerAddListenerParams.a and passes the listener to the
 * implementation. The struct's field is an interface, written with encode and read with
 * readServiceInterface, and both are given ServiceManagerListener.MANAGER. Field a builds both
 * ends and serves control messages.
 */
package org.chromium.service_manager.mojom;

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

class ServiceManager_Internal {
    /**
     * Factory for ServiceManager proxies, stubs and arrays. Version 0 and the name string identify
     * the interface, and the Stub hands this object to the control-message helper.
     */
    public static final Interface.Manager<ServiceManager, ServiceManager.Proxy> a = new Interface.Manager<ServiceManager, ServiceManager.Proxy>() {
        @Override
        public ServiceManager[] buildArray(int size) {
            return new ServiceManager[size];
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            return new Proxy(core, messageReceiverWithResponder);
        }

        @Override
        public Stub buildStub(Core core, ServiceManager serviceManager) {
            return new Stub(core, serviceManager);
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public String getName() {
            return "service_manager::mojom::ServiceManager";
        }
    };

    static final class Proxy extends Interface.AbstractProxy implements ServiceManager.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            super(core, messageReceiverWithResponder);
        }

        @Override
        public void addListener(ServiceManagerListener serviceManagerListener) {
            ServiceManagerAddListenerParams serviceManagerAddListenerParams = new ServiceManagerAddListenerParams();
            serviceManagerAddListenerParams.a = serviceManagerListener;
            // Type 0 is the only ordinal and must match case 0 in Stub.accept; no reply is
            // awaited.
            getProxyHandler().getMessageReceiver().accept(serviceManagerAddListenerParams.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(0)));
        }
    }

    /**
     * A 16-byte struct with one interface field at offset 8.
     */
    static final class ServiceManagerAddListenerParams extends Struct {
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public ServiceManagerListener a;

        private ServiceManagerAddListenerParams(int version) {
            super(16, version);
        }

        public ServiceManagerAddListenerParams() {
            this(0);
        }

        public static ServiceManagerAddListenerParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ServiceManagerAddListenerParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader header = decoder.readAndValidateDataHeader(b);
                ServiceManagerAddListenerParams serviceManagerAddListenerParams = new ServiceManagerAddListenerParams(header.elementsOrVersion);
                if (header.elementsOrVersion >= 0) {
                    // readServiceInterface uses the listener manager to build a
                    // ServiceManagerListener from the value at offset 8.
                    serviceManagerAddListenerParams.a = decoder.readServiceInterface(8, false, ServiceManagerListener.MANAGER);
                }
                return serviceManagerAddListenerParams;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Uses the same offset and manager as the decoder, so both sides agree on how the
            // listener is carried.
            encoder.getEncoderAtDataOffset(c).encode(this.a, 8, false, ServiceManagerListener.MANAGER);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            // Equality is delegated to BindingsHelper.equals on the listener field.
            if (BindingsHelper.equals(this.a, ((ServiceManagerAddListenerParams) obj).a)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.hashCode(this.a);
        }
    }

    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<ServiceManager> {
        Stub(Core core, ServiceManager serviceManager) {
            super(core, serviceManager);
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver messageReceiver) {
            try {
                ServiceMessage serviceMessage = message.asServiceMessage();
                MessageHeader header = serviceMessage.getHeader();
                if (header.validateHeader(1)) {
                    if (header.getType() == -1) {
                        return InterfaceControlMessagesHelper.handleRun(getCore(), ServiceManager_Internal.a, serviceMessage, messageReceiver);
                    }
                    return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
            }
            return false;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage serviceMessage = message.asServiceMessage();
                MessageHeader header = serviceMessage.getHeader();
                if (!header.validateHeader(0)) {
                    return false;
                }
                switch (header.getType()) {
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(ServiceManager_Internal.a, serviceMessage);
                    case 0:
                        // Decoding comes before the call, so a DeserializationException skips
                        // addListener and is caught below.
                        getImpl().addListener(ServiceManagerAddListenerParams.a(serviceMessage.getPayload()).a);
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
}
