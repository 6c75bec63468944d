/*
 * Connects ServiceWorkerObjectHost calls to Mojo messages. On the calling side, Proxy puts each
 * call's arguments into a params struct, serializes it with a header that carries the method
 * ordinal, and passes it to the proxy handler's message receiver. For terminateForTesting, Proxy
 * also registers a ForwardToCallback receiver that runs the caller's callback when the empty reply
 * arrives. On the implementing side, Stub checks the header flags, decodes the params by ordinal
 * and calls the implementation; for terminateForTesting it passes a ProxyToResponder that sends
 * the reply under the request's id. Both sides depend on the ordinals and struct layouts declared
 * here.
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
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

/**
 * Mojo bindings for ServiceWorkerObjectHost: the manager, the proxy, the stub and the message
 * parameter structs.
 */
class ServiceWorkerObjectHost_Internal {


    /**
     * The public interface's manager field holds this object, and Stub passes it to the
     * control-message helpers. buildProxy wraps a message receiver for callers, buildStub wraps an
     * implementation, and buildArray makes typed arrays of the interface.
     */
    public static final Interface.Manager<ServiceWorkerObjectHost, ServiceWorkerObjectHost.Proxy> MANAGER =
            new Interface.Manager<ServiceWorkerObjectHost, ServiceWorkerObjectHost.Proxy>() {

                @Override
                public String getName() {
                    return "blink::mojom::ServiceWorkerObjectHost";
                }

                @Override
                public int getVersion() {
                    // Version 0 matches the single DataHeader entry in each params struct's
                    // VERSION_ARRAY.
                    return 0;
                }

                @Override
                public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
                    return new Proxy(core, messageReceiverWithResponder);
                }

                @Override
                public Stub buildStub(Core core, ServiceWorkerObjectHost service) {
                    return new Stub(core, service);
                }

