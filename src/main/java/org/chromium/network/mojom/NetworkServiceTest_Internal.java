/*
 * Connects callers and implementers of the NetworkServiceTest interface over mojo message pipes.
 * On the calling side, Proxy copies each call's arguments into a per-method Params struct, encodes
 * it with a header holding that method's ordinal, and registers a ForwardToCallback receiver for
 * the reply. On the serving side, Stub reads the ordinal from an incoming message, deserializes
 * the matching Params struct and calls the implementation. When a reply is expected, Stub hands
 * the implementation a ProxyToResponder, which echoes the request id back in an empty
 * ResponseParams message. Ordinals 0 to 4 must agree across the Proxy headers, the Stub switch
 * cases and the ForwardToCallback header checks.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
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
 * Holder for the manager, Proxy, Stub and per-method message structs. Every nested type is
 * package-private or private, so outside code reaches them only through MANAGER.
 */
class NetworkServiceTest_Internal {
/**
 * Shared by the bindings and by Stub, which passes it to InterfaceControlMessagesHelper for
 * control messages. Its overrides only construct objects or return constants, so it holds no
 * per-connection state.
 */
public static final Interface.Manager<NetworkServiceTest, NetworkServiceTest.Proxy> MANAGER =
            new Interface.Manager<NetworkServiceTest, NetworkServiceTest.Proxy>() {
    @Override
    public int b() {
        return 0;
    }

    @Override
    public String a() {
        return "network::mojom::NetworkServiceTest";
    }

    @Override
    public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
        return new Proxy(core, messageReceiver);
    }

    @Override
    public Stub a(Core core, NetworkServiceTest impl) {
        return new Stub(core, impl);
    }

    @Override
    public NetworkServiceTest[] b(int size) {
        return new NetworkServiceTest[size];
    }
};

/**
 * Client side: each method copies its arguments into the matching Params struct and sends it
 * without waiting. Replies come back later through the ForwardToCallback receiver passed with the
 * message.
 */
