/*
 * Binds the Connector interface to message pipes: the manager a builds Proxy and Stub objects, and
 * each *Params struct lays its fields out at fixed byte offsets in a versioned data block. Proxy
 * turns each call into a message whose ordinal selects the method, and Stub reads the same
 * ordinal, decodes the matching struct and calls the implementation. For methods with a reply,
 * Stub hands the implementation a ProxyToResponder that encodes the reply under the request's id,
 * and on the calling side a ForwardToCallback object decodes that reply and invokes the user
 * callback. Ordinals 0 to 3 carry a second header value of 1 on the request and 2 on the reply,
 * while ordinals 4 and 5 are sent one-way. Proxy, Stub and the response classes must agree on
 * every ordinal and offset, since nothing else ties a message to its struct.
 */
package org.chromium.service_manager.mojom;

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
import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.InvalidHandle;
import org.chromium.mojo.system.MessagePipeHandle;

class Connector_Internal {
    /**
     * Manager handed to InterfaceControlMessagesHelper by Stub for control ordinals -2 and -1, and
     * the factory for this interface's proxies, stubs and arrays.
     */
    public static final Interface.Manager<Connector, Connector.Proxy> a = new Interface.Manager() {
        @Override
        public Interface.Stub a(Core core, Interface impl) {
            // The cast narrows the generic Interface to Connector, so passing any other
            // implementation throws ClassCastException here rather than later inside Stub.
            return a(core, (Connector) impl);
        }

        @Override
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            // Forwards to the typed overload below, so callers of the generic manager still
            // receive this file's Proxy.
            return a(core, messageReceiver);
        }

        @Override
        public Interface[] b(int size) {
            // Returns a Connector array of the given length with every slot null.
            return a(size);
        }

        public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub a(Core core, Connector impl) {
            return new Stub(core, impl);
        }

        public Connector[] a(int size) {
            return new Connector[size];
        }

        @Override
        public String a() {
            return "service_manager::mojom::Connector";
        }

