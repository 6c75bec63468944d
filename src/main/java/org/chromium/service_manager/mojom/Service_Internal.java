/*
 * Carries calls of the two-method Service interface over a message pipe. A Proxy turns onStart and
 * onBindInterface calls into request messages, and a Stub decodes those messages and calls the
 * local implementation. Each method has a params struct, a response-params struct, a responder and
 * a forward-to-callback receiver. The Stub hands the responder to the implementation so the reply
 * is serialized under the request's id. The Proxy registers the forward-to-callback receiver,
 * which decodes that reply and calls the caller's callback. Method requests must carry the
 * expects-response flag and replies the is-response flag; others are refused.
 */
package org.chromium.service_manager.mojom;

import org.chromium.mojo.bindings.AssociatedInterfaceRequestNotSupported;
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
import org.chromium.mojo.bindings.SideEffectFreeCloseable;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.MessagePipeHandle;

/**
 * Groups what the bindings need to send and receive Service calls; outside code reaches it through
 * manager, which builds the Proxy and Stub below.
 */
class Service_Internal {
    
    
    /**
     * Factory and descriptor for the interface: the bindings call it to wrap an outgoing receiver
     * in a Proxy or a local implementation in a Stub, and the Stub also passes it to the
     * control-message helper.
     */
    public static final Interface.Manager<Service, Service.Proxy> manager =
            new Interface.Manager<Service, Service.Proxy>() {
            
            
                @Override
                public Service[] buildArray(int size) {
                    // Lets generic bindings code create a typed array without knowing the Service
                    // type at compile time.
                    return new Service[size];
                }
            
                @Override
                public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
                    return new Proxy(core, messageReceiver);
                }
            
                @Override
                public Stub buildStub(Core core, Service impl) {
                    return new Stub(core, impl);
                }
            
                @Override
                public String getName() {
                    return "service_manager::mojom::Service";
                }
            
