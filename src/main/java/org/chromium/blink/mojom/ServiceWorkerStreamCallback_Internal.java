/*
 * Carries the two one-way ServiceWorkerStreamCallback notifications from a sending Proxy to a
 * receiving Stub. Each Proxy method serializes an empty params Struct under a header number: 0 for
 * onCompleted and 1 for onAborted. The Stub maps that number back to the matching call on its
 * implementation. MANAGER builds both ends and names the interface. Both sides must share these
 * numbers, which do not follow the order the interface declares the methods in.
 */
package org.chromium.blink.mojom;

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

class ServiceWorkerStreamCallback_Internal {
    /**
     * Shared factory. buildProxy wraps a message receiver for sending, and buildStub wraps an
     * implementation for receiving. getName and getVersion, here 0, identify the interface to
     * both.
     */
    public static final Interface.Manager<ServiceWorkerStreamCallback, ServiceWorkerStreamCallback.Proxy> MANAGER =
            new Interface.Manager<ServiceWorkerStreamCallback, ServiceWorkerStreamCallback.Proxy>() {
                @Override
                public Proxy buildProxy(Core core,
                        MessageReceiverWithResponder messageReceiverWithResponder) {
                    return new Proxy(core, messageReceiverWithResponder);
                }

                @Override
                public Stub buildStub(Core core, ServiceWorkerStreamCallback serviceWorkerStreamCallback) {
                    return new Stub(core, serviceWorkerStreamCallback);
                }

                @Override
                public ServiceWorkerStreamCallback[] buildArray(int size) {
                    return new ServiceWorkerStreamCallback[size];
                }

                @Override
                public String getName() {
                    return "blink::mojom::ServiceWorkerStreamCallback";
                }

                @Override
                public int getVersion() {
                    return 0;
                }
            };

    /**
     * Sending side. Each call hands one serialized message to the proxy handler's receiver with
     * accept and waits for no reply.
     */
    static final class Proxy extends Interface.AbstractProxy implements ServiceWorkerStreamCallback.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            super(core, messageReceiverWithResponder);
        }

        @Override
        public void onCompleted() {
            ServiceWorkerStreamCallbackOnCompletedParams _message =
                    new ServiceWorkerStreamCallbackOnCompletedParams();
            // Header number 0 must stay paired with case 0 in Stub.accept, which calls
            // onCompleted. Swapping it with onAborted's 1 on one side only would report a
            // completion as an abort.
            getProxyHandler().getMessageReceiver().accept(
                    _message.a(getProxyHandler().getCore(), new MessageHeader(0)));
        }

        @Override
        public void onAborted() {
            ServiceWorkerStreamCallbackOnAbortedParams _message =
                    new ServiceWorkerStreamCallbackOnAbortedParams();
            // Number 1 is the case the Stub maps to onAborted.
            getProxyHandler().getMessageReceiver().accept(
                    _message.a(getProxyHandler().getCore(), new MessageHeader(1)));
        }
    }

    static final class Stub extends Interface.Stub<ServiceWorkerStreamCallback> {
        Stub(Core core, ServiceWorkerStreamCallback serviceWorkerStreamCallback) {
            super(core, serviceWorkerStreamCallback);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage _message = message.c();
                MessageHeader _header = _message.d();
                // A message that fails this header check with 0 is rejected before dispatch;
                // acceptWithResponder uses 1 for the same check.
                if (!_header.b(0)) {
                    return false;
                }
                // Handles -2 (control messages passed to the shared helper with MANAGER), 0 and 1;
                // any other number returns false.
                switch (_header.b()) {
                    // interface control message
                    case -2:
                        return InterfaceControlMessagesHelper.a(
                                ServiceWorkerStreamCallback_Internal.MANAGER, _message);
                    case 0:
                        // Both params Structs are empty and the decoded value is discarded, so the
                        // implementation is called only after decoding has returned.
                        ServiceWorkerStreamCallbackOnCompletedParams.deserialize(_message.e());
                        getImpl().onCompleted();
                        return true;
                    case 1:
                        ServiceWorkerStreamCallbackOnAbortedParams.deserialize(_message.e());
                        getImpl().onAborted();
                        return true;
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver messageReceiver) {
            try {
                ServiceMessage _message = message.c();
                MessageHeader _header = _message.d();
                if (!_header.b(1)) {
                    return false;
                }
                // No method here expects a reply, so only the -1 control message is accepted.
                // Numbers 0 and 1 sent with a responder return false.
                switch (_header.b()) {
                    // interface control message expecting a response
                    case -1:
                        return InterfaceControlMessagesHelper.a(getCore(),
                                ServiceWorkerStreamCallback_Internal.MANAGER, _message, messageReceiver);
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
     * Empty 8-byte params of onAborted. decode only reads the header and builds an instance from
     * the value read there, and encode only writes DEFAULT_STRUCT_INFO.
     */
    static final class ServiceWorkerStreamCallbackOnAbortedParams extends Struct {
        private static final DataHeader[] DEFAULT_ARRAY_VERSION_HEADERS = {new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = DEFAULT_ARRAY_VERSION_HEADERS[0];

        public ServiceWorkerStreamCallbackOnAbortedParams() {
            this(0);
        }

        private ServiceWorkerStreamCallbackOnAbortedParams(int structVersion) {
            super(8, structVersion);
        }

        public static ServiceWorkerStreamCallbackOnAbortedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerStreamCallbackOnAbortedParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            // Paired with the call in finally, which runs even when reading the header throws.
            decoder.c();
            try {
                return new ServiceWorkerStreamCallbackOnAbortedParams(
                        decoder.a(DEFAULT_ARRAY_VERSION_HEADERS).b);
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            encoder.a(DEFAULT_STRUCT_INFO);
        }

        @Override
        public boolean equals(Object object) {
            // With no fields, any two instances of this exact class are equal, consistent with the
            // constant hash below.
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            return getClass() == object.getClass();
        }

        @Override
        public int hashCode() {
            // Every instance gets the same value, the class hash plus 31.
            return getClass().hashCode() + 31;
        }
    }

    /**
     * Params of onCompleted, laid out and handled like the onAborted params above: an 8-byte block
     * with no fields.
     */
    static final class ServiceWorkerStreamCallbackOnCompletedParams extends Struct {
        private static final DataHeader[] DEFAULT_ARRAY_VERSION_HEADERS = {new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = DEFAULT_ARRAY_VERSION_HEADERS[0];

        public ServiceWorkerStreamCallbackOnCompletedParams() {
            this(0);
        }

        private ServiceWorkerStreamCallbackOnCompletedParams(int structVersion) {
            super(8, structVersion);
        }

        public static ServiceWorkerStreamCallbackOnCompletedParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerStreamCallbackOnCompletedParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                return new ServiceWorkerStreamCallbackOnCompletedParams(
                        decoder.a(DEFAULT_ARRAY_VERSION_HEADERS).b);
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            encoder.a(DEFAULT_STRUCT_INFO);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            return getClass() == object.getClass();
        }

        @Override
        public int hashCode() {
            return getClass().hashCode() + 31;
        }
    }
}
