/*
 * Converts calls on a UDP socket interface into binary messages and back again, for the interface
 * named "network::mojom::UDPSocket". Each operation has a params struct. Operations that get a
 * reply also have a response struct, a ForwardToCallback receiver and a ProxyToResponder. Proxy
 * encodes a params struct under the operation's ordinal (0 to 9) and attaches a ForwardToCallback,
 * which decodes the reply and invokes the caller's callback. Stub reads the ordinal, decodes the
 * matching params struct and calls into the implementation, handing it a ProxyToResponder that
 * encodes the reply under the same ordinal and the original request id. Ordinals, field offsets
 * and header sizes must therefore agree across all four kinds of class for every operation.
 */
package org.chromium.network.mojom;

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
import org.chromium.mojo.common.mojom.ReadOnlyBuffer;
import org.chromium.mojo.system.Core;
import org.chromium.net.interfaces.IpAddress;
import org.chromium.net.interfaces.IpEndPoint;

class UdpSocket_Internal {


    /**
     * Manager shared by Proxy, Stub and the control-message cases in Stub, which pass this
     * instance to InterfaceControlMessagesHelper; its untyped overrides forward to the typed
     * overloads below, and only those construct the objects.
     */
    public static final Interface.Manager<UdpSocket, UdpSocket.Proxy> a =
            new Interface.Manager() {

        @Override
        public String a() {
            // The returned string is the interface name that this manager reports.
            return "network::mojom::UDPSocket";
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            // Untyped override that delegates to the typed overload, so both return the same kind
            // of Proxy built over the given core and receiver.
            return a(core, messageReceiver);
        }

        // Builds a fresh Proxy on every call; no instance is cached or shared between calls.
        public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Interface.Stub a(Core core, Interface impl) {
            // The cast requires impl to be a UdpSocket; any other Interface implementation makes
            // this throw ClassCastException before a Stub is built.
            return a(core, (UdpSocket) impl);
        }

        public Stub a(Core core, UdpSocket impl) {
            return new Stub(core, impl);
        }

        @Override
        public Interface[] b(int size) {
            // Array factory for the untyped interface type; it delegates to the typed overload, so
            // a negative size throws NegativeArraySizeException there.
            return a(size);
        }

        public UdpSocket[] a(int size) {
            return new UdpSocket[size];
        }

    };




    /**
     * Params of ordinal 0, sent by the Proxy method that takes a local endpoint and options, and
     * decoded by Stub case 0; the two fields sit at offsets 8 and 16 of a 24-byte struct.
     */
    static final class UdpSocketBindParams extends Struct {

        /**
         * The single header entry records size 24, which must equal the size given to super in the
         * private constructor; with one 8-byte field at 8 and another at 16, the struct ends at
         * 24.
         */
        private static final DataHeader[] c = new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
    
        /**
         * Endpoint written and read at offset 8 with flag false; encode and decode must keep the
         * same offset and flag.
         */
        public IpEndPoint a;
    
        /**
         * Options written and read at offset 16 with flag true, unlike the endpoint field;
         * changing one side without the other breaks the exchange.
         */
        public UdpSocketOptions b;
    
        /**
         * Private so that a decoded instance carries the version read from the message, while the
         * public constructor fixes version 0 for structs built locally.
         */
        private UdpSocketBindParams(int version) {
            super(24, version);
        }
    
        public UdpSocketBindParams() {
            this(0);
        }
    
        /**
         * Wraps the whole message in a new Decoder, so the struct is read from the start of that
         * message.
         */
        public static UdpSocketBindParams a(Message message) {
            return a(new Decoder(message));
        }
    
        /**
         * Returns null for a null decoder; otherwise reads the header, builds the instance with
         * the header's version, fills each field from its offset and returns it.
         */
        public static UdpSocketBindParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            // Paired with the call in the finally block, so the pair stays balanced both when
            // decoding returns and when it throws DeserializationException.
            decoder.c();
        
        
            try {
                // The header is matched against the single entry in c, and its b value becomes the
                // version passed to the private constructor.
                DataHeader mainDataHeader = decoder.a(c);
            
            
                UdpSocketBindParams result = new UdpSocketBindParams(mainDataHeader.b);
            
            
                // Each field is read whenever the decoded version is zero or more, so a struct of
                // version 0 fills both fields.
                if (mainDataHeader.b >= 0) {
                
                    result.a = IpEndPoint.a(decoder.a(8, false));
                }
            
                if (mainDataHeader.b >= 0) {
                
                    // UdpSocketOptions is read with its own decode method at offset 16 with flag
                    // true, the same pair that encode passes below.
                    result.b = UdpSocketOptions.decode(decoder.a(16, true));
                }
            
                return result;
            } finally {
                // Runs even when a nested read throws, so the exception propagates with the
                // decoder state rebalanced.
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            // Fields are written through the encoder returned for header d, in the same offsets
            // and flags that decode reads.
            Encoder encoder = encoder0.a(d);
        
                    encoder.a(a, 8, false);
        
                    // Offset 16 follows the 8 bytes used at offset 8; inserting a field would
                    // shift this and the header size together.
                    encoder.a(b, 16, true);
        
        }
    
    
        /**
         * @see Object#equals(Object)
         */
        @Override
        public boolean equals(Object object) {
            // Identity short-circuit; after it, a null argument and an argument of another class
            // both return false before any field is compared.
            if (object == this) {
              return true;
            }
            if (object == null) {
              return false;
            }
        
            // Exact class comparison rather than instanceof, so equality is symmetric and never
            // mixes struct types.
            if (getClass() != object.getClass()) {
              return false;
            }
            UdpSocketBindParams other = (UdpSocketBindParams) object;
        
        
            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }
        
            if (!BindingsHelper.a(b, other.b)) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            // Hash starts at 1, mixes in the class hash, then each field in declaration order with
            // factor 31; with class hash H and field hashes x and y the result is 29791 + 961H +
            // 31x + y, computed with int overflow.
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            result = 31 * result + BindingsHelper.a(a);
        