                @Override
                public int getVersion() {
                    // Version 0 matches the only DataHeader version that every params struct in
                    // this class accepts.
                    return 0;
                }
            };
    
    /**
     * Ordinals select the method: the Proxy writes them into the request header, the Stub switches
     * on them, and responders and forward-to-callback receivers reuse them in the reply header so
     * a reply can be checked against the method it answers; both ends of the pipe must agree on
     * them.
     */
    private static final int ON_START_ORDINAL = 0;
    
    
    /**
     * Must stay distinct from ON_START_ORDINAL, since both are case labels in the same switch and
     * duplicate labels would not compile.
     */
    private static final int ON_BIND_INTERFACE_ORDINAL = 1;
    
    
    
    
    /**
     * Client side: each method packs its arguments into a params struct, serializes it with a
     * request header and hands it to the receiver together with an object that will decode the
     * reply; nothing is returned, results arrive later through the callback.
     */
    static final class Proxy extends Interface.AbstractProxy implements Service.Proxy {
            
            
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }
    
        
        @Override
        
        public void onStart(Identity info, OnStartResponse callback) {
            
            ServiceOnStartParams _message = new ServiceOnStartParams();
            
            _message.identity = info;
            
            
                
                // The header carries ON_START_ORDINAL, the expects-response flag and request id 0;
                // the Stub refuses this ordinal unless that flag is set, and the
                // forward-to-callback object later turns the reply message into a call on
                // callback.
                getProxyHandler().getMessageReceiver().acceptWithResponder(
                        _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_START_ORDINAL,
                                MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                0)),
                        new ServiceOnStartResponseParamsForwardToCallback(callback));
                
                
            
        }
        
        
        
        @Override
        
        public void onBindInterface(BindSourceInfo sourceInfo, String interfaceName, MessagePipeHandle interfaceRequest, OnBindInterfaceResponse callback) {
            
            ServiceOnBindInterfaceParams _message = new ServiceOnBindInterfaceParams();
            
            _message.sourceInfo = sourceInfo;
            
            // The interface name travels in the field named serviceName; the Stub reads the same
            // field back and passes it as the second argument of onBindInterface.
            _message.serviceName = interfaceName;
            
            _message.pipeHandle = interfaceRequest;
            
            
                
                // Same pattern as onStart with ON_BIND_INTERFACE_ORDINAL; the reply for this
                // method has no fields, so its callback is called with no arguments.
                getProxyHandler().getMessageReceiver().acceptWithResponder(
                        _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(ON_BIND_INTERFACE_ORDINAL,
                                MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG,
                                0)),
                        new ServiceOnBindInterfaceResponseParamsForwardToCallback(callback));
                
                
            
        }
        
        
        
    }
    
    
    
    /**
     * Server side: decodes incoming messages and invokes the wrapped Service implementation.
     * Method calls arrive only through acceptWithResponder, because both methods expect a reply;
     * accept handles nothing but the run-or-close-pipe control message.
     */
    static final class Stub extends Interface.Stub<Service> {
            
            
        Stub(Core core, Service impl) {
            super(core, impl);
        }
        
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                
                // Only messages whose flags match NO_FLAG pass; a request that expects a reply has
                // to come through acceptWithResponder instead.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                
                
                // Only type -2 is handled; every other type, including ON_START_ORDINAL and
                // ON_BIND_INTERFACE_ORDINAL, leaves the switch and reaches the final return false.
                switch (header.getType()) {
                    // Interface control message that runs or closes the pipe.
                    case -2: {
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(manager, messageWithHeader);
                    }
                }
                
                
            } catch (DeserializationException e) {
                // Malformed input is reported on standard error and the message is refused instead
                // of the exception reaching the caller.
                System.err.println(e.toString());
                return false;
            }
            return false;
        }
        
        @Override
        public boolean acceptWithResponder(Message message,
                                           MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                
                // Requests must carry the expects-response flag; the same ordinals arriving
                // without it are refused here.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                
                
                switch (header.getType()) {
                    // Interface control message that expects a response.
                    case -1: {
                        // The helper gets the core and receiver because this control message needs
                        // its own reply sent back.
                        return InterfaceControlMessagesHelper.handleRun(
                                getCore(), manager, messageWithHeader, receiver);
                    }
                    
                    case ON_START_ORDINAL: {
                        
                            // Deserialization throws DeserializationException when the header or a
                            // required field is invalid; the catch below turns that into false
                            // before the implementation sees anything.
                            ServiceOnStartParams data =
                                    ServiceOnStartParams.deserialize(messageWithHeader.getPayload());
                            
                                
                            // The responder captures the request id from this header, so whenever
                            // the implementation replies, even after this method has returned, the
                            // reply is tagged for the matching request.
                            getImpl().onStart(data.identity, new ServiceOnStartResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                            
                                
                            // True means the request was decoded and dispatched, not that a reply
                            // was sent; replying is left to the implementation calling the
                            // responder.
                            return true;
                        
                    }
                    
                    case ON_BIND_INTERFACE_ORDINAL: {
                        
                            ServiceOnBindInterfaceParams data =
                                    ServiceOnBindInterfaceParams.deserialize(messageWithHeader.getPayload());
                            
                                
                            // Passes serviceName as the interface-name argument, mirroring the
                            // Proxy, which stored the interface name in that field.
                            getImpl().onBindInterface(data.sourceInfo, data.serviceName, data.pipeHandle, new ServiceOnBindInterfaceResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                            
                                
                            return true;
                        
                    }
                    
                    // Unknown ordinals are refused with false rather than an exception.
                    default:
                        return false;
                }
                
                
            } catch (DeserializationException e) {
                // Unlike the forward-to-callback receivers, which stay silent, the Stub logs the
                // exception before refusing the message.
                System.err.println(e.toString());
                return false;
            }
        }
        
    }
    /**
     * Request payload for onStart: an 8-byte data header followed by one pointer to an Identity
     * struct at offset 8, giving the 16-byte size.
     */
    static final class ServiceOnStartParams extends Struct {
    
        private static final int STRUCT_SIZE = 16;
        /**
         * Lists the only accepted header, version 0 with size 16; readAndValidateDataHeader checks
         * an incoming header against this list.
         */
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        
        /**
         * Public so the Proxy and Stub set and read it directly; encode and decode treat it as
         * non-nullable.
         */
        public Identity identity;
    
    
        private ServiceOnStartParams(int version) {
            super(STRUCT_SIZE, version);
        }
    
        public ServiceOnStartParams() {
            this(0);
        }
    
        public static ServiceOnStartParams deserialize(Message message) {
            // Wraps the message in a new Decoder and leaves the parsing to decode.
            return decode(new Decoder(message));
        }
    
        public static ServiceOnStartParams decode(Decoder decoder) {
            // A null decoder gives a null result rather than an exception.
            if (decoder == null) {
                return null;
            }
            // Depth is raised before reading and lowered in finally, so the count stays balanced
            // even when decoding throws.
            decoder.increaseStackDepth();
            ServiceOnStartParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                result = new ServiceOnStartParams(mainDataHeader.elementsOrVersion);
                // The field belongs to version 0, so it is read for any reported version of 0 or
                // more.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    
                        // false marks the pointer non-nullable; Identity.decode then reads the
                        // struct it points to.
                        result.identity = Identity.decode(decoder.readPointer(8, false));
                        
                    
                    
                }
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }
    
        @Override
        protected final void encode(Encoder encoder) {
            // Writes the version-0 header and returns the encoder for the struct's data; the field
            // offsets used here must equal those decode reads.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            encoder0.encode(identity, 8, false);
            
        }
    
        /**
         * Uses exact class equality rather than instanceof, so only another ServiceOnStartParams
         * can be equal, and compares the single field through BindingsHelper.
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
    
            ServiceOnStartParams other = (ServiceOnStartParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(identity, other.identity)) {
                return false;
            }
    
            return true;
        }
    
        @Override
        public int hashCode() {
            // Starts from 31 plus the class hash and folds each field in with a multiplier of 31;
            // with class hash h and identity hash i the result is 31 * (31 + h) + i.
            int result = 31 + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(identity);
            return result;
        }
    }
    
    /**
     * Reply payload for onStart: two request fields share the eight bytes after the header, at
     * offsets 8 and 12, for a total size of 16.
     */
    static final class ServiceOnStartResponseParams extends Struct {
    
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        
        /**
         * Nullable on the wire (the true passed in decode and encode), so the implementation may
         * reply with null for either field.
         */
        public InterfaceRequest<Connector> connectorRequest;
        
        public AssociatedInterfaceRequestNotSupported associatedRequest;
    
    
        private ServiceOnStartResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }
    
        public ServiceOnStartResponseParams() {
            this(0);
        }
    
        public static ServiceOnStartResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
    
        public static ServiceOnStartResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            ServiceOnStartResponseParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                result = new ServiceOnStartResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    
                        result.connectorRequest = decoder.readInterfaceRequest(8, true);
                        
                    
                    
                }
                // A second, identical version check; each field is guarded separately even though
                // both belong to version 0.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    
                        result.associatedRequest = decoder.readAssociatedInterfaceRequestNotSupported(12, true);
                        
                    
                    
                }
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }
    
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            encoder0.encode(connectorRequest, 8, true);
            
            encoder0.encode(associatedRequest, 12, true);
            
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
    
            ServiceOnStartResponseParams other = (ServiceOnStartResponseParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(connectorRequest, other.connectorRequest)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(associatedRequest, other.associatedRequest)) {
                return false;
            }
    
            return true;
        }
    
        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // Same scheme as ServiceOnStartParams.hashCode with two fields: with hashes h, c and a
            // the result is 31 * (31 * (31 + h) + c) + a.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(connectorRequest);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(associatedRequest);
            return result;
        }
    }
    
    /**
     * Given to the implementation as the onStart callback; calling it serializes the reply and
     * sends it through the receiver the Stub received with the request.
     */
    static class ServiceOnStartResponseParamsProxyToResponder implements Service.OnStartResponse {
    
        private final Core core;
        private final MessageReceiver receiver;
        /**
         * Request id copied from the incoming header; the reply header carries it so the calling
         * side can match the reply to its pending request.
         */
        private final long requestId;
        ServiceOnStartResponseParamsProxyToResponder(Core core,
                MessageReceiver receiver,
                long requestId) {
            this.core = core;
            this.receiver = receiver;
            this.requestId = requestId;
        }
    
        @Override
        public void call(InterfaceRequest<Connector> connectorRequest, AssociatedInterfaceRequestNotSupported associatedRequest) {
            ServiceOnStartResponseParams _response = new ServiceOnStartResponseParams();
            _response.connectorRequest = connectorRequest;
            _response.associatedRequest = associatedRequest;
            
            // The reply reuses ON_START_ORDINAL and sets the is-response flag, which is exactly
            // what ServiceOnStartResponseParamsForwardToCallback validates.
            ServiceMessage _result = _response.serializeWithHeader(core, new MessageHeader(ON_START_ORDINAL,
                    MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                    requestId));
            receiver.accept(_result);
        }
    }
    /**
     * Receiver the Proxy attaches to an onStart request; when the reply arrives it checks the
     * header, decodes the payload and calls the caller's callback with the two fields.
     */
    static class ServiceOnStartResponseParamsForwardToCallback
            extends SideEffectFreeCloseable
            implements MessageReceiver {
        
        private final Service.OnStartResponse mCallback;
        
    
        ServiceOnStartResponseParamsForwardToCallback(Service.OnStartResponse callback) {
            this.mCallback = callback;
        }
    
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Both the ordinal and the is-response flag must match; a reply for the other
                // method or a message not flagged as a response is refused without calling the
                // callback.
                if (!header.validateHeader(ON_START_ORDINAL,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                
                    ServiceOnStartResponseParams response =
                            ServiceOnStartResponseParams.deserialize(messageWithHeader.getPayload());
        
                    // Fields are passed as decoded; either may be null because both are read as
                    // nullable.
                    mCallback.call(response.connectorRequest, response.associatedRequest);
                    return true;
                
            } catch (DeserializationException e) {
                // Ignore the message if it is malformed.
                return false;
            }
        }
    }
    /**
     * Request payload for onBindInterface: header, then a pointer to BindSourceInfo at 8, a string
     * pointer at 16 and the pipe handle at 24, for a 32-byte struct.
     */
    static final class ServiceOnBindInterfaceParams extends Struct {
    
        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        
        public BindSourceInfo sourceInfo;
        
        public String serviceName;
        
        /**
         * Starts as the invalid-handle instance rather than null, so an unset struct still holds a
         * handle object.
         */
        public MessagePipeHandle pipeHandle = org.chromium.mojo.system.InvalidHandle.INSTANCE;
    
    
        private ServiceOnBindInterfaceParams(int version) {
            super(STRUCT_SIZE, version);
        }
    
        public ServiceOnBindInterfaceParams() {
            this(0);
        }
    
        public static ServiceOnBindInterfaceParams deserialize(Message message) {
            return decode(new Decoder(message));
        }
    
        public static ServiceOnBindInterfaceParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            ServiceOnBindInterfaceParams result;
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                result = new ServiceOnBindInterfaceParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    
                        result.sourceInfo = BindSourceInfo.decode(decoder.readPointer(8, false));
                        
                    
                    
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    
                        // Non-nullable string at offset 16, holding the interface name the Proxy
                        // stored.
                        result.serviceName = decoder.readString(16, false);
                        
                    
                    
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    
                        // Non-nullable handle read, so a message without a valid handle in this
                        // slot fails decoding.
                        result.pipeHandle = decoder.readMessagePipeHandle(24, false);
                        
                    
                    
                }
            } finally {
                decoder.decreaseStackDepth();
            }
            return result;
        }
    
        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
            // Offsets 8, 16 and 24 must stay in step with decode; a mismatch would make each side
            // read fields from the wrong slots.
            encoder0.encode(sourceInfo, 8, false);
            
            encoder0.encode(serviceName, 16, false);
            
            encoder0.encode(pipeHandle, 24, false);
            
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
    
            ServiceOnBindInterfaceParams other = (ServiceOnBindInterfaceParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(sourceInfo, other.sourceInfo)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(serviceName, other.serviceName)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.equals(pipeHandle, other.pipeHandle)) {
                return false;
            }
    
            return true;
        }
    
        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(sourceInfo);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(serviceName);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(pipeHandle);
            return result;
        }
    }
    
    /**
     * Reply payload for onBindInterface has no fields, so its size is just the 8-byte header; it
     * has no decode because the forward-to-callback receiver only checks the header.
     */
    static final class ServiceOnBindInterfaceResponseParams extends Struct {
    
        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        
        
    
    
        private ServiceOnBindInterfaceResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }
    
        public ServiceOnBindInterfaceResponseParams() {
            this(0);
        }
    
        @Override
        protected final void encode(Encoder encoder) {
            // Called for its effect of writing the header; there are no fields to encode after it.
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            
        }
    
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
    
            if (object == null) {
                return false;
            }
    
            // With no fields, any two instances of this exact class are equal, matching hashCode,
            // which gives the same value for all of them.
            return getClass() == object.getClass();
        }
    
        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            return result;
        }
    }
    
    /**
     * Like the onStart responder, but call takes no arguments and sends an empty struct.
     */
    static class ServiceOnBindInterfaceResponseParamsProxyToResponder implements Service.OnBindInterfaceResponse {
    
        private final Core core;
        private final MessageReceiver receiver;
        private final long requestId;
        ServiceOnBindInterfaceResponseParamsProxyToResponder(Core core,
                MessageReceiver receiver,
                long requestId) {
            this.core = core;
            this.receiver = receiver;
            this.requestId = requestId;
        }
    
        @Override
        public void call() {
            ServiceOnBindInterfaceResponseParams _response = new ServiceOnBindInterfaceResponseParams();
            
            // Header mirrors the request: ON_BIND_INTERFACE_ORDINAL, the is-response flag and the
            // captured request id.
            ServiceMessage _result = _response.serializeWithHeader(core, new MessageHeader(ON_BIND_INTERFACE_ORDINAL,
                    MessageHeader.MESSAGE_IS_RESPONSE_FLAG,
                    requestId));
            receiver.accept(_result);
        }
    }
    /**
     * Receiver for onBindInterface replies; after the header check it invokes the callback without
     * reading the payload, since the reply carries no fields.
     */
    static class ServiceOnBindInterfaceResponseParamsForwardToCallback
            extends SideEffectFreeCloseable
            implements MessageReceiver {
        
        private final Service.OnBindInterfaceResponse mCallback;
        
    
        ServiceOnBindInterfaceResponseParamsForwardToCallback(Service.OnBindInterfaceResponse callback) {
            this.mCallback = callback;
        }
    
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                if (!header.validateHeader(ON_BIND_INTERFACE_ORDINAL,
                        MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                
                    mCallback.call();
                    return true;
                
            } catch (DeserializationException e) {
                // Ignore the message if it is malformed.
                return false;
            }
        }
    }
}