        @Override
        public int b() {
            return 0;
        }
    };

    /**
     * Payload of the one-way ordinal-5 message built by Proxy's four-argument a(String, ...); Stub
     * decodes it and calls the implementation with the same four values in the same order.
     */
    static final class ConnectorFilterInterfacesParams extends Struct {
    
        /**
         * Version table with a single entry: version 0 has a 40-byte block. decoder.a(e) reads the
         * incoming header using this table, and the encoder writes f as the header, so both sides
         * use the same size.
         */
        private static final DataHeader[] e = new DataHeader[]{new DataHeader(40, 0)};
        private static final DataHeader f = e[0];
    
        /**
         * Fields live at offsets 8 (a), 16 (b), 24 (c) and 28 (d) inside the 40-byte block; the
         * bytes before offset 8 hold the data header.
         */
        public String a;
        public Identity b;
        public InterfaceRequest<InterfaceProvider> c;
        public InterfaceProvider d;
    
        /**
         * Private, so only the decoder creates a struct with a version taken from a message; the
         * size passed to super matches the table entry.
         */
        private ConnectorFilterInterfacesParams(int version) {
            super(40, version);
        }

        public ConnectorFilterInterfacesParams() {
            this(0);
        }
    
        /**
         * Wraps the message in a new Decoder, so the null check in the overload below never fires
         * on this path.
         */
        public static ConnectorFilterInterfacesParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ConnectorFilterInterfacesParams a(Decoder decoder) {
            // Use the null state to represent a null struct pointer.
            if (decoder == null) {
                return null;
            }
            // decoder.c() opens a bracket that decoder.d() in the finally block closes, so the
            // pair stays balanced even when a read throws DeserializationException.
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(e);
                // The struct records the version found in the incoming header, not 0.
                ConnectorFilterInterfacesParams result = new ConnectorFilterInterfacesParams(mainDataHeader.b);
                // Each read is guarded by the version its field was added in; all four fields here
                // belong to version 0, so every guard passes for a header version of 0 or more.
                if (mainDataHeader.b >= 0) {
                    
                    result.a = decoder.k(8, false);
                }
                if (mainDataHeader.b >= 0) {
                    
                    // Identity is decoded from the nested data referenced by the pointer at offset
                    // 16.
                    result.b = Identity.decode(decoder.a(16, false));
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.c = decoder.h(24, false);
                }
                if (mainDataHeader.b >= 0) {
                    
                    // The manager InterfaceProvider.a is passed so the value read at offset 28
                    // comes back as an InterfaceProvider; the encoder passes the same manager at
                    // the same offset.
                    result.d = decoder.a(28, false, InterfaceProvider.a);
                }
                return result;
            } finally {
                decoder.d();
            }
        }
    
        @Override
        protected final void a(Encoder encoder0) {
            // encoder0.a(f) writes the version-0 header and returns encoder1 for this block. The
            // writes below must use the same offsets and false flags that a(Decoder) reads, or a
            // message produced here would be decoded from the wrong bytes.
            Encoder encoder1 = encoder0.a(f);
            
            encoder1.a(a, 8, false);
            
            encoder1.a(b, 16, false);
            
            encoder1.a(c, 24, false);
            
            encoder1.a(d, 28, false, InterfaceProvider.a);
        }
    
        @Override
        public boolean equals(Object object) {
            // Identity shortcut, then null, then exact class match; since each struct here is
            // final, getClass equality is the only type test needed.
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            ConnectorFilterInterfacesParams other = (ConnectorFilterInterfacesParams) object;
            // Fields are compared through BindingsHelper.a in declaration order, and the first
            // mismatch returns false.
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            if (!BindingsHelper.a(this.b, other.b)) {
                return false;
            }
            if (!BindingsHelper.a(this.c, other.c)) {
                return false;
            }
            if (!BindingsHelper.a(this.d, other.d)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Seeding with the class hash makes the result depend on the struct type as well as
            // its fields: result goes 1, then 31 + h(class), then 31 * (31 + h(class)) + h(a), and
            // so on for b, c and d.
            result = prime * result + getClass().hashCode();
            result = prime * result + BindingsHelper.a(a);
            result = prime * result + BindingsHelper.a(b);
            result = prime * result + BindingsHelper.a(c);
            result = prime * result + BindingsHelper.a(d);
            return result;
        }
    }

    /**
     * Payload of the one-way ordinal-4 message built by Proxy's a(InterfaceRequest<Connector>);
     * Stub passes its single field to the implementation.
     */
    static final class ConnectorCloneParams extends Struct {
    
        /**
         * 16 bytes: the data header plus the request handle at offset 8, with room left after the
         * handle.
         */
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        public InterfaceRequest<Connector> a;
    
        private ConnectorCloneParams(int version) {
            super(16, version);
        }

        public ConnectorCloneParams() {
            this(0);
        }
    
        public static ConnectorCloneParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ConnectorCloneParams a(Decoder decoder) {
            // Use the null state to represent a null struct pointer.
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(b);
                ConnectorCloneParams result = new ConnectorCloneParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    // decoder.h reads the request handle at offset 8, where the encoder below
                    // writes it.
                    result.a = decoder.h(8, false);
                }
                return result;
            } finally {
                decoder.d();
            }
        }
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(c);
            
            encoder1.a(a, 8, false);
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
            ConnectorCloneParams other = (ConnectorCloneParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();
            result = prime * result + BindingsHelper.a(a);
            return result;
        }
    }

    /**
     * Reply sender for ordinal 3: Stub builds one per incoming request from the responder and the
     * request's id, and the reply is sent only when the implementation calls a(...).
     */
    static class ConnectorStartServiceWithProcessResponseParamsProxyToResponder implements Connector.StartServiceWithProcessResponse {
    
        private final Core a;
        private final MessageReceiver b;
        /**
         * Request id read from the incoming header, copied into the reply header so the caller's
         * side can match the reply to its pending call.
         */
        private final long c;
    
        ConnectorStartServiceWithProcessResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }
    
        @Override
        public void a(Integer result, Identity identity) {
            ConnectorStartServiceWithProcessResponseParams _response = new ConnectorStartServiceWithProcessResponseParams();
            // Unboxing the Integer into the int field throws NullPointerException if result is
            // null, before any message is built.
            _response.a = result;
            _response.b = identity;
            // Header (3, 2, c) repeats the request ordinal, uses 2 like every reply in this file,
            // and carries the original request id;
            // ConnectorStartServiceWithProcessResponseParamsForwardToCallback accepts only (3, 2).
            ServiceMessage _message = _response.a(a, new MessageHeader(3, 2, c));
            // Sends the encoded reply back through the responder that Stub received with the
            // request.
            b.a(_message);
        }
    }

    /**
     * Caller-side receiver that Proxy registers alongside an ordinal-3 request; it turns the
     * matching reply back into a callback invocation.
     */
    static class ConnectorStartServiceWithProcessResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
    
        private final Connector.StartServiceWithProcessResponse a;
    
        ConnectorStartServiceWithProcessResponseParamsForwardToCallback(Connector.StartServiceWithProcessResponse callback) {
            this.a = callback;
        }
    
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Rejects any message whose header does not match ordinal 3 with value 2, so a
                // reply for another method is not decoded with this layout.
                if (!messageWithHeader.d().a(3, 2)) {
                    return false;
                }
                ConnectorStartServiceWithProcessResponseParams response = ConnectorStartServiceWithProcessResponseParams.a(messageWithHeader.e());
                // The int result is boxed to Integer for the callback; response is never null here
                // because a(Message) always builds a fresh Decoder.
                a.a(response.a, response.b);
                return true;
            } catch (DeserializationException e) {
                // A decoding failure is reported only as false, and the callback is not invoked.
                return false;
            }
        }
    }

    /**
     * Reply payload for ordinal 3: an int result at offset 8 and an Identity pointer at offset 16,
     * in 24 bytes.
     */
    static final class ConnectorStartServiceWithProcessResponseParams extends Struct {
    
        private static final DataHeader[] c = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
    
        public int a;
        public Identity b;
    
        private ConnectorStartServiceWithProcessResponseParams(int version) {
            super(24, version);
        }

        public ConnectorStartServiceWithProcessResponseParams() {
            this(0);
        }
    
        public static ConnectorStartServiceWithProcessResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ConnectorStartServiceWithProcessResponseParams a(Decoder decoder) {
            // Use the null state to represent a null struct pointer.
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(c);
                ConnectorStartServiceWithProcessResponseParams result = new ConnectorStartServiceWithProcessResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    // decoder.e(8) reads the int result, and ConnectResult.b then receives it with
                    // its return value discarded, so that call matters only for any check it makes
                    // or exception it throws on the value.
                    result.a = decoder.e(8);
                    ConnectResult.b(result.a);
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.b = Identity.decode(decoder.a(16, false));
                }
                return result;
            } finally {
                decoder.d();
            }
        }
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(d);
            
            // The int is written with no flag argument, unlike the pointer field after it.
            encoder1.a(a, 8);
            
            encoder1.a(b, 16, false);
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
            ConnectorStartServiceWithProcessResponseParams other = (ConnectorStartServiceWithProcessResponseParams) object;
            // The primitive int is compared directly; only the reference field goes through
            // BindingsHelper.
            if (this.a != other.a) {
                return false;
            }
            if (!BindingsHelper.a(this.b, other.b)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();
            // The int field is hashed by BindingsHelper.d and the reference field by
            // BindingsHelper.a.
            result = prime * result + BindingsHelper.d(a);
            result = prime * result + BindingsHelper.a(b);
            return result;
        }
    }

    /**
     * Request payload for ordinal 3: Identity pointer at 8, pipe handle at 16 and PidReceiver
     * request at 20, in 24 bytes.
     */
    static final class ConnectorStartServiceWithProcessParams extends Struct {
    
        private static final DataHeader[] d = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader e = d[0];
    
        public Identity a;
        /**
         * Starts as InvalidHandle.a rather than null, so a struct built by the public constructor
         * holds a handle object even if b is never set.
         */
        public MessagePipeHandle b = InvalidHandle.a;
        public InterfaceRequest<PidReceiver> c;
    
        private ConnectorStartServiceWithProcessParams(int version) {
            super(24, version);
        }

        public ConnectorStartServiceWithProcessParams() {
            this(0);
        }
    
        public static ConnectorStartServiceWithProcessParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ConnectorStartServiceWithProcessParams a(Decoder decoder) {
            // Use the null state to represent a null struct pointer.
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(d);
                ConnectorStartServiceWithProcessParams result = new ConnectorStartServiceWithProcessParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    result.a = Identity.decode(decoder.a(8, false));
                }
                if (mainDataHeader.b >= 0) {
                    
                    // decoder.f reads the raw pipe handle at 16 and decoder.h the typed request at
                    // 20, so each handle takes four bytes and the two sit back to back.
                    result.b = decoder.f(16, false);
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.c = decoder.h(20, false);
                }
                return result;
            } finally {
                decoder.d();
            }
        }
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(e);
            
            encoder1.a(a, 8, false);
            
            encoder1.a(b, 16, false);
            
            encoder1.a(c, 20, false);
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
            ConnectorStartServiceWithProcessParams other = (ConnectorStartServiceWithProcessParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            if (!BindingsHelper.a(this.b, other.b)) {
                return false;
            }
            if (!BindingsHelper.a(this.c, other.c)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();
            result = prime * result + BindingsHelper.a(a);
            result = prime * result + BindingsHelper.a(b);
            result = prime * result + BindingsHelper.a(c);
            return result;
        }
    }

    /**
     * Reply sender for ordinal 2, built by Stub in the same way as the ordinal-3 one; only the
     * header ordinal and the struct type differ.
     */
    static class ConnectorStartServiceResponseParamsProxyToResponder implements Connector.StartServiceResponse {
    
        private final Core a;
        private final MessageReceiver b;
        private final long c;
    
        ConnectorStartServiceResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }
    
        @Override
        public void a(Integer result, Identity identity) {
            ConnectorStartServiceResponseParams _response = new ConnectorStartServiceResponseParams();
            _response.a = result;
            _response.b = identity;
            // Ordinal 2 here must equal the case in Stub and the value
            // ConnectorStartServiceResponseParamsForwardToCallback tests for.
            ServiceMessage _message = _response.a(a, new MessageHeader(2, 2, c));
            b.a(_message);
        }
    }

    /**
     * Caller-side receiver for ordinal-2 replies, registered by Proxy's a(Identity,
     * StartServiceResponse).
     */
    static class ConnectorStartServiceResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
    
        private final Connector.StartServiceResponse a;
    
        ConnectorStartServiceResponseParamsForwardToCallback(Connector.StartServiceResponse callback) {
            this.a = callback;
        }
    
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Only (2, 2) passes; a reply for another ordinal returns false without touching
                // the callback.
                if (!messageWithHeader.d().a(2, 2)) {
                    return false;
                }
                ConnectorStartServiceResponseParams response = ConnectorStartServiceResponseParams.a(messageWithHeader.e());
                a.a(response.a, response.b);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply payload for ordinal 2, laid out like the ordinal-3 and ordinal-0 replies: int at 8,
     * Identity at 16, 24 bytes.
     */
    static final class ConnectorStartServiceResponseParams extends Struct {
    
        private static final DataHeader[] c = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
    
        public int a;
        public Identity b;
    
        private ConnectorStartServiceResponseParams(int version) {
            super(24, version);
        }

        public ConnectorStartServiceResponseParams() {
            this(0);
        }
    
        public static ConnectorStartServiceResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ConnectorStartServiceResponseParams a(Decoder decoder) {
            // Use the null state to represent a null struct pointer.
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(c);
                ConnectorStartServiceResponseParams result = new ConnectorStartServiceResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    // As in the other replies, the value passes through ConnectResult.b before the
                    // Identity at 16 is read.
                    result.a = decoder.e(8);
                    ConnectResult.b(result.a);
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.b = Identity.decode(decoder.a(16, false));
                }
                return result;
            } finally {
                decoder.d();
            }
        }
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(d);
            
            encoder1.a(a, 8);
            
            encoder1.a(b, 16, false);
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
            ConnectorStartServiceResponseParams other = (ConnectorStartServiceResponseParams) object;
            if (this.a != other.a) {
                return false;
            }
            if (!BindingsHelper.a(this.b, other.b)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();
            result = prime * result + BindingsHelper.d(a);
            result = prime * result + BindingsHelper.a(b);
            return result;
        }
    }

    /**
     * Request payload for ordinal 2: one Identity pointer at offset 8 in a 16-byte block.
     */
    static final class ConnectorStartServiceParams extends Struct {
    
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        public Identity a;
    
        private ConnectorStartServiceParams(int version) {
            super(16, version);
        }

        public ConnectorStartServiceParams() {
            this(0);
        }
    
        public static ConnectorStartServiceParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ConnectorStartServiceParams a(Decoder decoder) {
            // Use the null state to represent a null struct pointer.
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(b);
                ConnectorStartServiceParams result = new ConnectorStartServiceParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    // The Identity at offset 8 is the only field.
                    result.a = Identity.decode(decoder.a(8, false));
                }
                return result;
            } finally {
                decoder.d();
            }
        }
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(c);
            
            encoder1.a(a, 8, false);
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
            ConnectorStartServiceParams other = (ConnectorStartServiceParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();
            result = prime * result + BindingsHelper.a(a);
            return result;
        }
    }

    /**
     * Reply sender for ordinal 1; unlike the others it carries a String name instead of an
     * Identity.
     */
    static class ConnectorQueryServiceResponseParamsProxyToResponder implements Connector.QueryServiceResponse {
    
        private final Core a;
        private final MessageReceiver b;
        private final long c;
    
        ConnectorQueryServiceResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }
    
        @Override
        public void a(Integer result, String name) {
            ConnectorQueryServiceResponseParams _response = new ConnectorQueryServiceResponseParams();
            // A null Integer fails here with NullPointerException on unboxing, while name is
            // stored as given and reaches the encoder at offset 16.
            _response.a = result;
            _response.b = name;
            // Header (1, 2, c) pairs the reply with the ordinal-1 request whose id Stub read.
            ServiceMessage _message = _response.a(a, new MessageHeader(1, 2, c));
            b.a(_message);
        }
    }

    /**
     * Caller-side receiver for ordinal-1 replies, registered by Proxy's a(Identity,
     * QueryServiceResponse).
     */
    static class ConnectorQueryServiceResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
    
        private final Connector.QueryServiceResponse a;
    
        ConnectorQueryServiceResponseParamsForwardToCallback(Connector.QueryServiceResponse callback) {
            this.a = callback;
        }
    
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Accepts only ordinal 1 with value 2.
                if (!messageWithHeader.d().a(1, 2)) {
                    return false;
                }
                ConnectorQueryServiceResponseParams response = ConnectorQueryServiceResponseParams.a(messageWithHeader.e());
                a.a(response.a, response.b);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply payload for ordinal 1: int result at 8 and a string pointer at 16, in 24 bytes.
     */
    static final class ConnectorQueryServiceResponseParams extends Struct {
    
        private static final DataHeader[] c = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
    
        public int a;
        public String b;
    
        private ConnectorQueryServiceResponseParams(int version) {
            super(24, version);
        }

        public ConnectorQueryServiceResponseParams() {
            this(0);
        }
    
        public static ConnectorQueryServiceResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ConnectorQueryServiceResponseParams a(Decoder decoder) {
            // Use the null state to represent a null struct pointer.
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(c);
                ConnectorQueryServiceResponseParams result = new ConnectorQueryServiceResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    result.a = decoder.e(8);
                    ConnectResult.b(result.a);
                }
                if (mainDataHeader.b >= 0) {
                    
                    // decoder.k reads the string referenced from offset 16, the same reader used
                    // for the strings in ConnectorFilterInterfacesParams and
                    // ConnectorBindInterfaceParams.
                    result.b = decoder.k(16, false);
                }
                return result;
            } finally {
                decoder.d();
            }
        }
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(d);
            
            encoder1.a(a, 8);
            
            encoder1.a(b, 16, false);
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
            ConnectorQueryServiceResponseParams other = (ConnectorQueryServiceResponseParams) object;
            if (this.a != other.a) {
                return false;
            }
            if (!BindingsHelper.a(this.b, other.b)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();
            result = prime * result + BindingsHelper.d(a);
            result = prime * result + BindingsHelper.a(b);
            return result;
        }
    }

    /**
     * Request payload for ordinal 1; it has the same 16-byte single-Identity layout as
     * ConnectorStartServiceParams and is told apart only by the ordinal in the header.
     */
    static final class ConnectorQueryServiceParams extends Struct {
    
        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
    
        public Identity a;
    
        private ConnectorQueryServiceParams(int version) {
            super(16, version);
        }

        public ConnectorQueryServiceParams() {
            this(0);
        }
    
        public static ConnectorQueryServiceParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ConnectorQueryServiceParams a(Decoder decoder) {
            // Use the null state to represent a null struct pointer.
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(b);
                ConnectorQueryServiceParams result = new ConnectorQueryServiceParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    result.a = Identity.decode(decoder.a(8, false));
                }
                return result;
            } finally {
                decoder.d();
            }
        }
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(c);
            
            encoder1.a(a, 8, false);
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
            ConnectorQueryServiceParams other = (ConnectorQueryServiceParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();
            result = prime * result + BindingsHelper.a(a);
            return result;
        }
    }

    /**
     * Reply sender for ordinal 0, created by Stub's responder handler for each bind request.
     */
    static class ConnectorBindInterfaceResponseParamsProxyToResponder implements Connector.BindInterfaceResponse {
    
        private final Core a;
        private final MessageReceiver b;
        private final long c;
    
        ConnectorBindInterfaceResponseParamsProxyToResponder(Core core, MessageReceiver messageReceiver, long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }
    
        @Override
        public void a(Integer result, Identity identity) {
            ConnectorBindInterfaceResponseParams _response = new ConnectorBindInterfaceResponseParams();
            _response.a = result;
            _response.b = identity;
            // Header (0, 2, c) ties the reply to the request's ordinal and id.
            ServiceMessage _message = _response.a(a, new MessageHeader(0, 2, c));
            b.a(_message);
        }
    }

    /**
     * Caller-side receiver for ordinal-0 replies, registered by Proxy's four-argument bind call.
     */
    static class ConnectorBindInterfaceResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
    
        private final Connector.BindInterfaceResponse a;
    
        ConnectorBindInterfaceResponseParamsForwardToCallback(Connector.BindInterfaceResponse callback) {
            this.a = callback;
        }
    
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // Accepts only ordinal 0 with value 2.
                if (!messageWithHeader.d().a(0, 2)) {
                    return false;
                }
                ConnectorBindInterfaceResponseParams response = ConnectorBindInterfaceResponseParams.a(messageWithHeader.e());
                a.a(response.a, response.b);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply payload for ordinal 0: int result at 8, Identity at 16.
     */
    static final class ConnectorBindInterfaceResponseParams extends Struct {
    
        private static final DataHeader[] c = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader d = c[0];
    
        public int a;
        public Identity b;
    
        private ConnectorBindInterfaceResponseParams(int version) {
            super(24, version);
        }

        public ConnectorBindInterfaceResponseParams() {
            this(0);
        }
    
        public static ConnectorBindInterfaceResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ConnectorBindInterfaceResponseParams a(Decoder decoder) {
            // Use the null state to represent a null struct pointer.
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(c);
                ConnectorBindInterfaceResponseParams result = new ConnectorBindInterfaceResponseParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    result.a = decoder.e(8);
                    // ConnectResult.b again sees the value before the Identity at 16 is read.
                    ConnectResult.b(result.a);
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.b = Identity.decode(decoder.a(16, false));
                }
                return result;
            } finally {
                decoder.d();
            }
        }
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(d);
            
            encoder1.a(a, 8);
            
            encoder1.a(b, 16, false);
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
            ConnectorBindInterfaceResponseParams other = (ConnectorBindInterfaceResponseParams) object;
            if (this.a != other.a) {
                return false;
            }
            if (!BindingsHelper.a(this.b, other.b)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();
            result = prime * result + BindingsHelper.d(a);
            result = prime * result + BindingsHelper.a(b);
            return result;
        }
    }

    /**
     * Request payload for ordinal 0: Identity pointer at 8, interface name string pointer at 16,
     * pipe handle at 24, in 32 bytes.
     */
    static final class ConnectorBindInterfaceParams extends Struct {
    
        private static final DataHeader[] d = new DataHeader[]{new DataHeader(32, 0)};
        private static final DataHeader e = d[0];
    
        public Identity a;
        public String b;
        /**
         * Defaults to InvalidHandle.a, as in ConnectorStartServiceWithProcessParams.
         */
        public MessagePipeHandle c = InvalidHandle.a;
    
        private ConnectorBindInterfaceParams(int version) {
            super(32, version);
        }

        public ConnectorBindInterfaceParams() {
            this(0);
        }
    
        public static ConnectorBindInterfaceParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ConnectorBindInterfaceParams a(Decoder decoder) {
            // Use the null state to represent a null struct pointer.
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(d);
                ConnectorBindInterfaceParams result = new ConnectorBindInterfaceParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    
                    result.a = Identity.decode(decoder.a(8, false));
                }
                if (mainDataHeader.b >= 0) {
                    
                    result.b = decoder.k(16, false);
                }
                if (mainDataHeader.b >= 0) {
                    
                    // The handle is read last, at 24; the encoder writes the three fields in the
                    // same order and at the same offsets.
                    result.c = decoder.f(24, false);
                }
                return result;
            } finally {
                decoder.d();
            }
        }
    
        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(e);
            
            encoder1.a(a, 8, false);
            
            encoder1.a(b, 16, false);
            
            encoder1.a(c, 24, false);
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
            ConnectorBindInterfaceParams other = (ConnectorBindInterfaceParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            if (!BindingsHelper.a(this.b, other.b)) {
                return false;
            }
            // The handle is compared through BindingsHelper.a like the other fields.
            if (!BindingsHelper.a(this.c, other.c)) {
                return false;
            }
            return true;
        }
    
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getClass().hashCode();
            result = prime * result + BindingsHelper.a(a);
            result = prime * result + BindingsHelper.a(b);
            result = prime * result + BindingsHelper.a(c);
            return result;
        }
    }

    /**
     * Receiving side: turns incoming messages into calls on the Connector implementation returned
     * by b().
     */
    static final class Stub extends Interface.Stub<Connector> {
    
        Stub(Core core, Connector impl) {
            super(core, impl);
        }
    
        
        /**
         * Handles messages that arrive without a responder. Only ordinals 4 and 5 and control
         * ordinal -2 are accepted; ordinals 0 to 3 fall to default and return false here.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // header.b(0) must hold, or the message is refused before its ordinal is read.
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    // Interface control message.
                    case -2:
                        // Control messages go to the helper with this file's manager, and the
                        // helper's return value becomes this method's.
                        return InterfaceControlMessagesHelper.a(Connector_Internal.a, messageWithHeader);
                    case 4: {
                        ConnectorCloneParams data =
                                ConnectorCloneParams.a(messageWithHeader.e());

                        // Returning true means the message was decoded and passed on, not that the
                        // implementation succeeded.
                        b().a(data.a);
                        return true;
                    }
                    case 5: {
                        ConnectorFilterInterfacesParams data =
                                ConnectorFilterInterfacesParams.a(messageWithHeader.e());

                        // The four values are passed in field order a, b, c, d, the order Proxy
                        // stored them in.
                        b().a(data.a, data.b, data.c, data.d);
                        return true;
                    }
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A message that fails to decode is logged to standard error and reported as
                // unhandled; the implementation is not called.
                System.err.println(e.toString());
                return false;
            }
        }
    
        /**
         * Handles messages that arrive with a responder: ordinals 0 to 3 each get a
         * ProxyToResponder for their own reply, and control ordinal -1 goes to the helper.
         */
        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // header.b(1) must hold, the counterpart of the b(0) check in the one-way handler.
                if (!header.b(1)) {
                    return false;
                }
                // Set only by the control case, which breaks out of the switch; each method case
                // returns true directly and default returns false.
                boolean result = false;
                switch(header.b()) {
                    // Interface control message.
                    case -1:
                        // Unlike the one-way control case, the helper here also gets the core from
                        // a() and the responder, so it can send a reply.
                        result = InterfaceControlMessagesHelper.a(a(), Connector_Internal.a, messageWithHeader, responder);
                        break;
                    case 0: {
                        ConnectorBindInterfaceParams data =
                                ConnectorBindInterfaceParams.a(messageWithHeader.e());

                        // header.e() supplies the request id that the responder copies into its
                        // reply header.
                        b().a(data.a, data.b, data.c,
                                new ConnectorBindInterfaceResponseParamsProxyToResponder(
                                        a(), responder, header.e()));
                        return true;
                    }
                    case 1: {
                        ConnectorQueryServiceParams data =
                                ConnectorQueryServiceParams.a(messageWithHeader.e());

                        // The reply is sent only when the implementation calls the responder's
                        // a(...).
                        b().a(data.a,
                                new ConnectorQueryServiceResponseParamsProxyToResponder(
                                        a(), responder, header.e()));
                        return true;
                    }
                    case 2: {
                        ConnectorStartServiceParams data =
                                ConnectorStartServiceParams.a(messageWithHeader.e());

                        // Same pattern as ordinal 1, with a responder that encodes
                        // ConnectorStartServiceResponseParams under ordinal 2.
                        b().a(data.a,
                                new ConnectorStartServiceResponseParamsProxyToResponder(
                                        a(), responder, header.e()));
                        return true;
                    }
                    case 3: {
                        ConnectorStartServiceWithProcessParams data =
                                ConnectorStartServiceWithProcessParams.a(messageWithHeader.e());

                        // The handle and the PidReceiver request are passed before the responder,
                        // in the order they were decoded.
                        b().a(data.a, data.b, data.c,
                                new ConnectorStartServiceWithProcessResponseParamsProxyToResponder(
                                        a(), responder, header.e()));
                        return true;
                    }
                    default:
                        return false;
                }
                return result;
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    
    }

    /**
     * Caller side: each method fills the matching params struct, encodes it with the core from
     * e().b() and sends it through the receiver from e().a().
     */
    static final class Proxy extends Interface.AbstractProxy
            implements Connector.Proxy {
    
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }
    
        @Override
        public void a(Identity identity, String interfaceName, MessagePipeHandle handle, Connector.BindInterfaceResponse callback) {
            ConnectorBindInterfaceParams _message = new ConnectorBindInterfaceParams();
            _message.a = identity;
            _message.b = interfaceName;
            _message.c = handle;
            
            // Request header (0, 1, 0L); the forwarder travels with the message so the ordinal-0
            // reply reaches callback.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(
                            0,
                            1,
                            0L)),
                    new ConnectorBindInterfaceResponseParamsForwardToCallback(callback));
        }
    
        @Override
        public void a(Identity identity, Connector.QueryServiceResponse callback) {
            ConnectorQueryServiceParams _message = new ConnectorQueryServiceParams();
            _message.a = identity;
            
            // Ordinal-1 request; callback is reached only through the forwarder created here.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(
                            1,
                            1,
                            0L)),
                    new ConnectorQueryServiceResponseParamsForwardToCallback(callback));
        }
    
        @Override
        public void a(Identity identity, Connector.StartServiceResponse callback) {
            ConnectorStartServiceParams _message = new ConnectorStartServiceParams();
            _message.a = identity;
            
            // Ordinal-2 request, paired with its own forwarder in the same call.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(
                            2,
                            1,
                            0L)),
                    new ConnectorStartServiceResponseParamsForwardToCallback(callback));
        }
    
        @Override
        public void a(Identity identity, MessagePipeHandle handle, InterfaceRequest<org.chromium.service_manager.mojom.PidReceiver> pidReceiverRequest, Connector.StartServiceWithProcessResponse callback) {
            ConnectorStartServiceWithProcessParams _message = new ConnectorStartServiceWithProcessParams();
            _message.a = identity;
            _message.b = handle;
            _message.c = pidReceiverRequest;
            
            // Ordinal-3 request; the handle and the PidReceiver request travel in the same message
            // as the Identity.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(
                            3,
                            1,
                            0L)),
                    new ConnectorStartServiceWithProcessResponseParamsForwardToCallback(callback));
        }
    
        @Override
        public void a(InterfaceRequest<org.chromium.service_manager.mojom.Connector> connectorRequest) {
            ConnectorCloneParams _message = new ConnectorCloneParams();
            _message.a = connectorRequest;
            
            // One-way send: MessageHeader(4) carries only the ordinal, and the single-argument
            // call registers no forwarder, so nothing waits for a reply.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(4)));
        }
    
        @Override
        public void a(String name, Identity identity, InterfaceRequest<org.chromium.service_manager.mojom.InterfaceProvider> interfaceRequest, org.chromium.service_manager.mojom.InterfaceProvider interfaceProvider) {
            ConnectorFilterInterfacesParams _message = new ConnectorFilterInterfacesParams();
            _message.a = name;
            _message.b = identity;
            _message.c = interfaceRequest;
            _message.d = interfaceProvider;
            
            // Ordinal 5, also one-way; Stub accepts it only in its handler without a responder.
            e().a().a(_message.a(e().b(),
                    new MessageHeader(5)));
        }
    
    }

}