static final class Proxy extends Interface.AbstractProxy implements NetworkServiceTest.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void addRules(Rule[] rules, AddRulesResponse callback) {
            NetworkServiceTestAddRulesParams _message = new NetworkServiceTestAddRulesParams();
            _message.rules = rules;
            // The encoded message and the reply receiver are passed together, so the reply can be
            // routed to this call's callback.
            getProxyHandler().a().a(
                    _message.a(getProxyHandler().b(),
                                               new org.chromium.mojo.bindings.MessageHeader(
                                                       0, 1, 0)),
                    new NetworkServiceTestAddRulesResponseParamsForwardToCallback(callback));
        }

        @Override
        public void simulateNetworkChange(
                int connectionType, SimulateNetworkChangeResponse callback) {
            NetworkServiceTestSimulateNetworkChangeParams _message =
                    new NetworkServiceTestSimulateNetworkChangeParams();
            _message.connectionType = connectionType;
            getProxyHandler().a().a(
                    _message.a(getProxyHandler().b(),
                                               new org.chromium.mojo.bindings.MessageHeader(
                                                       1, 1, 0)),
                    new NetworkServiceTestSimulateNetworkChangeResponseParamsForwardToCallback(callback));
        }

        @Override
        public void simulateCrash() {
            NetworkServiceTestSimulateCrashParams _message = new NetworkServiceTestSimulateCrashParams();
            getProxyHandler().a().a(_message.a(getProxyHandler().b(),
                    new org.chromium.mojo.bindings.MessageHeader(
                            2)));
        }

        @Override
        public void mockCertVerifierSetDefaultResult(int result, MockCertVerifierSetDefaultResultResponse callback) {
            NetworkServiceTestMockCertVerifierSetDefaultResultParams _message =
                    new NetworkServiceTestMockCertVerifierSetDefaultResultParams();
            _message.result = result;
            getProxyHandler().a().a(
                    _message.a(getProxyHandler().b(),
                                               new org.chromium.mojo.bindings.MessageHeader(
                                                       3, 1, 0)),
                    new NetworkServiceTestMockCertVerifierSetDefaultResultResponseParamsForwardToCallback(callback));
        }

        @Override
        public void mockCertVerifierAddResultForCertAndHost(X509Certificate certificate, String host,
                CertVerifyResult verifyResult, int netError,
                MockCertVerifierAddResultForCertAndHostResponse callback) {
            NetworkServiceTestMockCertVerifierAddResultForCertAndHostParams _message =
                    new NetworkServiceTestMockCertVerifierAddResultForCertAndHostParams();
            _message.certificate = certificate;
            _message.host = host;
            _message.verifyResult = verifyResult;
            _message.netError = netError;
            // Uses the same three-argument header form as ordinals 0, 1 and 3, with 1 as the
            // second argument. Stub's responder path accepts only headers for which header.b(1)
            // holds.
            getProxyHandler().a().a(
                    _message.a(getProxyHandler().b(),
                                               new org.chromium.mojo.bindings.MessageHeader(
                                                       4, 1, 0)),
                    new NetworkServiceTestMockCertVerifierAddResultForCertAndHostResponseParamsForwardToCallback(callback));
        }
    }

    /**
     * Server side: routes each incoming message by its ordinal to the wrapped implementation. A
     * result of false means the message was not accepted, either because the header check failed,
     * the ordinal is unknown or deserialization threw.
     */
    static final class Stub extends Interface.Stub<NetworkServiceTest> {
        Stub(Core core, NetworkServiceTest impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Rejects the message before any decoding when header.b(0) does not hold. This
                // keeps ordinals that expect replies out of this path.
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    case -2:
                        // Interface control message, handled by the bindings helper.
                        return InterfaceControlMessagesHelper.a(NetworkServiceTest_Internal.MANAGER, messageWithHeader);
                    // The params struct has no fields, but deserializing it still checks the data
                    // header. A malformed message therefore throws and returns false before the
                    // implementation's simulateCrash runs.
                    case 2:
                    {
                    NetworkServiceTestSimulateCrashParams data =
                    NetworkServiceTestSimulateCrashParams.deserialize(messageWithHeader.e());
                        getImpl().simulateCrash();
                        return true;
                    }
                    default:
                    return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // A decode failure is logged to standard error and reported as false. The
                // implementation has not been called at that point, because deserialize always
                // runs first.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, org.chromium.mojo.bindings.MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Only messages for which header.b(1) holds are handled here. Proxy sets up this
                // case by passing 1 as the second header argument for ordinals 0, 1, 3 and 4.
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    // Control messages with replies also need the Core and the receiver, so the
                    // helper can write its answer back.
                    case -1:
                        // Interface control message expecting a response, handled by the bindings helper.
                        return InterfaceControlMessagesHelper.a(getCore(), NetworkServiceTest_Internal.MANAGER,
                                messageWithHeader, receiver);
                    // The request id from header.e() is captured in the responder. This lets the
                    // reply sent when the implementation calls call() carry the same id as the
                    // request.
                    case 0:
                    {
                    NetworkServiceTestAddRulesParams data =
                    NetworkServiceTestAddRulesParams.deserialize(messageWithHeader.e());
                        // The implementation receives the decoded Rule array, which may be null if
                        // the sender encoded a null array, plus a one-shot responder object.
                        getImpl().addRules(data.rules,
                                new NetworkServiceTestAddRulesResponseParamsProxyToResponder(getCore(), receiver,
                                                header.e()));
                        return true;
                    }
                    case 1:
                    {
                    NetworkServiceTestSimulateNetworkChangeParams data =
                    NetworkServiceTestSimulateNetworkChangeParams.deserialize(messageWithHeader.e());
                        getImpl().simulateNetworkChange(data.connectionType,
                                new NetworkServiceTestSimulateNetworkChangeResponseParamsProxyToResponder(getCore(), receiver,
                                                header.e()));
                        return true;
                    }
                    case 3:
                    {
                    NetworkServiceTestMockCertVerifierSetDefaultResultParams data =
                    NetworkServiceTestMockCertVerifierSetDefaultResultParams.deserialize(messageWithHeader.e());
                        getImpl().mockCertVerifierSetDefaultResult(data.result,
                                new NetworkServiceTestMockCertVerifierSetDefaultResultResponseParamsProxyToResponder(getCore(), receiver,
                                                header.e()));
                        return true;
                    }
                    case 4:
                    {
                    NetworkServiceTestMockCertVerifierAddResultForCertAndHostParams data =
                    NetworkServiceTestMockCertVerifierAddResultForCertAndHostParams.deserialize(messageWithHeader.e());
                        getImpl().mockCertVerifierAddResultForCertAndHost(data.certificate, data.host,
                                data.verifyResult, data.netError,
                                new NetworkServiceTestMockCertVerifierAddResultForCertAndHostResponseParamsProxyToResponder(getCore(), receiver,
                                                header.e()));
                        return true;
                    }
                    // Ordinal 2 also lands here when it arrives on the responder path, because
                    // there is no case for it, and it is rejected with false.
                    default:
                    return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Same logging and false result as the single-argument path. Nothing is sent to
                // the receiver, so the caller's callback is never invoked for this request.
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Request body for addRules, holding one nullable array of Rule structs.
     */
    static final class NetworkServiceTestAddRulesParams extends Struct {

        /**
         * Must match the size in VERSION_ARRAY; the size is 16 in both places.
         */
        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        /**
         * May be null, empty or contain elements. The encoder and decoder handle each of these
         * shapes as shown below.
         */
        public Rule[] rules;

        private NetworkServiceTestAddRulesParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public NetworkServiceTestAddRulesParams() {
            this(0);
        }

        public static NetworkServiceTestAddRulesParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder rather than throwing. Decoding runs the nested
         * Rule.decode calls in order, one for each array slot.
         */
        public static NetworkServiceTestAddRulesParams deserialize(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            NetworkServiceTestAddRulesParams result;
            // Paired with decoder0.d() in the finally block. That pairing holds even when a nested
            // decode throws partway through the array.
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                result = new NetworkServiceTestAddRulesParams(mainDataHeader.b);
                // Because the only VERSION_ARRAY entry has 0 as its second argument, any header
                // accepted by decoder0.a passes this guard.
                if (mainDataHeader.b >= 0) {
                    {
                        org.chromium.mojo.bindings.Decoder decoder1 = decoder0.a(8, false);
                        {
                            // The count read here sizes the result array, so a header count of 0
                            // yields an empty, non-null array.
                            DataHeader si1 = decoder1.b(-1);
                            result.rules = new Rule[si1.b];
                            for (int i1 = 0; i1 < si1.b; ++i1) {
                                {
                                    // Element i1 is read at i1 * 8 + 8, the same formula the
                                    // encoder uses. For three rules the elements sit at 8, 16 and
                                    // 24.
                                    org.chromium.mojo.bindings.Decoder decoder2 = decoder1.a(
                                            i1 * 8 + 8, false);

                                    result.rules[i1] = Rule.decode(decoder2);

                                }
                            }
                        }
                    }
                }
            } finally {
                // Runs whether decoding succeeds or throws, so the call on the decoder is always
                // undone before the method exits.
                decoder0.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
            // A null array takes the two-argument call instead of the array path. This keeps null
            // distinct from an empty array, which goes through the array path with length 0 and no
            // element writes.
            if (rules == null) {
                encoder0.a(8, false);
            } else {
                org.chromium.mojo.bindings.Encoder encoder1 = encoder0.a(rules.length, 8, -1);
                for (int i0 = 0; i0 < rules.length; ++i0) {

                    // Each Rule is written at the offset its index gives, i0 * 8 + 8. Element 0
                    // lands at 8, matching the decoder's loop.
                    encoder1.a(rules[i0], i0 * 8 + 8, false);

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
            NetworkServiceTestAddRulesParams other = (NetworkServiceTestAddRulesParams) object;

            // deepEquals treats two null arrays as equal and compares Rule elements with their own
            // equals. A null array never equals an empty one.
            if (!java.util.Arrays.deepEquals(this.rules, other.rules)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = getClass().hashCode() + 31;
            result = 31 * result + java.util.Arrays.deepHashCode(this.rules);
            return result;
        }
    }

    /**
     * Reply receiver for addRules, created by Proxy.addRules. The empty response body is never
     * decoded, so the callback takes no arguments.
     */
    static class NetworkServiceTestAddRulesResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {
        private final NetworkServiceTest.AddRulesResponse mCallback;

        NetworkServiceTestAddRulesResponseParamsForwardToCallback(NetworkServiceTest.AddRulesResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(0, 2)) {
                    return false;
                }
                // Called at most once for each message that passes the check. What happens to this
                // receiver afterwards is left to the bindings.
                mCallback.call();
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Handed to the implementation for addRules. The implementation calls call() to send the empty
     * reply back over the receiver the request came in on.
     */
    static class NetworkServiceTestAddRulesResponseParamsProxyToResponder
            implements NetworkServiceTest.AddRulesResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        /**
         * Request id taken from the incoming header by Stub. It is copied into the reply header so
         * the caller's side can match the reply to its pending request.
         */
        private final long mRequestId;

        NetworkServiceTestAddRulesResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call() {
            NetworkServiceTestAddRulesResponseParams _response = new NetworkServiceTestAddRulesResponseParams();
            mMessageReceiver.a(_response.a(mCore,
                    new org.chromium.mojo.bindings.MessageHeader(
                            0,
                            2,
                            mRequestId)));
        }
    }

    /**
     * Empty reply body for addRules: only the 8-byte struct header is encoded. This struct has no
     * deserialize method; ForwardToCallback checks only the header.
     */
    static final class NetworkServiceTestAddRulesResponseParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private NetworkServiceTestAddRulesResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public NetworkServiceTestAddRulesResponseParams() {
            this(0);
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            encoder.a(DEFAULT_STRUCT_INFO);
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
            int result = getClass().hashCode() + 31;
            return result;
        }
    }

    /**
     * Request body for simulateNetworkChange, holding a single int connection type.
     */
    static final class NetworkServiceTestSimulateNetworkChangeParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        /**
         * The value is checked by ConnectionType.validate only when decoded; assigning it here or
         * encoding it performs no check.
         */
        public int connectionType;

        private NetworkServiceTestSimulateNetworkChangeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public NetworkServiceTestSimulateNetworkChangeParams() {
            this(0);
        }

        public static NetworkServiceTestSimulateNetworkChangeParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it reads the int and validates it inside the
         * try block, so the finally step runs even if validation throws.
         */
        public static NetworkServiceTestSimulateNetworkChangeParams deserialize(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            NetworkServiceTestSimulateNetworkChangeParams result;
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                result = new NetworkServiceTestSimulateNetworkChangeParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    // Read with argument 8, the same value the encoder passes as its second
                    // argument.
                    result.connectionType = decoder0.e(8);
                    // Runs after the field is stored in result, but a failure here throws before
                    // result is returned. The incoming half-checked struct therefore never reaches
                    // Stub.
                    ConnectionType.validate(result.connectionType);
                }
            } finally {
                decoder0.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
            encoder0.a(this.connectionType, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NetworkServiceTestSimulateNetworkChangeParams other = (NetworkServiceTestSimulateNetworkChangeParams) object;

            // Two instances are equal exactly when their connectionType ints are equal.
            if (this.connectionType != other.connectionType) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = getClass().hashCode() + 31;
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(this.connectionType);
            return result;
        }
    }

    /**
     * Reply receiver for simulateNetworkChange. It accepts only headers that pass the check with
     * ordinal 1 and 2.
     */
    static class NetworkServiceTestSimulateNetworkChangeResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {
        private final NetworkServiceTest.SimulateNetworkChangeResponse mCallback;

        NetworkServiceTestSimulateNetworkChangeResponseParamsForwardToCallback(NetworkServiceTest.SimulateNetworkChangeResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Ordinal 1 here must match the 1 used in Proxy.simulateNetworkChange and in the
                // responder's header.
                if (!messageWithHeader.d().a(1, 2)) {
                    return false;
                }
                mCallback.call();
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Sends the empty simulateNetworkChange reply with ordinal 1, the second header argument 2 and
     * the captured request id.
     */
    static class NetworkServiceTestSimulateNetworkChangeResponseParamsProxyToResponder
            implements NetworkServiceTest.SimulateNetworkChangeResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        NetworkServiceTestSimulateNetworkChangeResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        @Override
        public void call() {
            NetworkServiceTestSimulateNetworkChangeResponseParams _response = new NetworkServiceTestSimulateNetworkChangeResponseParams();
            mMessageReceiver.a(_response.a(mCore,
                    new org.chromium.mojo.bindings.MessageHeader(
                            1,
                            2,
                            mRequestId)));
        }
    }

    /**
     * Empty reply body for simulateNetworkChange. Only the struct header is encoded, and no fields
     * are read back.
     */
    static final class NetworkServiceTestSimulateNetworkChangeResponseParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private NetworkServiceTestSimulateNetworkChangeResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public NetworkServiceTestSimulateNetworkChangeResponseParams() {
            this(0);
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            encoder.a(DEFAULT_STRUCT_INFO);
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
            int result = getClass().hashCode() + 31;
            return result;
        }
    }

    /**
     * Request body for simulateCrash. It has no fields but is still deserialized, so its data
     * header is checked.
     */
    static final class NetworkServiceTestSimulateCrashParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private NetworkServiceTestSimulateCrashParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public NetworkServiceTestSimulateCrashParams() {
            this(0);
        }

        public static NetworkServiceTestSimulateCrashParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Only the data header is read. The pairing of decoder0.c() with decoder0.d() in the
         * finally block is kept as in the other structs.
         */
        public static NetworkServiceTestSimulateCrashParams deserialize(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            NetworkServiceTestSimulateCrashParams result;
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                // Recording the header's version argument is the only work done, since there are
                // no fields to read.
                result = new NetworkServiceTestSimulateCrashParams(mainDataHeader.b);
            } finally {
                decoder0.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            encoder.a(DEFAULT_STRUCT_INFO);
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
            int result = getClass().hashCode() + 31;
            return result;
        }
    }

    /**
     * Request body for mockCertVerifierSetDefaultResult, holding a single int result.
     */
    static final class NetworkServiceTestMockCertVerifierSetDefaultResultParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        /**
         * Named result, so inside deserialize the expression result.result refers to this field of
         * the local variable also called result.
         */
        public int result;

        private NetworkServiceTestMockCertVerifierSetDefaultResultParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public NetworkServiceTestMockCertVerifierSetDefaultResultParams() {
            this(0);
        }

        public static NetworkServiceTestMockCertVerifierSetDefaultResultParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder. It reads one int at argument 8, and the int is not
         * validated.
         */
        public static NetworkServiceTestMockCertVerifierSetDefaultResultParams deserialize(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            NetworkServiceTestMockCertVerifierSetDefaultResultParams result;
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                result = new NetworkServiceTestMockCertVerifierSetDefaultResultParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    // Any int is accepted, in contrast to connectionType, which is passed to
                    // ConnectionType.validate.
                    result.result = decoder0.e(8);
                }
            } finally {
                decoder0.d();
            }
            return result;
        }

        /**
         * Encodes the field at argument 8, which must match decoder0.e(8) in deserialize.
         */
        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
            encoder0.a(this.result, 8);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NetworkServiceTestMockCertVerifierSetDefaultResultParams other = (NetworkServiceTestMockCertVerifierSetDefaultResultParams) object;

            if (this.result != other.result) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = getClass().hashCode() + 31;
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(this.result);
            return result;
        }
    }

    /**
     * Reply receiver for mockCertVerifierSetDefaultResult. It fires the no-argument callback only
     * for headers that pass the check with ordinal 3 and 2.
     */
    static class NetworkServiceTestMockCertVerifierSetDefaultResultResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {
        private final NetworkServiceTest.MockCertVerifierSetDefaultResultResponse mCallback;

        NetworkServiceTestMockCertVerifierSetDefaultResultResponseParamsForwardToCallback(NetworkServiceTest.MockCertVerifierSetDefaultResultResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Ordinal 3 must match Proxy's header and case 3 in Stub's responder path.
                if (!messageWithHeader.d().a(3, 2)) {
                    return false;
                }
                mCallback.call();
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Responder for ordinal 3. It sends an empty reply that carries the request id captured by
     * Stub.
     */
    static class NetworkServiceTestMockCertVerifierSetDefaultResultResponseParamsProxyToResponder
            implements NetworkServiceTest.MockCertVerifierSetDefaultResultResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        NetworkServiceTestMockCertVerifierSetDefaultResultResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * The header arguments 3, 2 and mRequestId mirror the check done in the matching
         * ForwardToCallback.
         */
        @Override
        public void call() {
            NetworkServiceTestMockCertVerifierSetDefaultResultResponseParams _response = new NetworkServiceTestMockCertVerifierSetDefaultResultResponseParams();
            mMessageReceiver.a(_response.a(mCore,
                    new org.chromium.mojo.bindings.MessageHeader(
                            3,
                            2,
                            mRequestId)));
        }
    }

    /**
     * Empty reply body for mockCertVerifierSetDefaultResult. Like the other replies, only its
     * header is encoded.
     */
    static final class NetworkServiceTestMockCertVerifierSetDefaultResultResponseParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private NetworkServiceTestMockCertVerifierSetDefaultResultResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public NetworkServiceTestMockCertVerifierSetDefaultResultResponseParams() {
            this(0);
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            encoder.a(DEFAULT_STRUCT_INFO);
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
            int result = getClass().hashCode() + 31;
            return result;
        }
    }

    /**
     * Request body for mockCertVerifierAddResultForCertAndHost, holding three nested values and
     * one int.
     */
    static final class NetworkServiceTestMockCertVerifierAddResultForCertAndHostParams extends Struct {

        /**
         * Must equal the size in VERSION_ARRAY; it is 40 in both places.
         */
        private static final int STRUCT_SIZE = 40;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(40, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        /**
         * Nested struct, decoded with X509Certificate.decode from the position given by argument
         * 8.
         */
        public X509Certificate certificate;
        public String host;
        public CertVerifyResult verifyResult;
        public int netError;

        private NetworkServiceTestMockCertVerifierAddResultForCertAndHostParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public NetworkServiceTestMockCertVerifierAddResultForCertAndHostParams() {
            this(0);
        }

        public static NetworkServiceTestMockCertVerifierAddResultForCertAndHostParams deserialize(Message message) {
            return deserialize(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it reads the four fields in the order 8, 16,
         * 24, 32, the same arguments the encoder writes with.
         */
        public static NetworkServiceTestMockCertVerifierAddResultForCertAndHostParams deserialize(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            NetworkServiceTestMockCertVerifierAddResultForCertAndHostParams result;
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                result = new NetworkServiceTestMockCertVerifierAddResultForCertAndHostParams(
                        mainDataHeader.b);
                // All four guards test the same version condition, so with the single
                // VERSION_ARRAY entry every field is read.
                if (mainDataHeader.b >= 0) {
                    
                    result.certificate = X509Certificate.decode(decoder0.a(8, false));
                }

                if (mainDataHeader.b >= 0) {
                    
                    // Read with argument 16 and false, matching encoder0.a(this.host, 16, false).
                    result.host = decoder0.k(16, false);
                }

                if (mainDataHeader.b >= 0) {
                    
                    // A sub-decoder is taken at argument 24 and passed to CertVerifyResult.decode.
                    // This mirrors how certificate is read at 8.
                    Decoder decoder1 = decoder0.a(24, false);
                    result.verifyResult = CertVerifyResult.decode(decoder1);
                }

                if (mainDataHeader.b >= 0) {
                    
                    // The int error code is read at 32 and stored without validation.
                    result.netError = decoder0.e(32);
                }
            } finally {
                decoder0.d();
            }
            return result;
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
            
            encoder0.a(this.certificate, 8, false);

            encoder0.a(this.host, 16, false);

            encoder0.a(this.verifyResult, 24, false);

            encoder0.a(this.netError, 32);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NetworkServiceTestMockCertVerifierAddResultForCertAndHostParams other = (NetworkServiceTestMockCertVerifierAddResultForCertAndHostParams) object;

            // Nested values are compared through BindingsHelper and netError by int inequality.
            // The first mismatch returns false.
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.certificate, other.certificate)) {
                return false;
            }

            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.host, other.host)) {
                return false;
            }

            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.verifyResult, other.verifyResult)) {
                return false;
            }

            if (this.netError != other.netError) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = getClass().hashCode() + 31;
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.certificate);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.host);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.verifyResult);
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(this.netError);
            return result;
        }
    }

    /**
     * Reply receiver for mockCertVerifierAddResultForCertAndHost. It fires the no-argument
     * callback only for headers that pass the check with ordinal 4 and 2.
     */
    static class NetworkServiceTestMockCertVerifierAddResultForCertAndHostResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {
        private final NetworkServiceTest.MockCertVerifierAddResultForCertAndHostResponse mCallback;

        NetworkServiceTestMockCertVerifierAddResultForCertAndHostResponseParamsForwardToCallback(NetworkServiceTest.MockCertVerifierAddResultForCertAndHostResponse callback) {
            this.mCallback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Ordinal 4 must agree with Proxy's header and case 4 in Stub.
                if (!messageWithHeader.d().a(4, 2)) {
                    return false;
                }
                mCallback.call();
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Responder for ordinal 4. It captures the Core, receiver and request id so the implementation
     * can reply later.
     */
    static class NetworkServiceTestMockCertVerifierAddResultForCertAndHostResponseParamsProxyToResponder
            implements NetworkServiceTest.MockCertVerifierAddResultForCertAndHostResponse {

        private final Core mCore;
        private final MessageReceiver mMessageReceiver;
        private final long mRequestId;

        NetworkServiceTestMockCertVerifierAddResultForCertAndHostResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            mCore = core;
            mMessageReceiver = messageReceiver;
            mRequestId = requestId;
        }

        /**
         * Sends a fresh empty reply with header arguments 4, 2 and the stored request id.
         */
        @Override
        public void call() {
            NetworkServiceTestMockCertVerifierAddResultForCertAndHostResponseParams _response = new NetworkServiceTestMockCertVerifierAddResultForCertAndHostResponseParams();
            mMessageReceiver.a(_response.a(mCore,
                    new org.chromium.mojo.bindings.MessageHeader(
                            4,
                            2,
                            mRequestId)));
        }
    }

    /**
     * Empty reply body for mockCertVerifierAddResultForCertAndHost. Its 8-byte size matches the
     * other field-less structs.
     */
    static final class NetworkServiceTestMockCertVerifierAddResultForCertAndHostResponseParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] {new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private NetworkServiceTestMockCertVerifierAddResultForCertAndHostResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public NetworkServiceTestMockCertVerifierAddResultForCertAndHostResponseParams() {
            this(0);
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            // Only the struct header is encoded, since this reply carries no fields.
            encoder.a(DEFAULT_STRUCT_INFO);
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
            int result = getClass().hashCode() + 31;
            return result;
        }
    }
}