                @Override
                public ServiceWorkerObjectHost[] buildArray(int size) {
                    return new ServiceWorkerObjectHost[size];
                }
            };

    /**
     * Message type numbers written into headers: Proxy sends them and Stub switches on them, so
     * renumbering one breaks every peer built against the old value. The negative types -1 and -2
     * are handled in Stub as control messages.
     */
    private static final int POST_MESSAGE_TO_SERVICE_WORKER_ORDINAL = 0;

    private static final int TERMINATE_FOR_TESTING_ORDINAL = 1;

    /**
     * Proxy is the calling-side implementation of the interface. Each method builds a params
     * struct, serializes it and hands it off without blocking; replies come back only through
     * callbacks.
     */
    static final class Proxy
            extends Interface.AbstractProxy implements ServiceWorkerObjectHost.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void postMessageToServiceWorker(

                org.chromium.blink.mojom.TransferableMessage message, org.chromium.url.mojom.Origin sentFrom) {

            // Both arguments are stored by reference as given. encode later writes them as
            // non-nullable pointers.
            ServiceWorkerObjectHostPostMessageToServiceWorkerParams _message =
                    new ServiceWorkerObjectHostPostMessageToServiceWorkerParams();

            _message.message = message;

            _message.origin = sentFrom;


            // This is a one-way send: accept is used, and the header has no expects-response flag,
            // so no reply is tracked.
            getProxyHandler().getMessageReceiver().accept(

                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(POST_MESSAGE_TO_SERVICE_WORKER_ORDINAL)));
        }

        @Override
        public void terminateForTesting(ServiceWorkerObjectHost.TerminateForTestingResponse callback) {

            ServiceWorkerObjectHostTerminateForTestingParams _message =
                    new ServiceWorkerObjectHostTerminateForTestingParams();

            // The header sets MESSAGE_EXPECTS_RESPONSE_FLAG and passes request id 0. The
            // ForwardToCallback object given alongside receives the matching reply and runs
            // callback.
            getProxyHandler()
                    .getMessageReceiver()
                    .acceptWithResponder(
                            _message.serializeWithHeader(
                                    getProxyHandler().getCore(),
                                    new MessageHeader(
                                            TERMINATE_FOR_TESTING_ORDINAL,
                                            MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                            0)),
                            new ServiceWorkerObjectHostTerminateForTestingResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Stub hands this object to the implementation as its terminateForTesting callback. Calling
     * call() sends an empty reply tagged with the saved requestId, so the caller's side can pair
     * the reply with its request.
     */
    static class ServiceWorkerObjectHostTerminateForTestingResponseParamsProxyToResponder
            implements ServiceWorkerObjectHost.TerminateForTestingResponse {

        private final Core core;
        private final MessageReceiver receiver;
        private final long requestId;

        ServiceWorkerObjectHostTerminateForTestingResponseParamsProxyToResponder(

                Core core, MessageReceiver receiver, long requestId) {
            this.core = core;
            this.receiver = receiver;
            this.requestId = requestId;
        }

        @Override
        public void call() {

            // The reply struct has no fields, so only its 8-byte header is written.
            ServiceWorkerObjectHostTerminateForTestingResponseParams _response = new ServiceWorkerObjectHostTerminateForTestingResponseParams();

            // Type TERMINATE_FOR_TESTING_ORDINAL with MESSAGE_IS_RESPONSE_FLAG is exactly what
            // ForwardToCallback.accept checks before running the caller's callback.
            ServiceMessage _message =
                    _response.serializeWithHeader(
                            core,
                            new MessageHeader(
                                    TERMINATE_FOR_TESTING_ORDINAL,
                                    MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                                    requestId));
            receiver.accept(_message);
        }
    }

    /**
     * Stub is the implementing-side dispatcher. accept takes one-way messages and
     * acceptWithResponder takes requests. Each returns false for an unknown type, wrong header
     * flags or a payload that fails to decode.
     */
    static final class Stub extends Interface.Stub<ServiceWorkerObjectHost> {

        Stub(Core core, ServiceWorkerObjectHost impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only messages with no flags are taken here; a request that expects a reply must
                // arrive through acceptWithResponder.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Interface control message: run or close pipe.
                    case -2:
                        {
                            return InterfaceControlMessagesHelper.handleRunOrClosePipe(MANAGER, messageWithHeader);
                        }
                    case POST_MESSAGE_TO_SERVICE_WORKER_ORDINAL:
                        {

                            // A malformed payload makes deserialize throw
                            // DeserializationException, which the catch below turns into a false
                            // return.
                            ServiceWorkerObjectHostPostMessageToServiceWorkerParams data =
                                    ServiceWorkerObjectHostPostMessageToServiceWorkerParams.deserialize(
                                            messageWithHeader.getPayload());

                            getImpl()
                                    .postMessageToServiceWorker(

                                            data.message, data.origin);
                            return true;
                        }
                    default:
                        // TERMINATE_FOR_TESTING_ORDINAL also falls here, because that method needs
                        // a responder and is only served by acceptWithResponder.
                        return false;
                }
            } catch (DeserializationException e) {
                // The exception is printed to standard error and the message is rejected, not
                // rethrown to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The expects-response flag is required, so a flagless message with a request
                // ordinal is rejected here.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Interface control message: run.
                    case -1:
                        {
                            return InterfaceControlMessagesHelper.handleRun(
                                    getCore(), MANAGER, messageWithHeader, responder);
                        }
                    case TERMINATE_FOR_TESTING_ORDINAL:
                        {
                            // The decoded value is discarded. The params struct is empty, so
                            // decoding only validates its header and throws if the header is
                            // malformed.
                            ServiceWorkerObjectHostTerminateForTestingParams.deserialize(messageWithHeader.getPayload());

                            // The responder and this message's request id are captured so the
                            // implementation can reply later. Returning true means the request was
                            // accepted, not that a reply has been sent.
                            getImpl()
                                    .terminateForTesting(
                                            new ServiceWorkerObjectHostTerminateForTestingResponseParamsProxyToResponder(
                                                    getCore(), responder, header.getRequestId()));
                            return true;
                        }
                    default:
                        // POST_MESSAGE_TO_SERVICE_WORKER_ORDINAL falls here, because it is one-way
                        // and only served by accept.
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Holds the payload of postMessageToServiceWorker. It is an 8-byte header followed by two
     * 8-byte pointers, message at offset 8 and origin at offset 16, which gives STRUCT_SIZE 24.
     */
    static final class ServiceWorkerObjectHostPostMessageToServiceWorkerParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};

        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        public org.chromium.blink.mojom.TransferableMessage message;

        public org.chromium.url.mojom.Origin origin;

        private ServiceWorkerObjectHostPostMessageToServiceWorkerParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerObjectHostPostMessageToServiceWorkerParams() {
            this(0);
        }

        public static ServiceWorkerObjectHostPostMessageToServiceWorkerParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        /**
         * Returns null for a null decoder. Otherwise it validates the header against VERSION_ARRAY
         * and reads both pointers as non-nullable. The stack depth is raised for the nested
         * decodes and lowered in finally, even when a read throws.
         */
        public static ServiceWorkerObjectHostPostMessageToServiceWorkerParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerObjectHostPostMessageToServiceWorkerParams result =
                        new ServiceWorkerObjectHostPostMessageToServiceWorkerParams(mainDataHeader.elementsOrVersion);
                // Both fields belong to version 0, so they are read for any header version of 0 or
                // above.
                if (mainDataHeader.elementsOrVersion >= 0) {


                    result.message = org.chromium.blink.mojom.TransferableMessage.deserialize(decoder0.readPointer(8, false));

                }
                if (mainDataHeader.elementsOrVersion >= 0) {


                    result.origin = org.chromium.url.mojom.Origin.decode(decoder0.readPointer(16, false));

                }
                return result;
            } finally {
                decoder0.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {


            // getEncoderAtDataOffset writes the header described by DEFAULT_STRUCT_INFO. Offsets 8
            // and 16 then sit just after the 8-byte header, matching the offsets decode reads.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

            encoder0.encode(message, 8, false);

            encoder0.encode(origin, 16, false);

        }

        /**
         * Compares the two fields through BindingsHelper.equals. hashCode mixes the same fields
         * with the class hash, so equal structs hash alike.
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
            ServiceWorkerObjectHostPostMessageToServiceWorkerParams other = (ServiceWorkerObjectHostPostMessageToServiceWorkerParams) object;

            if (!BindingsHelper.equals(this.message, other.message)) {
                return false;
            }

            if (!BindingsHelper.equals(this.origin, other.origin)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.hashCode(message);

            result = 31 * result + BindingsHelper.hashCode(origin);

            return result;
        }
    }

    /**
     * Holds the empty payload of terminateForTesting: only the 8-byte header, hence STRUCT_SIZE 8.
     */
    static final class ServiceWorkerObjectHostTerminateForTestingParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};

        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private ServiceWorkerObjectHostTerminateForTestingParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerObjectHostTerminateForTestingParams() {
            this(0);
        }

        public static ServiceWorkerObjectHostTerminateForTestingParams deserialize(Message message) {
            return decode(new Decoder(message));
        }


        /**
         * With no fields to read, decoding only validates the header. Stub relies on this to
         * reject a malformed request before calling the implementation.
         */
        public static ServiceWorkerObjectHostTerminateForTestingParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerObjectHostTerminateForTestingParams result =
                        new ServiceWorkerObjectHostTerminateForTestingParams(mainDataHeader.elementsOrVersion);

                return result;
            } finally {
                decoder0.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {


            // Only the header is written; the returned encoder is not kept because there are no
            // fields to place.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

        }

        /**
         * With no fields, any two instances of this class are equal, and every instance has the
         * same hash.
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
            int result = 1;

            result = 31 * result + getClass().hashCode();

            return result;
        }
    }

    /**
     * Holds the empty reply of terminateForTesting. ProxyToResponder encodes it, and on the
     * receiving side ForwardToCallback checks only the reply's header, so no decode method is
     * present.
     */
    static final class ServiceWorkerObjectHostTerminateForTestingResponseParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};

        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private ServiceWorkerObjectHostTerminateForTestingResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerObjectHostTerminateForTestingResponseParams() {
            this(0);
        }

        @Override
        protected final void encode(Encoder encoder) {


            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);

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
     * Registered on the calling side by Proxy.terminateForTesting together with the request. It
     * checks the reply header and then runs the stored callback.
     */
    static class ServiceWorkerObjectHostTerminateForTestingResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {

        private final ServiceWorkerObjectHost.TerminateForTestingResponse mCallback;

        ServiceWorkerObjectHostTerminateForTestingResponseParamsForwardToCallback(

                ServiceWorkerObjectHost.TerminateForTestingResponse callback) {
            super();
            this.mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The response has no fields, so only the header is checked.
                if (!header.validateHeader(TERMINATE_FOR_TESTING_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }

                // The callback takes no arguments, matching the empty reply.
                mCallback.call();
                return true;
            } catch (DeserializationException e) {
                // Unlike Stub, this path returns false without printing the exception.
                return false;
            }
        }
    }
}
