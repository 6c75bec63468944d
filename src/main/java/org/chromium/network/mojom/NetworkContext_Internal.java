/*
 * Converts calls on the network::mojom::NetworkContext interface to and from Mojo messages. Each
 * Proxy method fills one params struct, encodes it under a message header whose first number picks
 * the method (0 to 6), and passes it on. Ordinals 3 and 6 also pass a ForwardToCallback receiver
 * for the reply. Stub reads the header, decodes the matching params struct and calls the
 * NetworkContext overload with its fields. For 3 and 6 it adds a ProxyToResponder that later
 * encodes an empty response struct under the same ordinal and request id. Every struct writes and
 * reads its fields at fixed numeric positions, so each encoder must stay in step with its decoder,
 * and Proxy and Stub must agree on every ordinal.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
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
import org.chromium.mojo.common.mojom.Time;
import org.chromium.mojo.system.Core;

class NetworkContext_Internal {
    /**
     * Builds the Proxy and Stub for NetworkContext. Both Stub dispatch methods pass this same
     * object to InterfaceControlMessagesHelper when a message carries ordinal -1 or -2.
     */
    public static final Interface.Manager<NetworkContext, NetworkContext.Proxy> a = new Interface.Manager<NetworkContext, NetworkContext.Proxy>() {

        @Override
        public Proxy b(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            // The returned Proxy has seven methods, and each one encodes a single request message
            // and passes it to this receiver.
            return new Proxy(core, messageReceiverWithResponder);
        }

        @Override
        public Stub a(Core core, NetworkContext networkContext) {
            return new Stub(core, networkContext);
        }

        @Override
        public NetworkContext[] b(int size) {
            return new NetworkContext[size];
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            // The interface name is written as a module path with :: separators.
            return "network::mojom::NetworkContext";
        }
    };


    /**
     * Handles the reply to the four-argument AddHstsForTesting call on Proxy. Only the header is
     * checked. The response struct has no fields, so the body is never decoded before the callback
     * runs.
     */
    static class NetworkContextAddHstsForTestingResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final NetworkContext.AddHstsForTestingResponse a;

        NetworkContextAddHstsForTestingResponseParamsForwardToCallback(NetworkContext.AddHstsForTestingResponse addHstsForTestingResponse) {
            this.a = addHstsForTestingResponse;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage serviceMessage = message.c();
                // Refuses with false any reply whose header does not match the pair (6, 2), which
                // is the exact pair that
                // NetworkContextAddHstsForTestingResponseParamsProxyToResponder writes. The
                // callback then does not run.
                if (!serviceMessage.d().a(6, 2)) {
                    return false;
                }
                // The response carries no fields, so the callback gets no arguments.
                this.a.a();
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }


    /**
     * Stub hands one of these to the implementation for ordinal 6. Calling a() sends the reply,
     * built from the Core, the receiver that delivered the request, and that request's id.
     */
    static class NetworkContextAddHstsForTestingResponseParamsProxyToResponder implements NetworkContext.AddHstsForTestingResponse {
        private final Core a;
        private final MessageReceiver b;
        private final long c;

        NetworkContextAddHstsForTestingResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.a = core;
            this.b = messageReceiver;
            this.c = requestId;
        }

        @Override
        public void a() {
            // The header repeats request id c, so the reply carries the id of the request it
            // answers. Its (6, 2) pair is exactly what the matching ForwardToCallback accepts.
            this.b.a(new NetworkContextAddHstsForTestingResponseParams().a(this.a, new MessageHeader(6, 2, this.c)));
        }
    }


    /**
     * The same pattern as the AddHstsForTesting handler, but for ordinal 3. It accepts only a (3,
     * 2) header and then runs the argument-less callback.
     */
    static class NetworkContextClearNetworkingHistorySinceResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final NetworkContext.ClearNetworkingHistorySinceResponse a;

        NetworkContextClearNetworkingHistorySinceResponseParamsForwardToCallback(NetworkContext.ClearNetworkingHistorySinceResponse clearNetworkingHistorySinceResponse) {
            this.a = clearNetworkingHistorySinceResponse;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage serviceMessage = message.c();
                // A reply built for ordinal 6 is refused here, so the two reply handlers cannot be
                // swapped by mistake.
                if (!serviceMessage.d().a(3, 2)) {
                    return false;
                }
                this.a.a();
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }


    /**
     * Stub creates this for ordinal 3, using the request id from the incoming header.
     */
    static class NetworkContextClearNetworkingHistorySinceResponseParamsProxyToResponder implements NetworkContext.ClearNetworkingHistorySinceResponse {
        private final Core a;
        private final MessageReceiver b;
        private final long c;

        NetworkContextClearNetworkingHistorySinceResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            this.a = core;
            this.b = messageReceiver;
            this.c = requestId;
        }

        @Override
        public void a() {
            // Encodes an empty response under (3, 2) and the stored request id. That is the pair
            // NetworkContextClearNetworkingHistorySinceResponseParamsForwardToCallback checks.
            this.b.a(new NetworkContextClearNetworkingHistorySinceResponseParams().a(this.a, new MessageHeader(3, 2, this.c)));
        }
    }


    /**
     * The AddHstsForTesting request body holds a string at position 8, a Time at 16 and a boolean
     * at 24, within a total of 32. The encoder uses e, the first and only entry of d, while the
     * decoder is given the whole array d.
     */
    static final class NetworkContextAddHstsForTestingParams extends Struct {
        private static final DataHeader e;
        /**
         * This 32 matches the size passed to super(32, version). If a field is added, both numbers
         * have to grow together.
         */
        private static final DataHeader[] d = {new DataHeader(32, 0)};
        public String a;
        public Time b;
        public boolean c;

        static {
            DataHeader[] dataHeaderArr = d;
            e = dataHeaderArr[0];
        }



        /**
         * Only the decoder passes a version read from the wire. The public constructor always uses
         * 0.
         */
        private NetworkContextAddHstsForTestingParams(int version) {
            super(32, version);
        }

        public NetworkContextAddHstsForTestingParams() {
            this(0);
        }

        public static NetworkContextAddHstsForTestingParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * A null decoder yields null instead of throwing. The c() call is paired with d() in the
         * finally block, so the pair completes even when a read throws DeserializationException.
         */
        public static NetworkContextAddHstsForTestingParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                // The header read from the message is checked against the array d. Its b value
                // becomes the instance's version.
                DataHeader header = decoder.a(d);
                NetworkContextAddHstsForTestingParams networkContextAddHstsForTestingParams = new NetworkContextAddHstsForTestingParams(header.b);
                if (header.b >= 0) {
                    // The string is read at 8 with the same false flag the encoder writes, so a
                    // change on one side must be made on the other.
                    networkContextAddHstsForTestingParams.a = decoder.k(8, false);
                }
                if (header.b >= 0) {
                    // The Time is rebuilt from a nested struct read at 16.
                    networkContextAddHstsForTestingParams.b = Time.a(decoder.a(16, false));
                }
                if (header.b >= 0) {
                    // Uses the same 24, 0 pair as the encoder for the boolean.
                    networkContextAddHstsForTestingParams.c = decoder.a(24, 0);
                }
                return networkContextAddHstsForTestingParams;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // Fields are written through the encoder returned for the header, in position order 8,
            // 16, 24.
            Encoder dataEncoder = encoder.a(e);
            dataEncoder.a(this.a, 8, false);
            dataEncoder.a(this.b, 16, false);
            dataEncoder.a(this.c, 24, 0);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                NetworkContextAddHstsForTestingParams networkContextAddHstsForTestingParams = (NetworkContextAddHstsForTestingParams) obj;
                // The string and the Time are compared through BindingsHelper. The primitive
                // boolean is compared with == directly.
                return BindingsHelper.a(this.a, networkContextAddHstsForTestingParams.a) && BindingsHelper.a(this.b, networkContextAddHstsForTestingParams.b) && this.c == networkContextAddHstsForTestingParams.c;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Starts from the class hash plus 31, then for each field multiplies by 31 and adds
            // the field's hash. For example, a class hash of 10 gives (10 + 31) * 31 = 1271 before
            // a's hash is added. Overflow wraps as in any int arithmetic.
            return ((((((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a)) * 31) + BindingsHelper.a(this.b)) * 31) + BindingsHelper.a(this.c);
        }
    }


    /**
     * The reply body has size 8 and no fields. The 8-byte empty structs show that the first 8
     * bytes of every struct here are header. There is no static decoder, because ForwardToCallback
     * never reads the body.
     */
    static final class NetworkContextAddHstsForTestingResponseParams extends Struct {
        private static final DataHeader b;
        private static final DataHeader[] a = {new DataHeader(8, 0)};

        static {
            DataHeader[] dataHeaderArr = a;
            b = dataHeaderArr[0];
        }



        private NetworkContextAddHstsForTestingResponseParams(int version) {
            super(8, version);
        }

        public NetworkContextAddHstsForTestingResponseParams() {
            this(0);
        }


        @Override
        protected final void a(Encoder encoder) {
            // Only the header is written. Nothing follows it.
            encoder.a(b);
        }

        @Override
        public boolean equals(Object obj) {
            // With no fields, any two instances of this class are equal. That matches hashCode,
            // which returns one constant per class.
            if (obj != this) {
                return obj != null && getClass() == obj.getClass();
            }
            return true;
        }

        @Override
        public int hashCode() {
            return getClass().hashCode() + 31;
        }
    }


    /**
     * The ClearNetworkingHistorySince request body holds a single Time at position 8 within 16
     * bytes.
     */
    static final class NetworkContextClearNetworkingHistorySinceParams extends Struct {
        private static final DataHeader c;
        private static final DataHeader[] b = {new DataHeader(16, 0)};
        public Time a;

        static {
            DataHeader[] dataHeaderArr = b;
            c = dataHeaderArr[0];
        }



        private NetworkContextClearNetworkingHistorySinceParams(int version) {
            super(16, version);
        }

        public NetworkContextClearNetworkingHistorySinceParams() {
            this(0);
        }

        public static NetworkContextClearNetworkingHistorySinceParams a(Message message) {
            return a(new Decoder(message));
        }

        public static NetworkContextClearNetworkingHistorySinceParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader header = decoder.a(b);
                NetworkContextClearNetworkingHistorySinceParams networkContextClearNetworkingHistorySinceParams = new NetworkContextClearNetworkingHistorySinceParams(header.b);
                if (header.b >= 0) {
                    // The Time comes from the nested struct at 8, read with the same false flag
                    // the encoder uses.
                    networkContextClearNetworkingHistorySinceParams.a = Time.a(decoder.a(8, false));
                }
                return networkContextClearNetworkingHistorySinceParams;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            // The chained form writes the header and then the single field at 8.
            encoder.a(c).a(this.a, 8, false);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            return BindingsHelper.a(this.a, ((NetworkContextClearNetworkingHistorySinceParams) obj).a);
        }

        @Override
        public int hashCode() {
            // With one field, the hash is (classHash + 31) * 31 plus the hash of the Time.
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a);
        }
    }


    /**
     * The empty reply for ordinal 3, laid out like the AddHstsForTesting reply with only an 8-byte
     * header.
     */
    static final class NetworkContextClearNetworkingHistorySinceResponseParams extends Struct {
        private static final DataHeader b;
        private static final DataHeader[] a = {new DataHeader(8, 0)};

        static {
            DataHeader[] dataHeaderArr = a;
            b = dataHeaderArr[0];
        }



        private NetworkContextClearNetworkingHistorySinceResponseParams(int version) {
            super(8, version);
        }

        public NetworkContextClearNetworkingHistorySinceResponseParams() {
            this(0);
        }


        @Override
        protected final void a(Encoder encoder) {
            encoder.a(b);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj != this) {
                return obj != null && getClass() == obj.getClass();
            }
            return true;
        }

        @Override
        public int hashCode() {
            return getClass().hashCode() + 31;
        }
    }


    /**
     * The CreateUdpSocket request has the socket request at 8 and the receiver at 12, within 24
     * bytes. The fields are declared b before a, but only the positions decide the layout.
     */
    static final class NetworkContextCreateUdpSocketParams extends Struct {
        private static final DataHeader d;
        private static final DataHeader[] c = {new DataHeader(24, 0)};
        public UdpSocketReceiver b;
        public InterfaceRequest<UdpSocket> a;

        static {
            DataHeader[] dataHeaderArr = c;
            d = dataHeaderArr[0];
        }



        private NetworkContextCreateUdpSocketParams(int version) {
            super(24, version);
        }

        public NetworkContextCreateUdpSocketParams() {
            this(0);
        }

        public static NetworkContextCreateUdpSocketParams a(Message message) {
            return a(new Decoder(message));
        }

        public static NetworkContextCreateUdpSocketParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader header = decoder.a(c);
                NetworkContextCreateUdpSocketParams networkContextCreateUdpSocketParams = new NetworkContextCreateUdpSocketParams(header.b);
                if (header.b >= 0) {
                    // The interface request is read at 8 with flag false, matching the encoder.
                    networkContextCreateUdpSocketParams.a = decoder.h(8, false);
                }
                if (header.b >= 0) {
                    // The receiver is read with UdpSocketReceiver.MANAGER and flag true, unlike
                    // the request's false. The encoder passes the same manager and flag.
                    networkContextCreateUdpSocketParams.b = decoder.a(12, true, UdpSocketReceiver.MANAGER);
                }
                return networkContextCreateUdpSocketParams;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder dataEncoder = encoder.a(d);
            dataEncoder.a(this.a, 8, false);
            // The manager and flag here must stay identical to those in the decoder, or a receiver
            // written here cannot be read back.
            dataEncoder.a(this.b, 12, true, UdpSocketReceiver.MANAGER);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                NetworkContextCreateUdpSocketParams networkContextCreateUdpSocketParams = (NetworkContextCreateUdpSocketParams) obj;
                return BindingsHelper.a(this.a, networkContextCreateUdpSocketParams.a) && BindingsHelper.a(this.b, networkContextCreateUdpSocketParams.b);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ((((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a)) * 31) + BindingsHelper.a(this.b);
        }
    }


    /**
     * The CreateUrlLoaderFactory request has the factory request at 8 and an int at 12. After the
     * 8-byte header these two fill the struct exactly to 16.
     */
    static final class NetworkContextCreateUrlLoaderFactoryParams extends Struct {
        private static final DataHeader d;
        private static final DataHeader[] c = {new DataHeader(16, 0)};
        public int b;
        public InterfaceRequest<UrlLoaderFactory> a;

        static {
            DataHeader[] dataHeaderArr = c;
            d = dataHeaderArr[0];
        }



        private NetworkContextCreateUrlLoaderFactoryParams(int version) {
            super(16, version);
        }

        public NetworkContextCreateUrlLoaderFactoryParams() {
            this(0);
        }

        public static NetworkContextCreateUrlLoaderFactoryParams a(Message message) {
            return a(new Decoder(message));
        }

        public static NetworkContextCreateUrlLoaderFactoryParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader header = decoder.a(c);
                NetworkContextCreateUrlLoaderFactoryParams networkContextCreateUrlLoaderFactoryParams = new NetworkContextCreateUrlLoaderFactoryParams(header.b);
                if (header.b >= 0) {
                    networkContextCreateUrlLoaderFactoryParams.a = decoder.h(8, false);
                }
                if (header.b >= 0) {
                    // The int is read at 12, right after the request at 8, just as the encoder
                    // writes it.
                    networkContextCreateUrlLoaderFactoryParams.b = decoder.e(12);
                }
                return networkContextCreateUrlLoaderFactoryParams;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder dataEncoder = encoder.a(d);
            dataEncoder.a(this.a, 8, false);
            dataEncoder.a(this.b, 12);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                NetworkContextCreateUrlLoaderFactoryParams networkContextCreateUrlLoaderFactoryParams = (NetworkContextCreateUrlLoaderFactoryParams) obj;
                // The request is compared through BindingsHelper and the int with ==.
                return BindingsHelper.a(this.a, networkContextCreateUrlLoaderFactoryParams.a) && this.b == networkContextCreateUrlLoaderFactoryParams.b;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The int goes through BindingsHelper.d, not the overload used for the request.
            return ((((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a)) * 31) + BindingsHelper.d(this.b);
        }
    }


    /**
     * The GetCookieManager request body is one interface request at 8, for a size of 16.
     */
    static final class NetworkContextGetCookieManagerParams extends Struct {
        private static final DataHeader c;
        private static final DataHeader[] b = {new DataHeader(16, 0)};
        public InterfaceRequest<CookieManager> a;

        static {
            DataHeader[] dataHeaderArr = b;
            c = dataHeaderArr[0];
        }



        private NetworkContextGetCookieManagerParams(int version) {
            super(16, version);
        }

        public NetworkContextGetCookieManagerParams() {
            this(0);
        }

        public static NetworkContextGetCookieManagerParams a(Message message) {
            return a(new Decoder(message));
        }

        public static NetworkContextGetCookieManagerParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader header = decoder.a(b);
                NetworkContextGetCookieManagerParams networkContextGetCookieManagerParams = new NetworkContextGetCookieManagerParams(header.b);
                if (header.b >= 0) {
                    // The only field, read with the same false flag the encoder uses.
                    networkContextGetCookieManagerParams.a = decoder.h(8, false);
                }
                return networkContextGetCookieManagerParams;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(c).a(this.a, 8, false);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            return BindingsHelper.a(this.a, ((NetworkContextGetCookieManagerParams) obj).a);
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a);
        }
    }


    /**
     * The GetRestrictedCookieManager request has the request at 8 and ints at 12 and 16. The
     * second int ends at 20, inside the declared size 24.
     */
    static final class NetworkContextGetRestrictedCookieManagerParams extends Struct {
        private static final DataHeader e;
        private static final DataHeader[] d = {new DataHeader(24, 0)};
        public int b;
        public InterfaceRequest<RestrictedCookieManager> a;
        public int c;

        static {
            DataHeader[] dataHeaderArr = d;
            e = dataHeaderArr[0];
        }



        private NetworkContextGetRestrictedCookieManagerParams(int version) {
            super(24, version);
        }

        public NetworkContextGetRestrictedCookieManagerParams() {
            this(0);
        }

        public static NetworkContextGetRestrictedCookieManagerParams a(Message message) {
            return a(new Decoder(message));
        }

        public static NetworkContextGetRestrictedCookieManagerParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader header = decoder.a(d);
                NetworkContextGetRestrictedCookieManagerParams networkContextGetRestrictedCookieManagerParams = new NetworkContextGetRestrictedCookieManagerParams(header.b);
                if (header.b >= 0) {
                    networkContextGetRestrictedCookieManagerParams.a = decoder.h(8, false);
                }
                if (header.b >= 0) {
                    // b is read before c, in the same order and at the same positions the encoder
                    // writes them.
                    networkContextGetRestrictedCookieManagerParams.b = decoder.e(12);
                }
                if (header.b >= 0) {
                    networkContextGetRestrictedCookieManagerParams.c = decoder.e(16);
                }
                return networkContextGetRestrictedCookieManagerParams;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder dataEncoder = encoder.a(e);
            dataEncoder.a(this.a, 8, false);
            dataEncoder.a(this.b, 12);
            dataEncoder.a(this.c, 16);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                NetworkContextGetRestrictedCookieManagerParams networkContextGetRestrictedCookieManagerParams = (NetworkContextGetRestrictedCookieManagerParams) obj;
                // Both ints must match exactly, as well as the request.
                return BindingsHelper.a(this.a, networkContextGetRestrictedCookieManagerParams.a) && this.b == networkContextGetRestrictedCookieManagerParams.b && this.c == networkContextGetRestrictedCookieManagerParams.c;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ((((((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a)) * 31) + BindingsHelper.d(this.b)) * 31) + BindingsHelper.d(this.c);
        }
    }


    /**
     * The SetNetworkConditions request has a string at 8 with flag false and a NetworkConditions
     * struct at 16 with flag true, within 24 bytes.
     */
    static final class NetworkContextSetNetworkConditionsParams extends Struct {
        private static final DataHeader d;
        private static final DataHeader[] c = {new DataHeader(24, 0)};
        public NetworkConditions b;
        public String a;

        static {
            DataHeader[] dataHeaderArr = c;
            d = dataHeaderArr[0];
        }



        private NetworkContextSetNetworkConditionsParams(int version) {
            super(24, version);
        }

        public NetworkContextSetNetworkConditionsParams() {
            this(0);
        }

        public static NetworkContextSetNetworkConditionsParams a(Message message) {
            return a(new Decoder(message));
        }

        public static NetworkContextSetNetworkConditionsParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader header = decoder.a(c);
                NetworkContextSetNetworkConditionsParams networkContextSetNetworkConditionsParams = new NetworkContextSetNetworkConditionsParams(header.b);
                if (header.b >= 0) {
                    networkContextSetNetworkConditionsParams.a = decoder.k(8, false);
                }
                if (header.b >= 0) {
                    // The nested NetworkConditions struct is read with flag true. The encoder
                    // writes it with true as well.
                    networkContextSetNetworkConditionsParams.b = NetworkConditions.a(decoder.a(16, true));
                }
                return networkContextSetNetworkConditionsParams;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder dataEncoder = encoder.a(d);
            dataEncoder.a(this.a, 8, false);
            dataEncoder.a(this.b, 16, true);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                NetworkContextSetNetworkConditionsParams networkContextSetNetworkConditionsParams = (NetworkContextSetNetworkConditionsParams) obj;
                return BindingsHelper.a(this.a, networkContextSetNetworkConditionsParams.a) && BindingsHelper.a(this.b, networkContextSetNetworkConditionsParams.b);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ((((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a)) * 31) + BindingsHelper.a(this.b);
        }
    }


    /**
     * Receives decoded messages for a NetworkContext. There are two entry points: one for messages
     * handed over with a MessageReceiver that can carry a reply, and one for messages without it.
     */
    static final class Stub extends Interface.Stub<NetworkContext> {

        Stub(Core core, NetworkContext networkContext) {
            super(core, networkContext);
        }

        /**
         * Handles only ordinals 3 and 6 and the control ordinal -1. Requests without a reply are
         * handled by the one-argument overload below.
         */
        @Override
        public boolean a(Message message, MessageReceiver messageReceiver) {
            try {
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                // A header that fails b(1) is refused before its type is read, so nothing is
                // decoded.
                if (!header.b(1)) {
                    return false;
                }
                // For example, type 6 skips the -1 and 3 branches and is decoded as
                // AddHstsForTesting, while type 4 reaches the inner check and returns false.
                int type = header.b();
                if (type != -1) {
                    if (type != 3) {
                        if (type != 6) {
                            return false;
                        }
                        NetworkContextAddHstsForTestingParams params = NetworkContextAddHstsForTestingParams.a(serviceMessage.e());
                        // The responder gets the Core, the receiver that delivered the request,
                        // and header.e() as its request id. The reply is sent only when the
                        // implementation calls it.
                        b().a(params.a, params.b, params.c, new NetworkContextAddHstsForTestingResponseParamsProxyToResponder(a(), messageReceiver, header.e()));
                        return true;
                    }
                    NetworkContextClearNetworkingHistorySinceParams params = NetworkContextClearNetworkingHistorySinceParams.a(serviceMessage.e());
                    // Passes the decoded Time together with a responder that will answer under
                    // ordinal 3.
                    b().a(params.a, new NetworkContextClearNetworkingHistorySinceResponseParamsProxyToResponder(a(), messageReceiver, header.e()));
                    return true;
                }
                // Control messages go to the shared helper together with the Core and the
                // receiver, so that the helper can answer them.
                return InterfaceControlMessagesHelper.a(a(), NetworkContext_Internal.a, serviceMessage, messageReceiver);
            } catch (DeserializationException e) {
                // A body that fails to decode is printed to standard error and refused with false.
                // No responder is created, so no reply is sent.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * The one-way entry point, for ordinals 0, 1, 2, 4 and 5 and the control ordinal -2.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                // A header that fails b(0) is refused before dispatch.
                if (!header.b(0)) {
                    return false;
                }
                int type = header.b();
                if (type != -2) {
                    if (type == 0) {
                        NetworkContextCreateUrlLoaderFactoryParams params = NetworkContextCreateUrlLoaderFactoryParams.a(serviceMessage.e());
                        b().a(params.a, params.b);
                        return true;
                    } else if (type == 1) {
                        // GetCookieManager has one field, so it is decoded and passed on in a
                        // single expression.
                        b().a(NetworkContextGetCookieManagerParams.a(serviceMessage.e()).a);
                        return true;
                    } else if (type == 2) {
                        NetworkContextGetRestrictedCookieManagerParams params = NetworkContextGetRestrictedCookieManagerParams.a(serviceMessage.e());
                        // The request and both ints are passed in the order they were written.
                        b().a(params.a, params.b, params.c);
                        return true;
                    } else if (type == 4) {
                        NetworkContextSetNetworkConditionsParams params = NetworkContextSetNetworkConditionsParams.a(serviceMessage.e());
                        b().a(params.a, params.b);
                        return true;
                    } else if (type != 5) {
                        return false;
                    } else {
                        NetworkContextCreateUdpSocketParams params = NetworkContextCreateUdpSocketParams.a(serviceMessage.e());
                        b().a(params.a, params.b);
                        return true;
                    }
                }
                // The control ordinal -2 gets only the manager and the message, with no Core or
                // receiver, since nothing is sent back.
                return InterfaceControlMessagesHelper.a(NetworkContext_Internal.a, serviceMessage);
            } catch (DeserializationException e) {
                // Decode errors are logged and the message is refused, just as on the reply path.
                System.err.println(e.toString());
                return false;
            }
        }
    }


    /**
     * Sends NetworkContext calls as encoded messages. Five methods pass a header holding only the
     * ordinal, and the two with response callbacks also pass a ForwardToCallback.
     */
    static final class Proxy extends Interface.AbstractProxy implements NetworkContext.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            super(core, messageReceiverWithResponder);
        }

        @Override
        public void a(InterfaceRequest<UrlLoaderFactory> interfaceRequest, int value) {
            NetworkContextCreateUrlLoaderFactoryParams networkContextCreateUrlLoaderFactoryParams = new NetworkContextCreateUrlLoaderFactoryParams();
            networkContextCreateUrlLoaderFactoryParams.a = interfaceRequest;
            networkContextCreateUrlLoaderFactoryParams.b = value;
            // Ordinal 0 with no callback matches the type 0 branch of the one-way Stub method.
            // e().b() fills the Core argument of the struct encoder.
            e().a().a(networkContextCreateUrlLoaderFactoryParams.a(e().b(), new MessageHeader(0)));
        }

        @Override
        public void a(InterfaceRequest<CookieManager> interfaceRequest) {
            NetworkContextGetCookieManagerParams networkContextGetCookieManagerParams = new NetworkContextGetCookieManagerParams();
            networkContextGetCookieManagerParams.a = interfaceRequest;
            // Ordinal 1 matches the Stub branch that decodes NetworkContextGetCookieManagerParams.
            e().a().a(networkContextGetCookieManagerParams.a(e().b(), new MessageHeader(1)));
        }

        @Override
        public void a(InterfaceRequest<RestrictedCookieManager> interfaceRequest, int firstValue, int secondValue) {
            NetworkContextGetRestrictedCookieManagerParams networkContextGetRestrictedCookieManagerParams = new NetworkContextGetRestrictedCookieManagerParams();
            // firstValue becomes b at position 12 and secondValue becomes c at 16, so the Stub
            // passes them back in the same order.
            networkContextGetRestrictedCookieManagerParams.a = interfaceRequest;
            networkContextGetRestrictedCookieManagerParams.b = firstValue;
            networkContextGetRestrictedCookieManagerParams.c = secondValue;
            e().a().a(networkContextGetRestrictedCookieManagerParams.a(e().b(), new MessageHeader(2)));
        }

        @Override
        public void a(Time time, NetworkContext.ClearNetworkingHistorySinceResponse clearNetworkingHistorySinceResponse) {
            NetworkContextClearNetworkingHistorySinceParams networkContextClearNetworkingHistorySinceParams = new NetworkContextClearNetworkingHistorySinceParams();
            networkContextClearNetworkingHistorySinceParams.a = time;
            // Ordinal 3 is sent with 1 and request id 0L, together with a ForwardToCallback. The
            // Stub routes ordinal 3 only on its reply path, and the reply must come back under (3,
            // 2) for the callback to run.
            e().a().a(networkContextClearNetworkingHistorySinceParams.a(e().b(), new MessageHeader(3, 1, 0L)), new NetworkContextClearNetworkingHistorySinceResponseParamsForwardToCallback(clearNetworkingHistorySinceResponse));
        }

        @Override
        public void a(String name, NetworkConditions networkConditions) {
            NetworkContextSetNetworkConditionsParams networkContextSetNetworkConditionsParams = new NetworkContextSetNetworkConditionsParams();
            networkContextSetNetworkConditionsParams.a = name;
            networkContextSetNetworkConditionsParams.b = networkConditions;
            // Ordinal 4 carries the name and the conditions, which the Stub decodes from positions
            // 8 and 16.
            e().a().a(networkContextSetNetworkConditionsParams.a(e().b(), new MessageHeader(4)));
        }

        @Override
        public void a(InterfaceRequest<UdpSocket> interfaceRequest, UdpSocketReceiver udpSocketReceiver) {
            NetworkContextCreateUdpSocketParams networkContextCreateUdpSocketParams = new NetworkContextCreateUdpSocketParams();
            networkContextCreateUdpSocketParams.a = interfaceRequest;
            networkContextCreateUdpSocketParams.b = udpSocketReceiver;
            // Ordinal 5 is decoded on the Stub's one-way path, in its final else branch.
            e().a().a(networkContextCreateUdpSocketParams.a(e().b(), new MessageHeader(5)));
        }

        @Override
        public void a(String name, Time time, boolean flag, NetworkContext.AddHstsForTestingResponse addHstsForTestingResponse) {
            NetworkContextAddHstsForTestingParams networkContextAddHstsForTestingParams = new NetworkContextAddHstsForTestingParams();
            networkContextAddHstsForTestingParams.a = name;
            networkContextAddHstsForTestingParams.b = time;
            networkContextAddHstsForTestingParams.c = flag;
            // Ordinal 6 goes through the same reply flow as ordinal 3. The callback runs only for
            // a (6, 2) reply.
            e().a().a(networkContextAddHstsForTestingParams.a(e().b(), new MessageHeader(6, 1, 0L)), new NetworkContextAddHstsForTestingResponseParamsForwardToCallback(addHstsForTestingResponse));
        }
    }

}