            result = 31 * result + BindingsHelper.a(b);
        
        
            return result;
        }    
    }


    /**
     * Reply to ordinal 0: an int result at offset 8 and an endpoint at offset 16 in a 24-byte
     * struct, produced by the responder and decoded by the ForwardToCallback below.
     */
    static final class UdpSocketBindResponseParams extends Struct {

        private static final DataHeader[] c = new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
    
        /**
         * Result integer stored as a primitive int, so a decoded or default instance holds 0
         * rather than null.
         */
        public int a;
    
        /**
         * Endpoint returned with the result; read and written at offset 16 with flag true.
         */
        public IpEndPoint b;
    
        private UdpSocketBindResponseParams(int version) {
            super(24, version);
        }
    
        public UdpSocketBindResponseParams() {
            this(0);
        }
    
        public static UdpSocketBindResponseParams a(Message message) {
            return a(new Decoder(message));
        }
    
        /**
         * Same decoding path as the params struct: null decoder gives null, otherwise header,
         * version and both fields in offset order.
         */
        public static UdpSocketBindResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(c);
            
            
                UdpSocketBindResponseParams result = new UdpSocketBindResponseParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // The int is read at offset 8; a Java int occupies four bytes there, and the
                    // endpoint starts at the next 8-byte slot, 16.
                    result.a = decoder.e(8);
                }
            
                if (mainDataHeader.b >= 0) {
                
                    // IpEndPoint is decoded from offset 16 with flag true, matching the flag used
                    // by encode.
                    result.b = IpEndPoint.a(decoder.a(16, true));
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(d);
        
                    // The primitive result goes first at offset 8, then the endpoint at 16,
                    // mirroring decode.
                    encoder.a(a, 8);
        
                    encoder.a(b, 16, true);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketBindResponseParams other = (UdpSocketBindResponseParams) object;
        
        
            // Primitive fields compare with != while object fields go through the helper, so both
            // kinds are covered in one pass.
            if (a != other.a) {
                return false;
            }
        
            if (!BindingsHelper.a(b, other.b)) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            // Int fields use helper d and object fields helper a; swapping them would not compile
            // for the int field without boxing.
            result = 31 * result + BindingsHelper.d(a);
        
            result = 31 * result + BindingsHelper.a(b);
        
        
            return result;
        }    
    }


    /**
     * Client-side receiver for the ordinal 0 reply: it decodes the message and passes the result
     * and endpoint to the callback supplied to the Proxy bind call.
     */
    static class UdpSocketBindResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
    
        /**
         * Callback captured at construction and invoked at most once per call of a(Message).
         */
        private final UdpSocket.BindResponse a;
    
        UdpSocketBindResponseParamsForwardToCallback(
            UdpSocket.BindResponse callback) {
        
            this.a = callback;
        }
    
        /**
         * Returns false when the header check with ordinal 0 and value 2 fails or when decoding
         * throws DeserializationException; only a reply that decodes cleanly reaches the callback
         * and returns true.
         */
        @Override
        public boolean a(Message message) {
        
            try {
                ServiceMessage messageWithHeader = message.c();
                // Ordinal 0 and value 2 here must match the MessageHeader built by the bind
                // responder; a reply with any other ordinal is rejected without decoding.
                if (!messageWithHeader.d().a(0, 2)) {
                    return false;
                }
                // Decodes from the payload returned by e(), not from the whole message, since the
                // header has already been checked.
                UdpSocketBindResponseParams response = UdpSocketBindResponseParams.a(messageWithHeader.e());
            
                // The int result is boxed to Integer for the callback, so the callback receives a
                // non-null value.
                a.a(response.a, response.b);
            
                return true;
            } catch (DeserializationException e) {
                // Decode failure is reported only through the false return; the callback is not
                // invoked.
                return false;
            }
        }
    
        
    }
    
    /**
     * Service-side callback handed to the implementation by Stub case 0; calling it encodes a bind
     * reply and sends it to the receiver under the original request id.
     */
    static class UdpSocketBindResponseParamsProxyToResponder implements UdpSocket.BindResponse {
    
        /**
         * Core used when encoding the reply message.
         */
        private final Core a;
        /**
         * Receiver that the encoded reply is passed to, supplied by Stub from its own caller.
         */
        private final MessageReceiver b;
        /**
         * Request id copied from the incoming header, so the reply can carry it back.
         */
        private final long c;
    
        UdpSocketBindResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }
    
    
        /**
         * Builds a response struct, encodes it with header (0, 2, c) and passes it to b; nothing
         * is retained, so the object can be called again and each call sends one message.
         */
        @Override
        public void a(Integer result, IpEndPoint localAddress) {
        
            UdpSocketBindResponseParams _response = new UdpSocketBindResponseParams();
        
            // The Integer is unboxed into the int field, so a null result throws
            // NullPointerException before any message is sent.
            _response.a = result;
        
            _response.b = localAddress;
        
            // Ordinal 0 and value 2 must match the check in the bind ForwardToCallback, and c
            // echoes the request id from the incoming header.
            ServiceMessage _message =
                    _response.a(a,
                            new MessageHeader(0,
                                    2,
                                    c));
            // Passes the encoded reply to the receiver stored at construction.
            b.a(_message);
        }
    
    }


    /**
     * Params of ordinal 1, decoded by Stub case 1; same layout as the bind params, an endpoint at
     * 8 and options at 16 in 24 bytes.
     */
    static final class UdpSocketConnectParams extends Struct {

        private static final DataHeader[] c = new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
    
        /**
         * Remote endpoint, offset 8 with flag false.
         */
        public IpEndPoint a;
    
        /**
         * Options at offset 16 with flag true, decoded through UdpSocketOptions.decode.
         */
        public UdpSocketOptions b;
    
        private UdpSocketConnectParams(int version) {
            super(24, version);
        }
    
        public UdpSocketConnectParams() {
            this(0);
        }
    
        public static UdpSocketConnectParams a(Message message) {
            return a(new Decoder(message));
        }
    
        /**
         * Null decoder returns null; otherwise the header version is applied and both fields are
         * read in offset order inside a try whose finally rebalances the decoder.
         */
        public static UdpSocketConnectParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(c);
            
            
                UdpSocketConnectParams result = new UdpSocketConnectParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // Endpoint read at offset 8 with flag false, the same pair that encode writes.
                    result.a = IpEndPoint.a(decoder.a(8, false));
                }
            
                if (mainDataHeader.b >= 0) {
                
                    result.b = UdpSocketOptions.decode(decoder.a(16, true));
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(d);
        
                    // Write order and offsets mirror decode exactly: endpoint at 8, options at 16.
                    encoder.a(a, 8, false);
        
                    encoder.a(b, 16, true);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketConnectParams other = (UdpSocketConnectParams) object;
        
        
            // Fields are compared in declaration order; the first mismatch returns false.
            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }
        
            if (!BindingsHelper.a(b, other.b)) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            // Same 31-based mixing as the other structs; for class hash H and field hashes x and y
            // the result is 29791 + 961H + 31x + y.
            result = 31 * result + BindingsHelper.a(a);
        
            result = 31 * result + BindingsHelper.a(b);
        
        
            return result;
        }    
    }


    /**
     * Reply to ordinal 1: int result at offset 8 and remote endpoint at offset 16 in a 24-byte
     * struct.
     */
    static final class UdpSocketConnectResponseParams extends Struct {

        private static final DataHeader[] c = new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
    
        /**
         * Result as a primitive int; default 0.
         */
        public int a;
    
        /**
         * Endpoint returned alongside the result, offset 16 with flag true.
         */
        public IpEndPoint b;
    
        private UdpSocketConnectResponseParams(int version) {
            super(24, version);
        }
    
        public UdpSocketConnectResponseParams() {
            this(0);
        }
    
        public static UdpSocketConnectResponseParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketConnectResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(c);
            
            
                UdpSocketConnectResponseParams result = new UdpSocketConnectResponseParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // Int read at offset 8.
                    result.a = decoder.e(8);
                }
            
                if (mainDataHeader.b >= 0) {
                
                    // Endpoint read at offset 16 with flag true, matching encode.
                    result.b = IpEndPoint.a(decoder.a(16, true));
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(d);
        
                    // Result first, then endpoint, at the same offsets that decode reads.
                    encoder.a(a, 8);
        
                    encoder.a(b, 16, true);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketConnectResponseParams other = (UdpSocketConnectResponseParams) object;
        
        
            // Primitive comparison for the int field before the helper comparison of the endpoint.
            if (a != other.a) {
                return false;
            }
        
            if (!BindingsHelper.a(b, other.b)) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            result = 31 * result + BindingsHelper.d(a);
        
            result = 31 * result + BindingsHelper.a(b);
        
        
            return result;
        }    
    }


    /**
     * Client-side receiver for the ordinal 1 reply; it forwards the decoded result and endpoint to
     * the callback given to the Proxy connect call.
     */
    static class UdpSocketConnectResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
    
        private final UdpSocket.ConnectResponse a;
    
        UdpSocketConnectResponseParamsForwardToCallback(
            UdpSocket.ConnectResponse callback) {
        
            this.a = callback;
        }
    
        /**
         * Returns true only when the header check passes with (1, 2) and the payload decodes; the
         * callback is invoked only in that case.
         */
        @Override
        public boolean a(Message message) {
        
            try {
                ServiceMessage messageWithHeader = message.c();
                // Ordinal 1 must agree with the MessageHeader in the connect responder and in the
                // Proxy connect request.
                if (!messageWithHeader.d().a(1, 2)) {
                    return false;
                }
                UdpSocketConnectResponseParams response = UdpSocketConnectResponseParams.a(messageWithHeader.e());
            
                // The decoded int is boxed for the callback together with the decoded endpoint.
                a.a(response.a, response.b);
            
                return true;
            } catch (DeserializationException e) {
                // A DeserializationException yields false without touching the callback.
                return false;
            }
        }
    
        
    }
    
    /**
     * Service-side connect callback created by Stub case 1, carrying the core, reply receiver and
     * request id needed to answer.
     */
    static class UdpSocketConnectResponseParamsProxyToResponder implements UdpSocket.ConnectResponse {
    
        private final Core a;
        private final MessageReceiver b;
        private final long c;
    
        UdpSocketConnectResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }
    
    
        /**
         * Encodes one connect reply per call; the Integer result is unboxed, so passing null
         * throws NullPointerException.
         */
        @Override
        public void a(Integer result, IpEndPoint remoteAddress) {
        
            UdpSocketConnectResponseParams _response = new UdpSocketConnectResponseParams();
        
            _response.a = result;
        
            _response.b = remoteAddress;
        
            // Header (1, 2, c) pairs this reply with the connect ForwardToCallback check and the
            // original request id.
            ServiceMessage _message =
                    _response.a(a,
                            new MessageHeader(1,
                                    2,
                                    c));
            b.a(_message);
        }
    
    }


    /**
     * Params of ordinal 2 holding a single boolean at offset 8 in a 16-byte struct; decoded by
     * Stub case 2.
     */
    static final class UdpSocketSetBroadcastParams extends Struct {

        /**
         * Size 16 covers the struct's first 8 bytes and one 8-byte slot at offset 8 for the
         * boolean; it must equal the size passed to super.
         */
        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        /**
         * Boolean sent by the Proxy method that takes enable.
         */
        public boolean a;
    
        private UdpSocketSetBroadcastParams(int version) {
            super(16, version);
        }
    
        public UdpSocketSetBroadcastParams() {
            this(0);
        }
    
        public static UdpSocketSetBroadcastParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketSetBroadcastParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(b);
            
            
                UdpSocketSetBroadcastParams result = new UdpSocketSetBroadcastParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // The boolean is read at offset 8 with the extra argument 0, the same pair
                    // that encode passes.
                    result.a = decoder.a(8, 0);
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(c);
        
                    // Written at offset 8 with 0 as the last argument, mirroring decode; both must
                    // change together.
                    encoder.a(a, 8, 0);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketSetBroadcastParams other = (UdpSocketSetBroadcastParams) object;
        
        
            // Booleans compare directly.
            if (a != other.a) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            // For class hash H and field hash x the result is 31 × (31 + H) + x = 961 + 31H + x.
            result = 31 * result + BindingsHelper.a(a);
        
        
            return result;
        }    
    }


    /**
     * Reply to ordinal 2 holding only an int result at offset 8 of a 16-byte struct.
     */
    static final class UdpSocketSetBroadcastResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        /**
         * Result int; 0 when unset.
         */
        public int a;
    
        private UdpSocketSetBroadcastResponseParams(int version) {
            super(16, version);
        }
    
        public UdpSocketSetBroadcastResponseParams() {
            this(0);
        }
    
        public static UdpSocketSetBroadcastResponseParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketSetBroadcastResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(b);
            
            
                UdpSocketSetBroadcastResponseParams result = new UdpSocketSetBroadcastResponseParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // Reads the single int at offset 8; no other field follows in this struct.
                    result.a = decoder.e(8);
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(c);
        
                    // Single int written at offset 8, matching decode.
                    encoder.a(a, 8);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketSetBroadcastResponseParams other = (UdpSocketSetBroadcastResponseParams) object;
        
        
            if (a != other.a) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            // Same mixing as the other single-field structs: 961 + 31H + x.
            result = 31 * result + BindingsHelper.d(a);
        
        
            return result;
        }    
    }


    /**
     * Client-side receiver for the ordinal 2 reply; it passes the decoded int to the callback
     * given to the Proxy call that takes a boolean.
     */
    static class UdpSocketSetBroadcastResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
    
        private final UdpSocket.SetBroadcastResponse a;
    
        UdpSocketSetBroadcastResponseParamsForwardToCallback(
            UdpSocket.SetBroadcastResponse callback) {
        
            this.a = callback;
        }
    
        /**
         * Returns false on a header mismatch or a decode failure, and true after invoking the
         * callback with the decoded result.
         */
        @Override
        public boolean a(Message message) {
        
            try {
                ServiceMessage messageWithHeader = message.c();
                // Ordinal 2 with value 2 must match the header built by the SetBroadcast responder
                // below.
                if (!messageWithHeader.d().a(2, 2)) {
                    return false;
                }
                UdpSocketSetBroadcastResponseParams response = UdpSocketSetBroadcastResponseParams.a(messageWithHeader.e());
            
                // Only the result field exists, so the callback receives a single boxed int.
                a.a(response.a);
            
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    
        
    }
    
    /**
     * Service-side reply sender created by Stub case 2 for the SetBroadcast operation.
     */
    static class UdpSocketSetBroadcastResponseParamsProxyToResponder implements UdpSocket.SetBroadcastResponse {
    
        private final Core a;
        private final MessageReceiver b;
        private final long c;
    
        UdpSocketSetBroadcastResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }
    
    
        /**
         * Each call encodes one reply and sends it; a null result throws NullPointerException
         * during unboxing, before anything is sent.
         */
        @Override
        public void a(Integer result) {
        
            UdpSocketSetBroadcastResponseParams _response = new UdpSocketSetBroadcastResponseParams();
        
            _response.a = result;
        
            // Header (2, 2, c): ordinal 2, the value 2 that the reply check expects, and the
            // request id copied from the request.
            ServiceMessage _message =
                    _response.a(a,
                            new MessageHeader(2,
                                    2,
                                    c));
            b.a(_message);
        }
    
    }


    /**
     * Params of ordinal 3 with one IpAddress at offset 8 in 16 bytes; decoded by Stub case 3,
     * which replies through the JoinGroup responder.
     */
    static final class UdpSocketJoinGroupParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        /**
         * Address read and written at offset 8 with flag false.
         */
        public IpAddress a;
    
        private UdpSocketJoinGroupParams(int version) {
            super(16, version);
        }
    
        public UdpSocketJoinGroupParams() {
            this(0);
        }
    
        public static UdpSocketJoinGroupParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketJoinGroupParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(b);
            
            
                UdpSocketJoinGroupParams result = new UdpSocketJoinGroupParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // IpAddress is decoded from offset 8 with flag false, the same pair as in
                    // encode.
                    result.a = IpAddress.a(decoder.a(8, false));
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(c);
        
                    // Mirrors decode: offset 8, flag false.
                    encoder.a(a, 8, false);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketJoinGroupParams other = (UdpSocketJoinGroupParams) object;
        
        
            // The address is compared through the helper, which is also used for the other
            // object-typed fields in this file.
            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            result = 31 * result + BindingsHelper.a(a);
        
        
            return result;
        }    
    }


    /**
     * Reply to ordinal 3: a single int result at offset 8 in 16 bytes.
     */
    static final class UdpSocketJoinGroupResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        public int a;
    
        private UdpSocketJoinGroupResponseParams(int version) {
            super(16, version);
        }
    
        public UdpSocketJoinGroupResponseParams() {
            this(0);
        }
    
        public static UdpSocketJoinGroupResponseParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketJoinGroupResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(b);
            
            
                UdpSocketJoinGroupResponseParams result = new UdpSocketJoinGroupResponseParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // The only field, read at offset 8.
                    result.a = decoder.e(8);
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(c);
        
                    encoder.a(a, 8);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketJoinGroupResponseParams other = (UdpSocketJoinGroupResponseParams) object;
        
        
            if (a != other.a) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            result = 31 * result + BindingsHelper.d(a);
        
        
            return result;
        }    
    }


    /**
     * Client-side receiver for the ordinal 3 reply, wrapping the callback passed to the Proxy join
     * call.
     */
    static class UdpSocketJoinGroupResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
    
        private final UdpSocket.JoinGroupResponse a;
    
        UdpSocketJoinGroupResponseParamsForwardToCallback(
            UdpSocket.JoinGroupResponse callback) {
        
            this.a = callback;
        }
    
        /**
         * True only after a (3, 2) header check and a clean decode; otherwise false without
         * calling back.
         */
        @Override
        public boolean a(Message message) {
        
            try {
                ServiceMessage messageWithHeader = message.c();
                // Ordinal 3 is shared with the Proxy join request and Stub case 3; it must stay in
                // step with both.
                if (!messageWithHeader.d().a(3, 2)) {
                    return false;
                }
                UdpSocketJoinGroupResponseParams response = UdpSocketJoinGroupResponseParams.a(messageWithHeader.e());
            
                // The decoded int is boxed to Integer for the callback.
                a.a(response.a);
            
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    
        
    }
    
    /**
     * Service-side JoinGroup reply sender; it holds only what is needed to encode and route one
     * reply per call.
     */
    static class UdpSocketJoinGroupResponseParamsProxyToResponder implements UdpSocket.JoinGroupResponse {
    
        private final Core a;
        private final MessageReceiver b;
        private final long c;
    
        UdpSocketJoinGroupResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }
    
    
        /**
         * Unboxes the Integer into the response struct, so null throws NullPointerException, then
         * encodes and sends the reply.
         */
        @Override
        public void a(Integer result) {
        
            UdpSocketJoinGroupResponseParams _response = new UdpSocketJoinGroupResponseParams();
        
            _response.a = result;
        
            // Header (3, 2, c) pairs the reply with ordinal 3 and with the request id from the
            // original message.
            ServiceMessage _message =
                    _response.a(a,
                            new MessageHeader(3,
                                    2,
                                    c));
            b.a(_message);
        }
    
    }


    /**
     * Params of ordinal 4, with the same layout as the join params: one IpAddress at offset 8 in a
     * 16-byte struct.
     */
    static final class UdpSocketLeaveGroupParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        /**
         * Address read and written at offset 8 with flag false.
         */
        public IpAddress a;
    
        private UdpSocketLeaveGroupParams(int version) {
            super(16, version);
        }
    
        public UdpSocketLeaveGroupParams() {
            this(0);
        }
    
        public static UdpSocketLeaveGroupParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketLeaveGroupParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(b);
            
            
                UdpSocketLeaveGroupParams result = new UdpSocketLeaveGroupParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // Reads the address at offset 8 with flag false, as encode writes it.
                    result.a = IpAddress.a(decoder.a(8, false));
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(c);
        
                    // Mirrors decode; the header size 16 leaves room for only this one field.
                    encoder.a(a, 8, false);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketLeaveGroupParams other = (UdpSocketLeaveGroupParams) object;
        
        
            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            result = 31 * result + BindingsHelper.a(a);
        
        
            return result;
        }    
    }


    /**
     * Reply to ordinal 4 with a single int result at offset 8 in 16 bytes.
     */
    static final class UdpSocketLeaveGroupResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        public int a;
    
        private UdpSocketLeaveGroupResponseParams(int version) {
            super(16, version);
        }
    
        public UdpSocketLeaveGroupResponseParams() {
            this(0);
        }
    
        public static UdpSocketLeaveGroupResponseParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketLeaveGroupResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(b);
            
            
                UdpSocketLeaveGroupResponseParams result = new UdpSocketLeaveGroupResponseParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // The only field, read at offset 8.
                    result.a = decoder.e(8);
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(c);
        
                    encoder.a(a, 8);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketLeaveGroupResponseParams other = (UdpSocketLeaveGroupResponseParams) object;
        
        
            if (a != other.a) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            result = 31 * result + BindingsHelper.d(a);
        
        
            return result;
        }    
    }


    /**
     * Client-side receiver for the ordinal 4 reply; it forwards the decoded int to the callback
     * passed to the Proxy leave call.
     */
    static class UdpSocketLeaveGroupResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
    
        private final UdpSocket.LeaveGroupResponse a;
    
        UdpSocketLeaveGroupResponseParamsForwardToCallback(
            UdpSocket.LeaveGroupResponse callback) {
        
            this.a = callback;
        }
    
        /**
         * Returns false when the (4, 2) check fails or decoding throws; returns true after the
         * callback runs.
         */
        @Override
        public boolean a(Message message) {
        
            try {
                ServiceMessage messageWithHeader = message.c();
                // Ordinal 4 must equal the one in the LeaveGroup responder header and in Stub case
                // 4.
                if (!messageWithHeader.d().a(4, 2)) {
                    return false;
                }
                UdpSocketLeaveGroupResponseParams response = UdpSocketLeaveGroupResponseParams.a(messageWithHeader.e());
            
                a.a(response.a);
            
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    
        
    }
    
    /**
     * Service-side LeaveGroup reply sender created by Stub case 4.
     */
    static class UdpSocketLeaveGroupResponseParamsProxyToResponder implements UdpSocket.LeaveGroupResponse {
    
        private final Core a;
        private final MessageReceiver b;
        private final long c;
    
        UdpSocketLeaveGroupResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }
    
    
        /**
         * A null result throws NullPointerException on unboxing; otherwise one reply is encoded
         * and sent per call.
         */
        @Override
        public void a(Integer result) {
        
            UdpSocketLeaveGroupResponseParams _response = new UdpSocketLeaveGroupResponseParams();
        
            _response.a = result;
        
            // Header (4, 2, c): ordinal 4, the reply value 2 and the request id copied from the
            // incoming message.
            ServiceMessage _message =
                    _response.a(a,
                            new MessageHeader(4,
                                    2,
                                    c));
            b.a(_message);
        }
    
    }


    /**
     * Params of ordinal 5, which gets no reply: a single int count at offset 8 in 16 bytes,
     * decoded in the Stub overload that takes no receiver.
     */
    static final class UdpSocketReceiveMoreParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        /**
         * Count sent by the Proxy method that takes one int.
         */
        public int a;
    
        private UdpSocketReceiveMoreParams(int version) {
            super(16, version);
        }
    
        public UdpSocketReceiveMoreParams() {
            this(0);
        }
    
        public static UdpSocketReceiveMoreParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketReceiveMoreParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(b);
            
            
                UdpSocketReceiveMoreParams result = new UdpSocketReceiveMoreParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // Single int read at offset 8.
                    result.a = decoder.e(8);
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(c);
        
                    // Written at offset 8, as decode reads it.
                    encoder.a(a, 8);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketReceiveMoreParams other = (UdpSocketReceiveMoreParams) object;
        
        
            if (a != other.a) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            result = 31 * result + BindingsHelper.d(a);
        
        
            return result;
        }    
    }


    /**
     * Params of ordinal 6, which gets no reply: two ints packed into one 8-byte slot, at offsets 8
     * and 12 of a 16-byte struct.
     */
    static final class UdpSocketReceiveMoreWithBufferSizeParams extends Struct {

        /**
         * Size 16 holds both ints, because two 4-byte Java ints at 8 and 12 end at byte 16; adding
         * a third int would need size 24.
         */
        private static final DataHeader[] c = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader d = c[0];
    
        /**
         * Count, the first int at offset 8.
         */
        public int a;
    
        /**
         * Buffer size, the second int at offset 12, directly after the count.
         */
        public int b;
    
        private UdpSocketReceiveMoreWithBufferSizeParams(int version) {
            super(16, version);
        }
    
        public UdpSocketReceiveMoreWithBufferSizeParams() {
            this(0);
        }
    
        public static UdpSocketReceiveMoreWithBufferSizeParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketReceiveMoreWithBufferSizeParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(c);
            
            
                UdpSocketReceiveMoreWithBufferSizeParams result = new UdpSocketReceiveMoreWithBufferSizeParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    result.a = decoder.e(8);
                }
            
                if (mainDataHeader.b >= 0) {
                
                    // Offset 12 is count's offset 8 plus the 4 bytes of an int; it must match the
                    // offset used by encode.
                    result.b = decoder.e(12);
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(d);
        
                    encoder.a(a, 8);
        
                    // Written right after the count, at the same offset 12 that decode reads.
                    encoder.a(b, 12);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketReceiveMoreWithBufferSizeParams other = (UdpSocketReceiveMoreWithBufferSizeParams) object;
        
        
            // Both ints must match for the structs to be equal; count is checked first.
            if (a != other.a) {
                return false;
            }
        
            if (b != other.b) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            // With class hash H and helper results x for count and y for buffer size, the result
            // is 29791 + 961H + 31x + y.
            result = 31 * result + BindingsHelper.d(a);
        
            result = 31 * result + BindingsHelper.d(b);
        
        
            return result;
        }    
    }


    /**
     * Params of ordinal 7: destination endpoint, data buffer and traffic annotation at offsets 8,
     * 16 and 24 of a 32-byte struct; Stub case 7 replies through the SendTo responder.
     */
    static final class UdpSocketSendToParams extends Struct {

        /**
         * Size 32 covers three 8-byte slots starting at 8, so the struct ends at 24 + 8; it must
         * equal the size given to super.
         */
        private static final DataHeader[] d = new DataHeader[] {new DataHeader(32, 0)};
        private static final DataHeader e = d[0];
    
        /**
         * Destination endpoint at offset 8, flag false.
         */
        public IpEndPoint a;
    
        /**
         * Payload buffer at offset 16, flag false.
         */
        public ReadOnlyBuffer b;
    
        /**
         * Traffic annotation at offset 24, flag false.
         */
        public MutableNetworkTrafficAnnotationTag c;
    
        private UdpSocketSendToParams(int version) {
            super(32, version);
        }
    
        public UdpSocketSendToParams() {
            this(0);
        }
    
        public static UdpSocketSendToParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketSendToParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(d);
            
            
                UdpSocketSendToParams result = new UdpSocketSendToParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // All three fields use flag false, and each decoder reads from the offset that
                    // encode writes.
                    result.a = IpEndPoint.a(decoder.a(8, false));
                }
            
                if (mainDataHeader.b >= 0) {
                
                    result.b = ReadOnlyBuffer.a(decoder.a(16, false));
                }
            
                if (mainDataHeader.b >= 0) {
                
                    // The last field sits at offset 24; the final slot ends at byte 32, matching
                    // the header size.
                    result.c = MutableNetworkTrafficAnnotationTag.a(decoder.a(24, false));
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(e);
        
                    encoder.a(a, 8, false);
        
                    encoder.a(b, 16, false);
        
                    // Writes the three fields in the same order and offsets as decode.
                    encoder.a(c, 24, false);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketSendToParams other = (UdpSocketSendToParams) object;
        
        
            // Compares all three fields through the helper, returning false at the first mismatch.
            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }
        
            if (!BindingsHelper.a(b, other.b)) {
                return false;
            }
        
            if (!BindingsHelper.a(c, other.c)) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            // Three-field mixing: with class hash H and field hashes x, y and z, the result is
            // 923521 + 29791H + 961x + 31y + z, computed with int overflow.
            result = 31 * result + BindingsHelper.a(a);
        
            result = 31 * result + BindingsHelper.a(b);
        
            result = 31 * result + BindingsHelper.a(c);
        
        
            return result;
        }    
    }


    /**
     * Reply to ordinal 7 with a single int result at offset 8 in 16 bytes.
     */
    static final class UdpSocketSendToResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        public int a;
    
        private UdpSocketSendToResponseParams(int version) {
            super(16, version);
        }
    
        public UdpSocketSendToResponseParams() {
            this(0);
        }
    
        public static UdpSocketSendToResponseParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketSendToResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(b);
            
            
                UdpSocketSendToResponseParams result = new UdpSocketSendToResponseParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // The only field, read at offset 8.
                    result.a = decoder.e(8);
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(c);
        
                    encoder.a(a, 8);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketSendToResponseParams other = (UdpSocketSendToResponseParams) object;
        
        
            if (a != other.a) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            result = 31 * result + BindingsHelper.d(a);
        
        
            return result;
        }    
    }


    /**
     * Client-side receiver for the ordinal 7 reply; it forwards the decoded int to the callback
     * given to the Proxy call that takes a destination.
     */
    static class UdpSocketSendToResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
    
        private final UdpSocket.SendToResponse a;
    
        UdpSocketSendToResponseParamsForwardToCallback(
            UdpSocket.SendToResponse callback) {
        
            this.a = callback;
        }
    
        /**
         * Returns false on a (7, 2) header mismatch or a decode failure; otherwise it calls back
         * and returns true.
         */
        @Override
        public boolean a(Message message) {
        
            try {
                ServiceMessage messageWithHeader = message.c();
                // Ordinal 7 must agree with the SendTo request header and with Stub case 7.
                if (!messageWithHeader.d().a(7, 2)) {
                    return false;
                }
                UdpSocketSendToResponseParams response = UdpSocketSendToResponseParams.a(messageWithHeader.e());
            
                a.a(response.a);
            
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    
        
    }
    
    /**
     * Service-side SendTo reply sender created by Stub case 7 with the request id from the
     * incoming header.
     */
    static class UdpSocketSendToResponseParamsProxyToResponder implements UdpSocket.SendToResponse {
    
        private final Core a;
        private final MessageReceiver b;
        private final long c;
    
        UdpSocketSendToResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }
    
    
        /**
         * Unboxes the Integer, so null throws NullPointerException, then encodes and sends exactly
         * one reply.
         */
        @Override
        public void a(Integer result) {
        
            UdpSocketSendToResponseParams _response = new UdpSocketSendToResponseParams();
        
            _response.a = result;
        
            // Header (7, 2, c) routes the reply back under ordinal 7 and the original request id.
            ServiceMessage _message =
                    _response.a(a,
                            new MessageHeader(7,
                                    2,
                                    c));
            b.a(_message);
        }
    
    }


    /**
     * Params of ordinal 8: a data buffer at offset 8 and a traffic annotation at 16 in a 24-byte
     * struct, with no destination field, unlike ordinal 7.
     */
    static final class UdpSocketSendParams extends Struct {

        /**
         * Size 24 covers the two 8-byte slots at offsets 8 and 16.
         */
        private static final DataHeader[] c = new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
    
        /**
         * Payload buffer, offset 8, flag false.
         */
        public ReadOnlyBuffer a;
    
        /**
         * Traffic annotation, offset 16, flag false.
         */
        public MutableNetworkTrafficAnnotationTag b;
    
        private UdpSocketSendParams(int version) {
            super(24, version);
        }
    
        public UdpSocketSendParams() {
            this(0);
        }
    
        public static UdpSocketSendParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketSendParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(c);
            
            
                UdpSocketSendParams result = new UdpSocketSendParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // The buffer sits at offset 8 here, while ordinal 7 puts it at 16, so the two
                    // structs cannot share decoding code.
                    result.a = ReadOnlyBuffer.a(decoder.a(8, false));
                }
            
                if (mainDataHeader.b >= 0) {
                
                    // Annotation read at offset 16 with flag false, as encode writes it.
                    result.b = MutableNetworkTrafficAnnotationTag.a(decoder.a(16, false));
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(d);
        
                    // Same order and offsets as decode: buffer at 8, annotation at 16.
                    encoder.a(a, 8, false);
        
                    encoder.a(b, 16, false);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketSendParams other = (UdpSocketSendParams) object;
        
        
            if (!BindingsHelper.a(a, other.a)) {
                return false;
            }
        
            if (!BindingsHelper.a(b, other.b)) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            // Same mixing formula as the other two-field structs: 29791 + 961H + 31x + y.
            result = 31 * result + BindingsHelper.a(a);
        
            result = 31 * result + BindingsHelper.a(b);
        
        
            return result;
        }    
    }


    /**
     * Reply to ordinal 8 with a single int result at offset 8 in 16 bytes.
     */
    static final class UdpSocketSendResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        public int a;
    
        private UdpSocketSendResponseParams(int version) {
            super(16, version);
        }
    
        public UdpSocketSendResponseParams() {
            this(0);
        }
    
        public static UdpSocketSendResponseParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketSendResponseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(b);
            
            
                UdpSocketSendResponseParams result = new UdpSocketSendResponseParams(mainDataHeader.b);
            
            
                if (mainDataHeader.b >= 0) {
                
                    // The only field, read at offset 8.
                    result.a = decoder.e(8);
                }
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder = encoder0.a(c);
        
                    encoder.a(a, 8);
        
        }
    
    
        /**
         * @see Object#equals(Object)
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
            UdpSocketSendResponseParams other = (UdpSocketSendResponseParams) object;
        
        
            if (a != other.a) {
                return false;
            }
        
            return true;
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            result = 31 * result + BindingsHelper.d(a);
        
        
            return result;
        }    
    }


    /**
     * Client-side receiver for the ordinal 8 reply, wrapping the callback from the Proxy call that
     * takes only a buffer and an annotation.
     */
    static class UdpSocketSendResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
    
        private final UdpSocket.SendResponse a;
    
        UdpSocketSendResponseParamsForwardToCallback(
            UdpSocket.SendResponse callback) {
        
            this.a = callback;
        }
    
        /**
         * True only after the (8, 2) header check passes and the payload decodes; false otherwise,
         * with no callback.
         */
        @Override
        public boolean a(Message message) {
        
            try {
                ServiceMessage messageWithHeader = message.c();
                // Ordinal 8 must match the Send request header, Stub case 8 and the Send
                // responder.
                if (!messageWithHeader.d().a(8, 2)) {
                    return false;
                }
                UdpSocketSendResponseParams response = UdpSocketSendResponseParams.a(messageWithHeader.e());
            
                a.a(response.a);
            
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    
        
    }
    
    /**
     * Service-side Send reply sender created by Stub case 8.
     */
    static class UdpSocketSendResponseParamsProxyToResponder implements UdpSocket.SendResponse {
    
        private final Core a;
        private final MessageReceiver b;
        private final long c;
    
        UdpSocketSendResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }
    
    
        /**
         * A null result throws NullPointerException on unboxing; otherwise one encoded reply is
         * sent per call.
         */
        @Override
        public void a(Integer result) {
        
            UdpSocketSendResponseParams _response = new UdpSocketSendResponseParams();
        
            _response.a = result;
        
            // Header (8, 2, c) ties the reply to ordinal 8 and to the request id copied from the
            // request.
            ServiceMessage _message =
                    _response.a(a,
                            new MessageHeader(8,
                                    2,
                                    c));
            b.a(_message);
        }
    
    }


    /**
     * Params of ordinal 9, the close request, with no fields; only the 8-byte header size is
     * encoded and checked.
     */
    static final class UdpSocketCloseParams extends Struct {

        /**
         * Size 8 with no field slots; this size must equal the value passed to super.
         */
        private static final DataHeader[] a = new DataHeader[] {new DataHeader(8, 0)};
        private static final DataHeader b = a[0];
    
    
        private UdpSocketCloseParams(int version) {
            super(8, version);
        }
    
        public UdpSocketCloseParams() {
            this(0);
        }
    
        public static UdpSocketCloseParams a(Message message) {
            return a(new Decoder(message));
        }
    
        public static UdpSocketCloseParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
        
            decoder.c();
        
        
            try {
                DataHeader mainDataHeader = decoder.a(a);
            
            
                // No fields to read, so the instance carries only the version taken from the
                // header.
                UdpSocketCloseParams result = new UdpSocketCloseParams(mainDataHeader.b);
            
            
            
                return result;
            } finally {
                decoder.d();
            }
        }
    
    
        @Override
        protected final void a(Encoder encoder0) {
            // Only the header is written; the returned encoder is not needed because there are no
            // fields.
            encoder0.a(b);
        
        }
    
    
        /**
         * @see Object#equals(Object)
         */
        @Override
        public boolean equals(Object object) {
            if (object == this) {
              return true;
            }
            if (object == null) {
              return false;
            }
        
            // With no fields, any two instances of this exact class are equal.
            return getClass() == object.getClass();
        }
    
        /**
         * @see Object#hashCode()
         */
        @Override
        public int hashCode() {
            // The hash depends only on the class: 31 × 1 + H = 31 + H for class hash H, consistent
            // with equals.
            int result = 1;
            result = 31 * result + getClass().hashCode();
        
            return result;
        }    
    }



    /**
     * Internal class containing {@code Stub} for interface UdpSocket.
     */
    static final class Stub extends Interface.Stub<UdpSocket> {

        /**
         * Hands core and impl to the superclass; the handlers below read them through a() and b().
         */
        Stub(Core core, UdpSocket impl) {
            super(core, impl);
        }

        // Handles messages that expect no response.
        @Override
        public boolean a(Message message) {
        
            // Overload for messages without a reply receiver; any DeserializationException is
            // printed to standard error and turned into a false return, so a malformed message
            // never reaches the implementation.
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Messages that fail this check with 0 return false before any decoding; the
                // overload below performs the same check with 1 instead.
                if (!header.b(0)) {
                    return false;
                }
                // Dispatches on the header's ordinal; only -2, 5, 6 and 9 are handled here, and
                // every other ordinal returns false.
                switch(header.b()) {
                
                    // The control case passes this file's manager so the helper can answer for
                    // this interface.
                    case -2:
                
                        return InterfaceControlMessagesHelper.a(
                                UdpSocket_Internal.a, messageWithHeader);
                    
                    // Ordinal 5 decodes the single count and passes it on; nothing is sent back.
                    case 5:
                    {
                    
                        UdpSocketReceiveMoreParams data =
                                UdpSocketReceiveMoreParams.a(messageWithHeader.e());
                    
                        b().a(data.a);
                            
                        return true;
                    }
                
                    // Ordinal 6 passes count and buffer size in that order, matching the two-int
                    // Proxy method.
                    case 6:
                    {
                    
                        UdpSocketReceiveMoreWithBufferSizeParams data =
                                UdpSocketReceiveMoreWithBufferSizeParams.a(messageWithHeader.e());
                    
                        b().a(data.a, data.b);
                            
                        return true;
                    }
                
                    // Ordinal 9 decodes the empty struct before calling close(), so a body that
                    // fails to decode returns false instead of closing.
                    case 9:
                    {
                    
                        // The decoded value is discarded, because the struct has no fields to pass
                        // on.
                        UdpSocketCloseParams.a(messageWithHeader.e());
                    
                        b().close();
                            
                        return true;
                    }
                
                    // Unknown ordinals are rejected with false rather than an exception.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // The error is printed to standard error and the message is refused; no responder
                // is created for it.
                System.err.println(e.toString()) ;
                return false;
            }
        }
        
        // Handles messages that expect a response.
        @Override
        public boolean a(Message message, MessageReceiver receiver) {
        
            // Overload for messages that carry a reply: each handled case decodes its params,
            // passes a new ProxyToResponder built from a(), receiver and the request id, then
            // returns true.
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Uses 1 where the overload above uses 0; a message failing this check returns
                // false without decoding.
                if (!header.b(1)) {
                    return false;
                }
                // Cases appear out of numeric order, which does not change dispatch; each ordinal
                // pairs with its own params struct and responder type.
                switch(header.b()) {
                
                    // The control case gets the core from a() as well as the manager and receiver,
                    // since a reply may need to be sent.
                    case -1:
                
                        return InterfaceControlMessagesHelper.a(
                                a(),
                                UdpSocket_Internal.a, messageWithHeader,
                                receiver);
                    
                    // SendTo: destination, data and annotation are passed in field order, with a
                    // responder for ordinal 7.
                    case 7:
                    {
                    
                        UdpSocketSendToParams data =
                                UdpSocketSendToParams.a(messageWithHeader.e());
                    
                    
                            
                        // The request id from the incoming header goes into the responder, so the
                        // later reply can carry it back.
                        b().a(data.a, data.b, data.c, 
                        new UdpSocketSendToResponseParamsProxyToResponder(a(), receiver, header.e()));
                            
                        return true;
                    }
                
                    // JoinGroup passes the decoded address and an ordinal 3 responder.
                    case 3:
                    {
                    
                        UdpSocketJoinGroupParams data =
                                UdpSocketJoinGroupParams.a(messageWithHeader.e());
                    
                    
                            
                        b().a(data.a, 
                        new UdpSocketJoinGroupResponseParamsProxyToResponder(a(), receiver, header.e()));
                            
                        return true;
                    }
                
                    // Bind passes the local endpoint and options, then the ordinal 0 responder.
                    case 0:
                    {
                    
                        UdpSocketBindParams data =
                                UdpSocketBindParams.a(messageWithHeader.e());
                    
                    
                            
                        b().a(data.a, data.b, 
                        new UdpSocketBindResponseParamsProxyToResponder(a(), receiver, header.e()));
                            
                        return true;
                    }
                
                    // Connect uses the same argument shape as bind, with the ordinal 1 responder
                    // and params struct.
                    case 1:
                    {
                    
                        UdpSocketConnectParams data =
                                UdpSocketConnectParams.a(messageWithHeader.e());
                    
                        b().a(data.a, data.b, 
                        new UdpSocketConnectResponseParamsProxyToResponder(a(), receiver, header.e()));
                            
                        return true;
                    }
                
                    // SetBroadcast passes the decoded boolean with an ordinal 2 responder.
                    case 2:
                    {
                    
                        UdpSocketSetBroadcastParams data =
                                UdpSocketSetBroadcastParams.a(messageWithHeader.e());
                    
                        b().a(data.a, 
                        new UdpSocketSetBroadcastResponseParamsProxyToResponder(a(), receiver, header.e()));
                            
                        return true;
                    }
                
                    // LeaveGroup passes the address with an ordinal 4 responder.
                    case 4:
                    {
                    
                        UdpSocketLeaveGroupParams data =
                                UdpSocketLeaveGroupParams.a(messageWithHeader.e());
                    
                        b().a(data.a, 
                        new UdpSocketLeaveGroupResponseParamsProxyToResponder(a(), receiver, header.e()));
                            
                        return true;
                    }
                
                    // Send passes the buffer and annotation, with an ordinal 8 responder.
                    case 8:
                    {
                    
                        UdpSocketSendParams data =
                                UdpSocketSendParams.a(messageWithHeader.e());
                    
                        b().a(data.a, data.b, 
                        new UdpSocketSendResponseParamsProxyToResponder(a(), receiver, header.e()));
                            
                        return true;
                    }
                
                    // Ordinals not listed here, including 5, 6 and 9 which the other overload
                    // handles, return false.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // Decode errors are printed and refused; the responder is not created, so no reply
                // is sent for a malformed request.
                System.err.println(e.toString()) ;
                return false;
            }
        }
    }



    /**
     * Internal class containing {@code Proxy} for interface UdpSocket.
     */
    static final class Proxy extends Interface.AbstractProxy implements UdpSocket.Proxy {

        /**
         * Stores core and receiver in the superclass; every method below reaches them through e().
         */
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Bind request: fills the ordinal 0 params, encodes them with header (0, 1, 0) and
         * attaches a ForwardToCallback so the ordinal 0 reply reaches callback.
         */
        @Override
        public void a(IpEndPoint localEndPoint, UdpSocketOptions options, UdpSocket.BindResponse callback) {
            UdpSocketBindParams _message = new UdpSocketBindParams();
        
            _message.a = localEndPoint;
        
            _message.b = options;
        
            // The request header carries 1 and request id 0, where replies carry 2 and the echoed
            // id; the wrapper accepts a reply only if its header passes the (0, 2) check.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(0,
                            1,
                            0)),
                    new UdpSocketBindResponseParamsForwardToCallback(callback));
        }

        /**
         * Connect request under ordinal 1; the same pattern as bind, with a remote endpoint and a
         * connect callback wrapper.
         */
        @Override
        public void a(IpEndPoint remoteEndPoint, UdpSocketOptions options, UdpSocket.ConnectResponse callback) {
            UdpSocketConnectParams _message = new UdpSocketConnectParams();
        
            _message.a = remoteEndPoint;
        
            _message.b = options;
        
            e().a().a(_message.a(e().b(),
                    new MessageHeader(1,
                            1,
                            0)),
                    new UdpSocketConnectResponseParamsForwardToCallback(callback));
        }

        /**
         * SetBroadcast request under ordinal 2, carrying a single boolean.
         */
        @Override
        public void a(boolean enable, UdpSocket.SetBroadcastResponse callback) {
            UdpSocketSetBroadcastParams _message = new UdpSocketSetBroadcastParams();
        
            _message.a = enable;
        
            e().a().a(_message.a(e().b(),
                    new MessageHeader(2,
                            1,
                            0)),
                    new UdpSocketSetBroadcastResponseParamsForwardToCallback(callback));
        }

        /**
         * JoinGroup request under ordinal 3 with the multicast address field.
         */
        @Override
        public void a(IpAddress address, UdpSocket.JoinGroupResponse callback) {
            UdpSocketJoinGroupParams _message = new UdpSocketJoinGroupParams();
        
            _message.a = address;
        
            e().a().a(_message.a(e().b(),
                    new MessageHeader(3,
                            1,
                            0)),
                    new UdpSocketJoinGroupResponseParamsForwardToCallback(callback));
        }

        /**
         * LeaveGroup request under ordinal 4; its layout matches JoinGroup, and only the ordinal
         * and callback type differ.
         */
        @Override
        public void a(IpAddress address, UdpSocket.LeaveGroupResponse callback) {
            UdpSocketLeaveGroupParams _message = new UdpSocketLeaveGroupParams();
        
            _message.a = address;
        
            e().a().a(_message.a(e().b(),
                    new MessageHeader(4,
                            1,
                            0)),
                    new UdpSocketLeaveGroupResponseParamsForwardToCallback(callback));
        }

        /**
         * Ordinal 5 request with no reply: encoded with the one-argument header and sent without a
         * callback wrapper.
         */
        @Override
        public void a(int count) {
            UdpSocketReceiveMoreParams _message = new UdpSocketReceiveMoreParams();
        
            _message.a = count;
        
            // The single-argument header gives no request id or reply value, matching the Stub
            // overload that takes no receiver.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(5)));
        }

        /**
         * Ordinal 6 request with no reply, carrying count and buffer size in that order.
         */
        @Override
        public void a(int count, int bufferSize) {
            UdpSocketReceiveMoreWithBufferSizeParams _message = new UdpSocketReceiveMoreWithBufferSizeParams();
        
            _message.a = count;
        
            _message.b = bufferSize;
        
            e().a().a(_message.a(e().b(),
                    new MessageHeader(6)));
        }

        /**
         * SendTo request under ordinal 7, with destination, data and annotation placed at offsets
         * 8, 16 and 24.
         */
        @Override
        public void a(IpEndPoint destination, ReadOnlyBuffer data, MutableNetworkTrafficAnnotationTag trafficAnnotation, UdpSocket.SendToResponse callback) {
            UdpSocketSendToParams _message = new UdpSocketSendToParams();
        
            _message.a = destination;
        
            _message.b = data;
        
            _message.c = trafficAnnotation;
        
            e().a().a(_message.a(e().b(),
                    new MessageHeader(7,
                            1,
                            0)),
                    new UdpSocketSendToResponseParamsForwardToCallback(callback));
        }

        /**
         * Send request under ordinal 8, carrying only data and annotation.
         */
        @Override
        public void a(ReadOnlyBuffer data, MutableNetworkTrafficAnnotationTag trafficAnnotation, UdpSocket.SendResponse callback) {
            UdpSocketSendParams _message = new UdpSocketSendParams();
        
            _message.a = data;
        
            _message.b = trafficAnnotation;
        
            e().a().a(_message.a(e().b(),
                    new MessageHeader(8,
                            1,
                            0)),
                    new UdpSocketSendResponseParamsForwardToCallback(callback));
        }

        /**
         * Sends the empty ordinal 9 message with no reply; Stub case 9 answers it by calling close
         * on its side.
         */
        @Override
        public void close() {
            UdpSocketCloseParams _message = new UdpSocketCloseParams();
        
            // Only the header ordinal matters here, since the struct encodes no fields.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(9)));
        }

    }


}
