/*
 * Implements the message layer behind the ServiceWorkerHost interface. A Proxy turns each
 * interface call into a params struct, serializes it under a header whose type is the call's
 * ordinal, and sends it; a Stub decodes incoming messages by that ordinal and calls the
 * implementation. For the eight ordinals that expect a reply, the proxy registers a
 * ForwardToCallback receiver that decodes the matching ResponseParams into the caller's callback.
 * The stub in turn gives the implementation a ProxyToResponder that serializes the answer under
 * the original request id. Ordinals 6 and 9 are one-way, and both sides send interface control
 * messages to InterfaceControlMessagesHelper with the manager a.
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
import org.chromium.url.mojom.Url;

class ServiceWorkerHost_Internal {

    /**
     * Names the interface, reports version 0, and builds a Proxy around a message receiver or a
     * Stub around an implementation. The Stub below also passes this manager to
     * InterfaceControlMessagesHelper when it answers control messages, so the name and version
     * here are the ones those messages report.
     */
    public static final Interface.Manager<ServiceWorkerHost, ServiceWorkerHost.Proxy> a = new Interface.Manager<ServiceWorkerHost, ServiceWorkerHost.Proxy>() {
        @Override
        public String getName() {
            return "blink::mojom::ServiceWorkerHost";
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub buildStub(Core core, ServiceWorkerHost impl) {
            return new Stub(core, impl);
        }

        @Override
        public ServiceWorkerHost[] buildArray(int size) {
            return new ServiceWorkerHost[size];
        }
    };

    /**
     * Each ordinal is written as the type in a message header. The proxy methods, the stub's
     * switch cases and the response classes all use these same numbers, so renumbering one place
     * alone sends calls to the wrong method or makes replies fail header validation. Ordinals 6
     * and 9 are sent without a response flag; the other eight expect a reply.
     */
    private static final int MESSAGE_0_ORDINAL = 0;
    private static final int MESSAGE_1_ORDINAL = 1;
    private static final int MESSAGE_2_ORDINAL = 2;
    private static final int MESSAGE_3_ORDINAL = 3;
    private static final int MESSAGE_4_ORDINAL = 4;
    private static final int MESSAGE_5_ORDINAL = 5;
    private static final int MESSAGE_6_ORDINAL = 6;
    private static final int MESSAGE_7_ORDINAL = 7;
    private static final int MESSAGE_8_ORDINAL = 8;
    private static final int MESSAGE_9_ORDINAL = 9;

    /**
     * Each proxy method copies its arguments into the matching params struct, serializes it with a
     * header for its ordinal, and hands it to the proxy handler's message receiver. Methods with a
     * callback send through acceptWithResponder with a ForwardToCallback wrapper, so the reply is
     * decoded and delivered later. The two methods without a callback use accept and receive
     * nothing back.
     */
    static final class Proxy extends Interface.AbstractProxy implements ServiceWorkerHost.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Sends ordinal 0 carrying the uuid. The header sets MESSAGE_EXPECTS_RESPONSE_FLAG with
         * request id 0 here, and the ForwardToCallback receiver later checks that the reply is for
         * ordinal 0 before passing its single ServiceWorkerClientInfo to t.
         */
        @Override
        public void a(String uuid, ServiceWorkerHost.FocusClientResponse t) {
            ServiceWorkerHostMessage0Params _message = new ServiceWorkerHostMessage0Params();
            _message.uuid = uuid;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MESSAGE_0_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new ServiceWorkerHostMessage0ResponseParamsForwardToCallback(t));
        }

        /**
         * Takes the same path as ordinal 0, but under ordinal 1 with a GetClientResponse callback;
         * the two params classes share one layout, so only the header ordinal tells these messages
         * apart.
         */
        @Override
        public void a(String uuid, ServiceWorkerHost.GetClientResponse t) {
            ServiceWorkerHostMessage1Params _message = new ServiceWorkerHostMessage1Params();
            _message.uuid = uuid;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MESSAGE_1_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new ServiceWorkerHostMessage1ResponseParamsForwardToCallback(t));
        }

        /**
         * Sends ordinal 2 with the uuid at offset 8 and the url at offset 16 of a 24-byte struct;
         * the reply carries three values, which the forwarder passes to t in order.
         */
        @Override
        public void a(String uuid, Url url, ServiceWorkerHost.NavigateClientResponse t) {
            ServiceWorkerHostMessage2Params _message = new ServiceWorkerHostMessage2Params();
            _message.uuid = uuid;
            _message.url = url;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MESSAGE_2_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new ServiceWorkerHostMessage2ResponseParamsForwardToCallback(t));
        }

        /**
         * Sends ordinal 3 with the options struct as its only pointer; the reply holds an array of
         * ServiceWorkerClientInfo.
         */
        @Override
        public void a(ServiceWorkerClientQueryOptions options, ServiceWorkerHost.GetClientsResponse t) {
            ServiceWorkerHostMessage3Params _message = new ServiceWorkerHostMessage3Params();
            _message.options = options;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MESSAGE_3_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new ServiceWorkerHostMessage3ResponseParamsForwardToCallback(t));
        }

        /**
         * Ordinal 4 takes no arguments, so an empty 8-byte params struct is sent only to carry the
         * header and ask for a reply holding an int and a String.
         */
        @Override
        public void a(ServiceWorkerHost.ClaimClientsResponse t) {
            ServiceWorkerHostMessage4Params _message = new ServiceWorkerHostMessage4Params();
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MESSAGE_4_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new ServiceWorkerHostMessage4ResponseParamsForwardToCallback(t));
        }

        /**
         * Ordinal 5 is also empty on the way out; its reply carries one boolean.
         */
        @Override
        public void a(ServiceWorkerHost.SkipWaitingResponse t) {
            ServiceWorkerHostMessage5Params _message = new ServiceWorkerHostMessage5Params();
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MESSAGE_5_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new ServiceWorkerHostMessage5ResponseParamsForwardToCallback(t));
        }

        /**
         * One-way: the header built from the ordinal alone has no flags, accept is used and no
         * receiver waits for an answer, so the stub has to handle ordinal 6 in accept rather than
         * in acceptWithResponder.
         */
        @Override
        public void a(Url url) {
            ServiceWorkerHostMessage6Params _message = new ServiceWorkerHostMessage6Params();
            _message.url = url;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_6_ORDINAL)));
        }

        /**
         * Sends ordinal 7 with only a url; its reply has the same boolean, ServiceWorkerClientInfo
         * and String layout as the reply to ordinal 2.
         */
        @Override
        public void a(Url url, ServiceWorkerHost.OpenNewTabResponse t) {
            ServiceWorkerHostMessage7Params _message = new ServiceWorkerHostMessage7Params();
            _message.url = url;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MESSAGE_7_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new ServiceWorkerHostMessage7ResponseParamsForwardToCallback(t));
        }

        /**
         * Sends ordinal 8 with a url. The reply layout matches ordinals 2 and 7, but a separate
         * response class checks for ordinal 8 in the reply header.
         */
        @Override
        public void a(Url url, ServiceWorkerHost.OpenPaymentHandlerWindowResponse t) {
            ServiceWorkerHostMessage8Params _message = new ServiceWorkerHostMessage8Params();
            _message.url = url;
            getProxyHandler().getMessageReceiver().acceptWithResponder(
                    _message.serializeWithHeader(getProxyHandler().getCore(),
                            new MessageHeader(MESSAGE_8_ORDINAL, MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG, 0)),
                    new ServiceWorkerHostMessage8ResponseParamsForwardToCallback(t));
        }

        /**
         * One-way like ordinal 6, sending the url at offset 8 and the byte array t as a nullable
         * array at offset 16.
         */
        @Override
        public void a(Url url, byte[] t) {
            ServiceWorkerHostMessage9Params _message = new ServiceWorkerHostMessage9Params();
            _message.url = url;
            _message.t = t;
            getProxyHandler().getMessageReceiver().accept(
                    _message.serializeWithHeader(getProxyHandler().getCore(), new MessageHeader(MESSAGE_9_ORDINAL)));
        }

    }

    /**
     * Receives serialized messages for an implementation, decodes them by header type and calls
     * the matching method on getImpl(). Incoming messages split by flags: accept takes those that
     * expect no reply, acceptWithResponder takes those that do, and each refuses the other kind
     * during header validation.
     */
    static final class Stub extends Interface.Stub<ServiceWorkerHost> {

        Stub(Core core, ServiceWorkerHost impl) {
            super(core, impl);
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // The header's flags must be NO_FLAG, so a request that expects a reply, such as
                // ordinal 0, returns false here instead of being run without an answer.
                if (!header.validateHeader(MessageHeader.NO_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Type -2 goes to InterfaceControlMessagesHelper.handleRunOrClosePipe together
                    // with this interface's manager a, and its result is returned as is.
                    case -2:
                        return InterfaceControlMessagesHelper.handleRunOrClosePipe(a, messageWithHeader);
                    // Decodes the 16-byte params and passes the url to the implementation. true is
                    // returned once that call returns; a decode failure lands in the catch below
                    // instead.
                    case MESSAGE_6_ORDINAL: {
                        ServiceWorkerHostMessage6Params data = ServiceWorkerHostMessage6Params.deserialize(messageWithHeader.getPayload());
                        getImpl().a(data.url);
                        return true;
                    }
                    // Ordinal 9 carries both the url and the byte array t, and t may be null
                    // because it is read as nullable.
                    case MESSAGE_9_ORDINAL: {
                        ServiceWorkerHostMessage9Params data = ServiceWorkerHostMessage9Params.deserialize(messageWithHeader.getPayload());
                        getImpl().a(data.url, data.t);
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A DeserializationException from any decode is printed to standard error and
                // reported as false. Other exceptions, including any thrown by the implementation,
                // are not caught here.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Handles requests that expect a reply. Each case builds a ProxyToResponder holding the
         * core, the receiver and the header's request id, so whenever the implementation answers,
         * the reply goes back tagged with the id the caller used.
         */
        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                MessageHeader header = messageWithHeader.getHeader();
                // Only headers carrying MESSAGE_EXPECTS_RESPONSE_FLAG pass, which keeps one-way
                // messages out of this path.
                if (!header.validateHeader(MessageHeader.MESSAGE_EXPECTS_RESPONSE_FLAG)) {
                    return false;
                }
                switch (header.getType()) {
                    // Type -1 is the control message that expects a reply; handleRun receives the
                    // core, manager a, the message and the receiver to answer on.
                    case -1:
                        return InterfaceControlMessagesHelper.handleRun(getCore(), a, messageWithHeader, receiver);
                    // Reads the uuid and hands it to the implementation along with a responder for
                    // ordinal 0. The method returns true right after that call; the reply is sent
                    // only when the implementation calls the responder.
                    case MESSAGE_0_ORDINAL: {
                        ServiceWorkerHostMessage0Params data = ServiceWorkerHostMessage0Params.deserialize(messageWithHeader.getPayload());
                        getImpl().a(data.uuid, new ServiceWorkerHostMessage0ResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case MESSAGE_1_ORDINAL: {
                        ServiceWorkerHostMessage1Params data = ServiceWorkerHostMessage1Params.deserialize(messageWithHeader.getPayload());
                        getImpl().a(data.uuid, new ServiceWorkerHostMessage1ResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    // Ordinal 2 passes the uuid and then the url before the responder, in the same
                    // order they sit in the params struct.
                    case MESSAGE_2_ORDINAL: {
                        ServiceWorkerHostMessage2Params data = ServiceWorkerHostMessage2Params.deserialize(messageWithHeader.getPayload());
                        getImpl().a(data.uuid, data.url, new ServiceWorkerHostMessage2ResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    // The decoded options object is passed along unchanged; it may be null because
                    // its pointer is read as nullable.
                    case MESSAGE_3_ORDINAL: {
                        ServiceWorkerHostMessage3Params data = ServiceWorkerHostMessage3Params.deserialize(messageWithHeader.getPayload());
                        getImpl().a(data.options, new ServiceWorkerHostMessage3ResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    // The params for ordinal 4 hold no fields, but deserializing still reads and
                    // validates their header, so a malformed payload fails into the catch before
                    // the implementation is called.
                    case MESSAGE_4_ORDINAL: {
                        ServiceWorkerHostMessage4Params data = ServiceWorkerHostMessage4Params.deserialize(messageWithHeader.getPayload());
                        getImpl().a(new ServiceWorkerHostMessage4ResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    // Ordinal 5 follows the same empty-params path as ordinal 4, with only the
                    // responder passed to the implementation.
                    case MESSAGE_5_ORDINAL: {
                        ServiceWorkerHostMessage5Params data = ServiceWorkerHostMessage5Params.deserialize(messageWithHeader.getPayload());
                        getImpl().a(new ServiceWorkerHostMessage5ResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    // Ordinals 7 and 8 both pass only the url; their responders differ in the
                    // ordinal they write on the reply header.
                    case MESSAGE_7_ORDINAL: {
                        ServiceWorkerHostMessage7Params data = ServiceWorkerHostMessage7Params.deserialize(messageWithHeader.getPayload());
                        getImpl().a(data.url, new ServiceWorkerHostMessage7ResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    case MESSAGE_8_ORDINAL: {
                        ServiceWorkerHostMessage8Params data = ServiceWorkerHostMessage8Params.deserialize(messageWithHeader.getPayload());
                        getImpl().a(data.url, new ServiceWorkerHostMessage8ResponseParamsProxyToResponder(getCore(), receiver, header.getRequestId()));
                        return true;
                    }
                    // Unknown types, and the one-way ordinals 6 and 9, return false here because
                    // they are not dispatched from this path.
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
     * Request struct for ordinal 0: 16 bytes, made of the 8-byte header and then one pointer at
     * offset 8 to the nullable uuid string.
     */
    static final class ServiceWorkerHostMessage0Params extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String uuid;

        /**
         * Decoding uses this constructor to keep the version read from the header; the public one
         * below always builds version 0 for sending.
         */
        private ServiceWorkerHostMessage0Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage0Params() {
            this(0);
        }

        public static ServiceWorkerHostMessage0Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it validates the header against VERSION_ARRAY
         * and reads the fields, and the finally block lowers the stack depth raised before
         * reading, also when decoding throws.
         */
        public static ServiceWorkerHostMessage0Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage0Params result = new ServiceWorkerHostMessage0Params(mainDataHeader.elementsOrVersion);
                // The guard admits version 0 and any later version, so the version-0 field is read
                // whenever the header passed validation.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // true makes the string nullable: a null pointer decodes to a null uuid
                    // instead of failing.
                    result.uuid = decoder.readString(8, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // getEncoderAtDataOffset writes the header for this struct's size and version and
            // returns an encoder whose offsets count from the header's start, which is why the
            // first field sits at 8.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.uuid, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage0Params other = (ServiceWorkerHostMessage0Params) object;
            // BindingsHelper.equals compares the two uuids, and two null uuids count as equal, as
            // the nullable encoding allows.
            if (!BindingsHelper.equals(this.uuid, other.uuid)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the class hash and the uuid hash as 31 * (31 + classHash) + uuidHash, so two
            // params with equal uuids hash alike, as equals requires.
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.uuid);
            return result;
        }
    }

    /**
     * Reply struct for ordinal 0, laid out like the request: the 8-byte header plus one nullable
     * pointer at offset 8, here to a ServiceWorkerClientInfo.
     */
    static final class ServiceWorkerHostMessage0ResponseParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public ServiceWorkerClientInfo arg0;

        private ServiceWorkerHostMessage0ResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage0ResponseParams() {
            this(0);
        }

        public static ServiceWorkerHostMessage0ResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Same decode pattern as the request: a null decoder gives null, the header is validated
         * against VERSION_ARRAY, and the stack depth is restored in finally.
         */
        public static ServiceWorkerHostMessage0ResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage0ResponseParams result = new ServiceWorkerHostMessage0ResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // The pointer at offset 8 is read as nullable, and the resulting decoder, null
                    // for a null pointer, is passed to ServiceWorkerClientInfo.a.
                    result.arg0 = ServiceWorkerClientInfo.a(decoder.readPointer(8, true));
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // Written as nullable, so a null arg0 is encoded as a null pointer rather than
            // rejected.
            encoder0.encode(this.arg0, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage0ResponseParams other = (ServiceWorkerHostMessage0ResponseParams) object;
            if (!BindingsHelper.equals(this.arg0, other.arg0)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.arg0);
            return result;
        }
    }

    /**
     * Waits on the proxy side for the reply to ordinal 0: it checks the header, decodes the reply
     * params and passes arg0 to the caller's callback.
     */
    static class ServiceWorkerHostMessage0ResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ServiceWorkerHost.FocusClientResponse mCallback;

        ServiceWorkerHostMessage0ResponseParamsForwardToCallback(ServiceWorkerHost.FocusClientResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                // Both the ordinal and MESSAGE_IS_RESPONSE_FLAG must match, so a reply for another
                // method, or a message that is not a reply, returns false and the callback is not
                // run.
                if (!messageWithHeader.getHeader().validateHeader(MESSAGE_0_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ServiceWorkerHostMessage0ResponseParams response = ServiceWorkerHostMessage0ResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.arg0);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Handed to the implementation by the stub for ordinal 0. Each call to it serializes one reply
     * carrying the request id captured when the request arrived.
     */
    static class ServiceWorkerHostMessage0ResponseParamsProxyToResponder implements ServiceWorkerHost.FocusClientResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ServiceWorkerHostMessage0ResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(ServiceWorkerClientInfo arg0) {
            ServiceWorkerHostMessage0ResponseParams response = new ServiceWorkerHostMessage0ResponseParams();
            response.arg0 = arg0;
            // The reply reuses ordinal 0, sets MESSAGE_IS_RESPONSE_FLAG and carries mRequestId,
            // which is what the caller side uses to match this reply to its pending request.
            mMessageReceiver.accept(response.serializeWithHeader(mCore,
                    new MessageHeader(MESSAGE_0_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }
    }

    /**
     * Request struct for ordinal 1, the same in layout and behaviour as the ordinal 0 request: a
     * nullable uuid string at offset 8 of 16 bytes.
     */
    static final class ServiceWorkerHostMessage1Params extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String uuid;

        private ServiceWorkerHostMessage1Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage1Params() {
            this(0);
        }

        public static ServiceWorkerHostMessage1Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * A null decoder gives null; otherwise the header is validated and the uuid is read at
         * offset 8, with the stack depth restored in finally.
         */
        public static ServiceWorkerHostMessage1Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage1Params result = new ServiceWorkerHostMessage1Params(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.uuid = decoder.readString(8, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.uuid, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage1Params other = (ServiceWorkerHostMessage1Params) object;
            if (!BindingsHelper.equals(this.uuid, other.uuid)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.uuid);
            return result;
        }
    }

    /**
     * Reply struct for ordinal 1, holding one nullable ServiceWorkerClientInfo pointer at offset 8
     * after the 8-byte header.
     */
    static final class ServiceWorkerHostMessage1ResponseParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public ServiceWorkerClientInfo arg0;

        private ServiceWorkerHostMessage1ResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage1ResponseParams() {
            this(0);
        }

        public static ServiceWorkerHostMessage1ResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerHostMessage1ResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage1ResponseParams result = new ServiceWorkerHostMessage1ResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // A null pointer at offset 8 gives a null decoder, which is what gets passed
                    // to ServiceWorkerClientInfo.a.
                    result.arg0 = ServiceWorkerClientInfo.a(decoder.readPointer(8, true));
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.arg0, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage1ResponseParams other = (ServiceWorkerHostMessage1ResponseParams) object;
            if (!BindingsHelper.equals(this.arg0, other.arg0)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.arg0);
            return result;
        }
    }

    /**
     * Delivers the ordinal 1 reply to a GetClientResponse callback after the same header and
     * decode checks as the ordinal 0 forwarder.
     */
    static class ServiceWorkerHostMessage1ResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ServiceWorkerHost.GetClientResponse mCallback;

        ServiceWorkerHostMessage1ResponseParamsForwardToCallback(ServiceWorkerHost.GetClientResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                if (!messageWithHeader.getHeader().validateHeader(MESSAGE_1_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ServiceWorkerHostMessage1ResponseParams response = ServiceWorkerHostMessage1ResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.arg0);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Serializes the implementation's ordinal 1 answer as a reply under the stored request id;
     * each call sends one reply, so calling it twice sends two.
     */
    static class ServiceWorkerHostMessage1ResponseParamsProxyToResponder implements ServiceWorkerHost.GetClientResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ServiceWorkerHostMessage1ResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(ServiceWorkerClientInfo arg0) {
            ServiceWorkerHostMessage1ResponseParams response = new ServiceWorkerHostMessage1ResponseParams();
            response.arg0 = arg0;
            mMessageReceiver.accept(response.serializeWithHeader(mCore,
                    new MessageHeader(MESSAGE_1_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }
    }

    /**
     * Request struct for ordinal 2: 24 bytes, made of the 8-byte header, the nullable uuid pointer
     * at 8 and the nullable url pointer at 16.
     */
    static final class ServiceWorkerHostMessage2Params extends Struct {
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public String uuid;
        public Url url;

        private ServiceWorkerHostMessage2Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage2Params() {
            this(0);
        }

        public static ServiceWorkerHostMessage2Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Reads the uuid and then the url after validating the header; the stack depth raised
         * first is lowered in finally whether or not a read throws.
         */
        public static ServiceWorkerHostMessage2Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage2Params result = new ServiceWorkerHostMessage2Params(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.uuid = decoder.readString(8, true);
                }
                // The url pointer at 16 is read as nullable, and its decoder is handed to
                // Url.decode.
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.url = Url.decode(decoder.readPointer(16, true));
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // The offsets written here, 8 and 16, must match the ones decode reads; moving one
            // field breaks the other side.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.uuid, 8, true);
            encoder0.encode(this.url, 16, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage2Params other = (ServiceWorkerHostMessage2Params) object;
            // Both fields must match for equality; each is compared through BindingsHelper.equals.
            if (!BindingsHelper.equals(this.uuid, other.uuid)) {
                return false;
            }
            if (!BindingsHelper.equals(this.url, other.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes as 31 * (31 * (31 + classHash) + uuidHash) + urlHash, folding the fields in
            // declaration order.
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.uuid);
            result = 31 * result + BindingsHelper.hashCode(this.url);
            return result;
        }
    }

    /**
     * Reply struct for ordinal 2: 32 bytes, with the boolean in bit 0 of the 8-byte slot at offset
     * 8, the nullable ServiceWorkerClientInfo pointer at 16 and the nullable string at 24.
     */
    static final class ServiceWorkerHostMessage2ResponseParams extends Struct {
        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public boolean arg0;
        public ServiceWorkerClientInfo arg1;
        public String arg2;

        private ServiceWorkerHostMessage2ResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage2ResponseParams() {
            this(0);
        }

        public static ServiceWorkerHostMessage2ResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerHostMessage2ResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage2ResponseParams result = new ServiceWorkerHostMessage2ResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // readBoolean(8, 0) takes bit 0 of the byte at offset 8, matching encode(arg0,
                    // 8, 0) below.
                    result.arg0 = decoder.readBoolean(8, 0);
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.arg1 = ServiceWorkerClientInfo.a(decoder.readPointer(16, true));
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.arg2 = decoder.readString(24, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Writes the three fields at 8, 16 and 24, the same offsets decode reads; the boolean
            // needs no nullability flag.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.arg0, 8, 0);
            encoder0.encode(this.arg1, 16, true);
            encoder0.encode(this.arg2, 24, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage2ResponseParams other = (ServiceWorkerHostMessage2ResponseParams) object;
            // The boolean is compared directly, the two reference fields through
            // BindingsHelper.equals.
            if (this.arg0 != other.arg0) {
                return false;
            }
            if (!BindingsHelper.equals(this.arg1, other.arg1)) {
                return false;
            }
            if (!BindingsHelper.equals(this.arg2, other.arg2)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.arg0);
            result = 31 * result + BindingsHelper.hashCode(this.arg1);
            result = 31 * result + BindingsHelper.hashCode(this.arg2);
            return result;
        }
    }

    /**
     * Checks that the reply is for ordinal 2 with the response flag, then passes arg0, arg1 and
     * arg2 to the NavigateClientResponse callback in that order.
     */
    static class ServiceWorkerHostMessage2ResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ServiceWorkerHost.NavigateClientResponse mCallback;

        ServiceWorkerHostMessage2ResponseParamsForwardToCallback(ServiceWorkerHost.NavigateClientResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                if (!messageWithHeader.getHeader().validateHeader(MESSAGE_2_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ServiceWorkerHostMessage2ResponseParams response = ServiceWorkerHostMessage2ResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.arg0, response.arg1, response.arg2);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    static class ServiceWorkerHostMessage2ResponseParamsProxyToResponder implements ServiceWorkerHost.NavigateClientResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ServiceWorkerHostMessage2ResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * arg0 arrives as a Boolean and is unboxed into the boolean field, so it must not be null;
         * arg1 and arg2 may be null because both are encoded as nullable.
         */
        @Override
        public void call(Boolean arg0, ServiceWorkerClientInfo arg1, String arg2) {
            ServiceWorkerHostMessage2ResponseParams response = new ServiceWorkerHostMessage2ResponseParams();
            response.arg0 = arg0;
            response.arg1 = arg1;
            response.arg2 = arg2;
            mMessageReceiver.accept(response.serializeWithHeader(mCore,
                    new MessageHeader(MESSAGE_2_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }
    }

    /**
     * Request struct for ordinal 3: one nullable pointer at offset 8 to a
     * ServiceWorkerClientQueryOptions, whose decoder is passed to
     * ServiceWorkerClientQueryOptions.a.
     */
    static final class ServiceWorkerHostMessage3Params extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public ServiceWorkerClientQueryOptions options;

        private ServiceWorkerHostMessage3Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage3Params() {
            this(0);
        }

        public static ServiceWorkerHostMessage3Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Validates the header, then reads the single options pointer as nullable; the stack depth
         * is restored in finally.
         */
        public static ServiceWorkerHostMessage3Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage3Params result = new ServiceWorkerHostMessage3Params(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.options = ServiceWorkerClientQueryOptions.a(decoder.readPointer(8, true));
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.options, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage3Params other = (ServiceWorkerHostMessage3Params) object;
            if (!BindingsHelper.equals(this.options, other.options)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.options);
            return result;
        }
    }

    /**
     * Reply struct for ordinal 3: one nullable pointer at offset 8 to an array of pointers, each
     * pointing to a non-nullable ServiceWorkerClientInfo.
     */
    static final class ServiceWorkerHostMessage3ResponseParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public ServiceWorkerClientInfo[] arg0;

        private ServiceWorkerHostMessage3ResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage3ResponseParams() {
            this(0);
        }

        public static ServiceWorkerHostMessage3ResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerHostMessage3ResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage3ResponseParams result = new ServiceWorkerHostMessage3ResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // A null array pointer leaves arg0 null, which is different from an empty
                    // array of length 0.
                    Decoder arrayDecoder = decoder.readPointer(8, true);
                    if (arrayDecoder != null) {
                        // UNSPECIFIED_ARRAY_LENGTH accepts any element count, and the array
                        // header's elementsOrVersion gives the count used to size arg0.
                        DataHeader arrayHeader = arrayDecoder.readDataHeaderForPointerArray(BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
                        result.arg0 = new ServiceWorkerClientInfo[arrayHeader.elementsOrVersion];
                        for (int i = 0; i < arrayHeader.elementsOrVersion; ++i) {
                            // Element i's pointer follows the array header at HEADER_SIZE +
                            // POINTER_SIZE * i, so with 8-byte sizes element 2 is read at 8 + 16 =
                            // 24; false makes each element non-nullable.
                            result.arg0[i] = ServiceWorkerClientInfo.a(arrayDecoder.readPointer(DataHeader.HEADER_SIZE + BindingsHelper.POINTER_SIZE * i, false));
                        }
                    }
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // A null array is written as a null pointer, which the nullable read in decode turns
            // back into null.
            if (this.arg0 == null) {
                    encoder0.encodeNullPointer(8, true);
                } else {
                    // encodePointerArray writes the array header for arg0.length elements at
                    // pointer slot 8 and returns an encoder for the array; each element is then
                    // written at the same offsets decode reads.
                    Encoder arrayEncoder = encoder0.encodePointerArray(this.arg0.length, 8, BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
                    for (int i = 0; i < this.arg0.length; ++i) {
                        arrayEncoder.encode(this.arg0[i], DataHeader.HEADER_SIZE + BindingsHelper.POINTER_SIZE * i, false);
                    }
                }
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage3ResponseParams other = (ServiceWorkerHostMessage3ResponseParams) object;
            // deepEquals compares the arrays element by element using each element's equals, and
            // treats two null arrays as equal.
            if (!java.util.Arrays.deepEquals(this.arg0, other.arg0)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // deepHashCode hashes element by element, which keeps it consistent with the
            // deepEquals above.
            result = 31 * result + java.util.Arrays.deepHashCode(this.arg0);
            return result;
        }
    }

    /**
     * Passes the decoded ServiceWorkerClientInfo array, which may be null, to the
     * GetClientsResponse callback once the header shows an ordinal 3 reply.
     */
    static class ServiceWorkerHostMessage3ResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ServiceWorkerHost.GetClientsResponse mCallback;

        ServiceWorkerHostMessage3ResponseParamsForwardToCallback(ServiceWorkerHost.GetClientsResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                if (!messageWithHeader.getHeader().validateHeader(MESSAGE_3_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ServiceWorkerHostMessage3ResponseParams response = ServiceWorkerHostMessage3ResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.arg0);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Wraps the implementation's array in an ordinal 3 reply under the stored request id; elements
     * are written as non-nullable, so the array should not contain null entries.
     */
    static class ServiceWorkerHostMessage3ResponseParamsProxyToResponder implements ServiceWorkerHost.GetClientsResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ServiceWorkerHostMessage3ResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(ServiceWorkerClientInfo[] arg0) {
            ServiceWorkerHostMessage3ResponseParams response = new ServiceWorkerHostMessage3ResponseParams();
            response.arg0 = arg0;
            mMessageReceiver.accept(response.serializeWithHeader(mCore,
                    new MessageHeader(MESSAGE_3_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }
    }

    /**
     * Request struct for ordinal 4 with no fields: 8 bytes of header only, so encode just writes
     * the header and all instances are equal.
     */
    static final class ServiceWorkerHostMessage4Params extends Struct {
        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private ServiceWorkerHostMessage4Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage4Params() {
            this(0);
        }

        public static ServiceWorkerHostMessage4Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Even with no fields to read, the header is validated against VERSION_ARRAY, which is the
         * only check this payload gets.
         */
        public static ServiceWorkerHostMessage4Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage4Params result = new ServiceWorkerHostMessage4Params(mainDataHeader.elementsOrVersion);
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            return result;
        }
    }

    /**
     * Reply struct for ordinal 4: 24 bytes, an int at offset 8 padded to 8 bytes, then a nullable
     * string pointer at 16.
     */
    static final class ServiceWorkerHostMessage4ResponseParams extends Struct {
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public int arg0;
        public String arg1;

        private ServiceWorkerHostMessage4ResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage4ResponseParams() {
            this(0);
        }

        public static ServiceWorkerHostMessage4ResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerHostMessage4ResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage4ResponseParams result = new ServiceWorkerHostMessage4ResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // readInt(8) takes the 4-byte int at offset 8; the string pointer begins at 16
                    // because of the padding after it.
                    result.arg0 = decoder.readInt(8);
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.arg1 = decoder.readString(16, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            // The int and string are written at 8 and 16, matching decode.
            encoder0.encode(this.arg0, 8);
            encoder0.encode(this.arg1, 16, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage4ResponseParams other = (ServiceWorkerHostMessage4ResponseParams) object;
            if (this.arg0 != other.arg0) {
                return false;
            }
            if (!BindingsHelper.equals(this.arg1, other.arg1)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.arg0);
            result = 31 * result + BindingsHelper.hashCode(this.arg1);
            return result;
        }
    }

    /**
     * Passes the decoded int and string to the ClaimClientsResponse callback after checking for an
     * ordinal 4 reply.
     */
    static class ServiceWorkerHostMessage4ResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ServiceWorkerHost.ClaimClientsResponse mCallback;

        ServiceWorkerHostMessage4ResponseParamsForwardToCallback(ServiceWorkerHost.ClaimClientsResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                if (!messageWithHeader.getHeader().validateHeader(MESSAGE_4_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ServiceWorkerHostMessage4ResponseParams response = ServiceWorkerHostMessage4ResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.arg0, response.arg1);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    static class ServiceWorkerHostMessage4ResponseParamsProxyToResponder implements ServiceWorkerHost.ClaimClientsResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ServiceWorkerHostMessage4ResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * arg0 arrives boxed as an Integer and is unboxed into the int field, so a null arg0
         * throws NullPointerException before anything is sent; arg1 may be null.
         */
        @Override
        public void call(Integer arg0, String arg1) {
            ServiceWorkerHostMessage4ResponseParams response = new ServiceWorkerHostMessage4ResponseParams();
            response.arg0 = arg0;
            response.arg1 = arg1;
            mMessageReceiver.accept(response.serializeWithHeader(mCore,
                    new MessageHeader(MESSAGE_4_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }
    }

    /**
     * Request struct for ordinal 5, another 8-byte header-only struct whose decode still validates
     * the header.
     */
    static final class ServiceWorkerHostMessage5Params extends Struct {
        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private ServiceWorkerHostMessage5Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage5Params() {
            this(0);
        }

        public static ServiceWorkerHostMessage5Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerHostMessage5Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage5Params result = new ServiceWorkerHostMessage5Params(mainDataHeader.elementsOrVersion);
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            return result;
        }
    }

    /**
     * Reply struct for ordinal 5: 16 bytes with one boolean in bit 0 of the byte at offset 8.
     */
    static final class ServiceWorkerHostMessage5ResponseParams extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public boolean arg0;

        private ServiceWorkerHostMessage5ResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage5ResponseParams() {
            this(0);
        }

        public static ServiceWorkerHostMessage5ResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerHostMessage5ResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage5ResponseParams result = new ServiceWorkerHostMessage5ResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // Bit 0 at offset 8 is read back as the boolean, matching the encode below.
                    result.arg0 = decoder.readBoolean(8, 0);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.arg0, 8, 0);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage5ResponseParams other = (ServiceWorkerHostMessage5ResponseParams) object;
            if (this.arg0 != other.arg0) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.arg0);
            return result;
        }
    }

    /**
     * Hands the single boolean from an ordinal 5 reply to the SkipWaitingResponse callback.
     */
    static class ServiceWorkerHostMessage5ResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ServiceWorkerHost.SkipWaitingResponse mCallback;

        ServiceWorkerHostMessage5ResponseParamsForwardToCallback(ServiceWorkerHost.SkipWaitingResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                if (!messageWithHeader.getHeader().validateHeader(MESSAGE_5_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ServiceWorkerHostMessage5ResponseParams response = ServiceWorkerHostMessage5ResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.arg0);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    static class ServiceWorkerHostMessage5ResponseParamsProxyToResponder implements ServiceWorkerHost.SkipWaitingResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ServiceWorkerHostMessage5ResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * The Boolean argument is unboxed on assignment, so it must be non-null.
         */
        @Override
        public void call(Boolean arg0) {
            ServiceWorkerHostMessage5ResponseParams response = new ServiceWorkerHostMessage5ResponseParams();
            response.arg0 = arg0;
            mMessageReceiver.accept(response.serializeWithHeader(mCore,
                    new MessageHeader(MESSAGE_5_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }
    }

    /**
     * Request struct for one-way ordinal 6: a nullable url pointer at offset 8 of 16 bytes. There
     * is no reply struct for this ordinal.
     */
    static final class ServiceWorkerHostMessage6Params extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public Url url;

        private ServiceWorkerHostMessage6Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage6Params() {
            this(0);
        }

        public static ServiceWorkerHostMessage6Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Validates the header, then reads the url pointer at 8 as nullable; the stack depth is
         * restored in finally.
         */
        public static ServiceWorkerHostMessage6Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage6Params result = new ServiceWorkerHostMessage6Params(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.url = Url.decode(decoder.readPointer(8, true));
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.url, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage6Params other = (ServiceWorkerHostMessage6Params) object;
            if (!BindingsHelper.equals(this.url, other.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.url);
            return result;
        }
    }

    /**
     * Request struct for ordinal 7, with the same single nullable url at offset 8 as the ordinal 6
     * and 8 requests; only the header ordinal sets them apart.
     */
    static final class ServiceWorkerHostMessage7Params extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public Url url;

        private ServiceWorkerHostMessage7Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage7Params() {
            this(0);
        }

        public static ServiceWorkerHostMessage7Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerHostMessage7Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage7Params result = new ServiceWorkerHostMessage7Params(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.url = Url.decode(decoder.readPointer(8, true));
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.url, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage7Params other = (ServiceWorkerHostMessage7Params) object;
            if (!BindingsHelper.equals(this.url, other.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.url);
            return result;
        }
    }

    /**
     * Reply struct for ordinal 7, laid out like the ordinal 2 reply: boolean at 8, nullable
     * ServiceWorkerClientInfo at 16, nullable string at 24, 32 bytes in all.
     */
    static final class ServiceWorkerHostMessage7ResponseParams extends Struct {
        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public boolean arg0;
        public ServiceWorkerClientInfo arg1;
        public String arg2;

        private ServiceWorkerHostMessage7ResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage7ResponseParams() {
            this(0);
        }

        public static ServiceWorkerHostMessage7ResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerHostMessage7ResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage7ResponseParams result = new ServiceWorkerHostMessage7ResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.arg0 = decoder.readBoolean(8, 0);
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.arg1 = ServiceWorkerClientInfo.a(decoder.readPointer(16, true));
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.arg2 = decoder.readString(24, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            // Offsets 8, 16 and 24 must stay in step with decode above.
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.arg0, 8, 0);
            encoder0.encode(this.arg1, 16, true);
            encoder0.encode(this.arg2, 24, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage7ResponseParams other = (ServiceWorkerHostMessage7ResponseParams) object;
            if (this.arg0 != other.arg0) {
                return false;
            }
            if (!BindingsHelper.equals(this.arg1, other.arg1)) {
                return false;
            }
            if (!BindingsHelper.equals(this.arg2, other.arg2)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.arg0);
            result = 31 * result + BindingsHelper.hashCode(this.arg1);
            result = 31 * result + BindingsHelper.hashCode(this.arg2);
            return result;
        }
    }

    /**
     * Checks for an ordinal 7 reply and passes its three values to the OpenNewTabResponse
     * callback.
     */
    static class ServiceWorkerHostMessage7ResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ServiceWorkerHost.OpenNewTabResponse mCallback;

        ServiceWorkerHostMessage7ResponseParamsForwardToCallback(ServiceWorkerHost.OpenNewTabResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                if (!messageWithHeader.getHeader().validateHeader(MESSAGE_7_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ServiceWorkerHostMessage7ResponseParams response = ServiceWorkerHostMessage7ResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.arg0, response.arg1, response.arg2);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Builds the ordinal 7 reply from the implementation's answer; arg0 is unboxed and so must not
     * be null.
     */
    static class ServiceWorkerHostMessage7ResponseParamsProxyToResponder implements ServiceWorkerHost.OpenNewTabResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ServiceWorkerHostMessage7ResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean arg0, ServiceWorkerClientInfo arg1, String arg2) {
            ServiceWorkerHostMessage7ResponseParams response = new ServiceWorkerHostMessage7ResponseParams();
            response.arg0 = arg0;
            response.arg1 = arg1;
            response.arg2 = arg2;
            mMessageReceiver.accept(response.serializeWithHeader(mCore,
                    new MessageHeader(MESSAGE_7_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }
    }

    /**
     * Request struct for ordinal 8: a nullable url at offset 8 of 16 bytes.
     */
    static final class ServiceWorkerHostMessage8Params extends Struct {
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public Url url;

        private ServiceWorkerHostMessage8Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage8Params() {
            this(0);
        }

        public static ServiceWorkerHostMessage8Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerHostMessage8Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage8Params result = new ServiceWorkerHostMessage8Params(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.url = Url.decode(decoder.readPointer(8, true));
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.url, 8, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage8Params other = (ServiceWorkerHostMessage8Params) object;
            if (!BindingsHelper.equals(this.url, other.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.url);
            return result;
        }
    }

    /**
     * Reply struct for ordinal 8, with the same 32-byte boolean, client info and string layout as
     * the ordinal 2 and 7 replies.
     */
    static final class ServiceWorkerHostMessage8ResponseParams extends Struct {
        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public boolean arg0;
        public ServiceWorkerClientInfo arg1;
        public String arg2;

        private ServiceWorkerHostMessage8ResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage8ResponseParams() {
            this(0);
        }

        public static ServiceWorkerHostMessage8ResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerHostMessage8ResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage8ResponseParams result = new ServiceWorkerHostMessage8ResponseParams(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.arg0 = decoder.readBoolean(8, 0);
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.arg1 = ServiceWorkerClientInfo.a(decoder.readPointer(16, true));
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.arg2 = decoder.readString(24, true);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.arg0, 8, 0);
            encoder0.encode(this.arg1, 16, true);
            encoder0.encode(this.arg2, 24, true);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage8ResponseParams other = (ServiceWorkerHostMessage8ResponseParams) object;
            if (this.arg0 != other.arg0) {
                return false;
            }
            if (!BindingsHelper.equals(this.arg1, other.arg1)) {
                return false;
            }
            if (!BindingsHelper.equals(this.arg2, other.arg2)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.arg0);
            result = 31 * result + BindingsHelper.hashCode(this.arg1);
            result = 31 * result + BindingsHelper.hashCode(this.arg2);
            return result;
        }
    }

    /**
     * Accepts only an ordinal 8 reply and passes its boolean, ServiceWorkerClientInfo and string
     * to the OpenPaymentHandlerWindowResponse callback.
     */
    static class ServiceWorkerHostMessage8ResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final ServiceWorkerHost.OpenPaymentHandlerWindowResponse mCallback;

        ServiceWorkerHostMessage8ResponseParamsForwardToCallback(ServiceWorkerHost.OpenPaymentHandlerWindowResponse callback) {
            mCallback = callback;
        }

        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.asServiceMessage();
                if (!messageWithHeader.getHeader().validateHeader(MESSAGE_8_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG)) {
                    return false;
                }
                ServiceWorkerHostMessage8ResponseParams response = ServiceWorkerHostMessage8ResponseParams.deserialize(messageWithHeader.getPayload());
                mCallback.call(response.arg0, response.arg1, response.arg2);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Serializes the ordinal 8 answer under the stored request id; as with ordinals 2 and 7, arg0
     * must be non-null.
     */
    static class ServiceWorkerHostMessage8ResponseParamsProxyToResponder implements ServiceWorkerHost.OpenPaymentHandlerWindowResponse {
        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        ServiceWorkerHostMessage8ResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call(Boolean arg0, ServiceWorkerClientInfo arg1, String arg2) {
            ServiceWorkerHostMessage8ResponseParams response = new ServiceWorkerHostMessage8ResponseParams();
            response.arg0 = arg0;
            response.arg1 = arg1;
            response.arg2 = arg2;
            mMessageReceiver.accept(response.serializeWithHeader(mCore,
                    new MessageHeader(MESSAGE_8_ORDINAL, MessageHeader.MESSAGE_IS_RESPONSE_FLAG, mRequestId)));
        }
    }

    /**
     * Request struct for one-way ordinal 9: 24 bytes, with a nullable url pointer at offset 8 and
     * a nullable byte-array pointer at offset 16.
     */
    static final class ServiceWorkerHostMessage9Params extends Struct {
        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public Url url;
        public byte[] t;

        private ServiceWorkerHostMessage9Params(int version) {
            super(STRUCT_SIZE, version);
        }

        public ServiceWorkerHostMessage9Params() {
            this(0);
        }

        public static ServiceWorkerHostMessage9Params deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static ServiceWorkerHostMessage9Params decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.increaseStackDepth();
            try {
                DataHeader mainDataHeader = decoder.readAndValidateDataHeader(VERSION_ARRAY);
                ServiceWorkerHostMessage9Params result = new ServiceWorkerHostMessage9Params(mainDataHeader.elementsOrVersion);
                if (mainDataHeader.elementsOrVersion >= 0) {
                    result.url = Url.decode(decoder.readPointer(8, true));
                }
                if (mainDataHeader.elementsOrVersion >= 0) {
                    // ARRAY_NULLABLE lets a null pointer decode to a null t, and
                    // UNSPECIFIED_ARRAY_LENGTH accepts any number of bytes.
                    result.t = decoder.readBytes(16, BindingsHelper.ARRAY_NULLABLE, BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
                }
                return result;
            } finally {
                decoder.decreaseStackDepth();
            }
        }

        @Override
        protected final void encode(Encoder encoder) {
            Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
            encoder0.encode(this.url, 8, true);
            // Written with the same nullability and length flags that decode uses, so a null t
            // round-trips as null.
            encoder0.encode(this.t, 16, BindingsHelper.ARRAY_NULLABLE, BindingsHelper.UNSPECIFIED_ARRAY_LENGTH);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ServiceWorkerHostMessage9Params other = (ServiceWorkerHostMessage9Params) object;
            if (!BindingsHelper.equals(this.url, other.url)) {
                return false;
            }
            // Arrays.equals compares the bytes by content, and two null arrays count as equal.
            if (!java.util.Arrays.equals(this.t, other.t)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.hashCode(this.url);
            // Arrays.hashCode hashes the byte content, which matches Arrays.equals above; a null
            // array hashes to 0.
            result = 31 * result + java.util.Arrays.hashCode(this.t);
            return result;
        }
    }

}
