/*
 * Implements both ends of a three-request message interface whose calls are hasMethod, getMethods
 * and invokeMethod. On the calling side, the Proxy fills a Params struct and serializes it under a
 * MessageHeader numbered 0, 1 or 2. It attaches a ForwardToCallback, which later decodes the
 * ResponseParams struct and passes its value to the caller's callback. On the receiving side, the
 * Stub switches on the same numbers, decodes the Params struct and calls the RemoteObject
 * implementation with a ProxyToResponder. That responder encodes the answer under the same number
 * with flag 2 and the request's id. The numbers must agree in all four places, and the manager a
 * is shared by the factories and the control-message helper calls.
 */
package org.chromium.blink.mojom;

import java.util.Arrays;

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

class RemoteObject_Internal {
    /**
     * Manager for this interface: it builds a Proxy or a Stub around a Core, makes RemoteObject
     * arrays, and returns 0 from b() and a fixed name string from a().
     */
    public static final Interface.Manager<RemoteObject, RemoteObject.Proxy> a =
            new Interface.Manager<RemoteObject, RemoteObject.Proxy>() {

                // Each call returns a new Proxy around the given receiver; Proxies made here share
                // no state.
                public Proxy b(Core c, MessageReceiverWithResponder respond) {
                    return new Proxy(c, respond);
                }

                // Wraps an implementation in a Stub, which then dispatches incoming messages to
                // it.
                public Interface.Stub a(Core c, RemoteObject impl) {
                    return new Stub(c, impl);
                }

                // The size must not be negative, or Java throws NegativeArraySizeException.
                public RemoteObject[] b(int size) {
                    return new RemoteObject[size];
                }

                public int b() {
                    return 0;
                }

                // The same qualified name is returned on every call.
                public String a() {
                    return "blink::mojom::RemoteObject";
                }
            };

    // Requests go out with header flag 1 (a response is expected); replies carry flag 2.
    @SuppressWarnings("unused")
    static final class Proxy extends Interface.AbstractProxy implements RemoteObject.Proxy {

        Proxy(Core c, MessageReceiverWithResponder receiver) {
            super(c, receiver);
        }

        /**
         * Request number 0: the name fills the struct's single string field, and the message is
         * built with header values (0, 1, 0L). The reply goes to a ForwardToCallback that accepts
         * only (0, 2) headers and hands the decoded boolean to the callback.
         */
        public void a(String methodName, RemoteObject.HasMethodResponse callback) {
            RemoteObjectHasMethodParams _message = new RemoteObjectHasMethodParams();
            _message.a = methodName;
            // The struct's a method turns it into a message in this call, and the result is passed
            // on together with the callback wrapper. On the Stub side, header.e() becomes the
            // responder's requestId, which it puts third in the reply header.
            this.e().a().a(_message.a(this.e().b(), new MessageHeader(0,
                            1, 0L)),
                                    new RemoteObjectHasMethodResponseParamsForwardToCallback(
                                    callback));
        }

        /**
         * Request number 1 has no fields, so only the header number 1 tells it apart; its reply
         * decodes to a string array.
         */
        public void a(RemoteObject.GetMethodsResponse callback) {
            RemoteObjectGetMethodsParams _message = new RemoteObjectGetMethodsParams();
            this.e().a().a(
                    _message.a(this.e().b(), new MessageHeader(1,
                        1, 0L)),
                            new RemoteObjectGetMethodsResponseParamsForwardToCallback(
                            callback));
        }

        /**
         * Request number 2 carries the name and the argument array, in that struct order; the
         * reply is matched by the (2, 2) check in its ForwardToCallback.
         */
        public void a(String methodName, RemoteInvocationArgument[] arguments, RemoteObject.InvokeMethodResponse callback) {
            RemoteObjectInvokeMethodParams _message = new RemoteObjectInvokeMethodParams();
            _message.a = methodName;
            _message.b = arguments;
            this.e().a()
                    .a(_message.a(
                    this.e().b(), new MessageHeader(2,
                            1, 0L)),
                    new RemoteObjectInvokeMethodResponseParamsForwardToCallback(callback));
        }
        
    }

    /**
     * Receives messages for a wrapped RemoteObject. The two a overloads split messages that arrive
     * with a responder from those that arrive without one.
     */
    static final class Stub extends Interface.Stub<RemoteObject> {

        Stub(Core c, RemoteObject i) {
            super(c, i);
        }

        /**
         * Returns false if the header fails the b(1) check, if the number is unknown, or if
         * decoding throws DeserializationException. It returns true once a request has been handed
         * to the implementation; the reply is sent later, when the implementation calls the
         * ProxyToResponder built here.
         */
        @Override
        public boolean a(Message mess, MessageReceiver respond) {
            try {
                ServiceMessage msg = mess.c();
                MessageHeader header = msg.d();
                // The 1 matches the flag the Proxy uses for requests; a message failing this check
                // is refused before anything is decoded.
                if (!header.b(1)) {
                    return false;
                }
                boolean ret = false;
                switch (header.b()) {
                    // -1 goes to InterfaceControlMessagesHelper together with the manager a and
                    // the responder, and that call's result is what this method returns.
                    case -1:
                        ret = InterfaceControlMessagesHelper.a(this.a(), RemoteObject_Internal.a, msg, respond);
                        break;
                    // Each request case returns true at once instead of falling through to ret.
                    // The responder keeps header.e(), so the reply can carry it back in its
                    // header.
                    case 0: {
                        RemoteObjectHasMethodParams data =
                            RemoteObjectHasMethodParams.a(msg.e());
                        this.b().a(data.a, new RemoteObjectHasMethodResponseParamsProxyToResponder(
                                        this.a(), respond, header.e()));
                        return true;
                    }
                    case 1: {
                        // The empty request struct is still decoded before the implementation is
                        // called, so a DeserializationException from that read ends in the catch
                        // below instead.
                        RemoteObjectGetMethodsParams.a(msg.e());
                        this.b().a(new RemoteObjectGetMethodsResponseParamsProxyToResponder(
                                        this.a(), respond, header.e()));
                        return true;
                    }
                    case 2: {
                        RemoteObjectInvokeMethodParams data =
                            RemoteObjectInvokeMethodParams.a(msg.e());
                        // The name and arguments are passed in struct order; the
                        // RemoteInvocationResult later given to the responder becomes the reply.
                        this.b().a(data.a, data.b, new RemoteObjectInvokeMethodResponseParamsProxyToResponder(
                                        this.a(), respond, header.e()));
                        return true;
                    }
                    default:
                        // Any number other than -1, 0, 1 or 2 is left unhandled.
                        ret = false;
                        break;
                }

                return ret;
            } catch (DeserializationException e) {
                // The error is printed to standard error and the message is reported as unhandled;
                // no responder has been created, so nothing replies.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage msg = message.c();
                MessageHeader header = msg.d();
                if (!header.b(0)) {
                    return false;
                }
                switch (header.b()) {
                    case -2:
                        return InterfaceControlMessagesHelper.a(RemoteObject_Internal.a, msg);
                    default:
                        return false;
                }
            } catch (DeserializationException ex) {
                System.err.println(ex.toString());
                return false;
            }
        }
    }

    /**
     * Request struct for number 0. It is a 16-byte block holding one string slot from offset 8 to
     * 16.
     */
    static final class RemoteObjectHasMethodParams extends Struct {

        /**
         * b is passed to the decoder and c, its only entry, to the encoder, so both sides use size
         * 16 and version 0.
         */
        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};

        private static final DataHeader c = b[0];

        public String a;
         private RemoteObjectHasMethodParams(int version) {
            super(16, version);
        }

         public RemoteObjectHasMethodParams() {
            this(0);
        }

         /**
          * Wraps the message in a new Decoder and decodes from it.
          */
         public static RemoteObjectHasMethodParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * A null decoder gives null. Otherwise c() and d() bracket the read, with d() in finally
         * so it runs even when a read throws.
         */
        public static RemoteObjectHasMethodParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                // The struct records the version read from the header, not 0.
                RemoteObjectHasMethodParams retValue = new RemoteObjectHasMethodParams(mainDataHeader.b);
                
                // This test passes for any version of 0 or more, which includes the only version
                // listed in b.
                if (mainDataHeader.b >= 0) {
                    
                    // The false here is the same flag the encoder passes for this field at offset
                    // 8, keeping reading and writing in step.
                    retValue.a = decoder0.k(8, false);
                }
                

                return retValue;
            } finally {
                decoder0.d();
            }
        }

         @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(c);
            
            encoder1.a(this.a, 8, false);
        }
        

         @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;
            RemoteObjectHasMethodParams other = (RemoteObjectHasMethodParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
        
    }
    /**
     * Reply struct for number 0: one boolean in the 16-byte block at offset 8. The 0 passed after
     * the offset is the same on encode and decode.
     */
    static final class RemoteObjectHasMethodResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};

        private static final DataHeader c = b[0];

        public boolean a;
         private RemoteObjectHasMethodResponseParams(int version) {
            super(16, version);
        }

         public RemoteObjectHasMethodResponseParams() {
            this(0);
        }

         public static RemoteObjectHasMethodResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static RemoteObjectHasMethodResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                RemoteObjectHasMethodResponseParams retValue = new RemoteObjectHasMethodResponseParams(mainDataHeader.b);
                
                if (mainDataHeader.b >= 0) {
                    
                    retValue.a = decoder0.a(8, 0);
                }
                

                return retValue;
            } finally {
                decoder0.d();
            }
        }

         @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(c);
            
            encoder1.a(this.a, 8, 0);
        }
        

         @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;
            RemoteObjectHasMethodResponseParams other = (RemoteObjectHasMethodResponseParams) object;
            // Booleans compare with ==, while hashCode still goes through BindingsHelper.a.
            return this.a == other.a;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
        
    }
    /**
     * Receives the reply to a hasMethod request on the calling side and passes its boolean to the
     * callback stored at construction.
     */
    static class RemoteObjectHasMethodResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final RemoteObject.HasMethodResponse a;
        RemoteObjectHasMethodResponseParamsForwardToCallback(RemoteObject.HasMethodResponse callback) {
            this.a = callback;
        }
        @Override
        public boolean a(Message mess) {
            try {
                ServiceMessage message = mess.c();
                MessageHeader header = message.d();
                if (!header.a(0, 2)) {
                    return false;
                }
                RemoteObjectHasMethodResponseParams response =
                    RemoteObjectHasMethodResponseParams.a(message.e());
                // The primitive boolean is boxed to fit the callback's Boolean parameter, so the
                // callback never receives null from here.
                this.a.a(response.a
                    );
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }
    /**
     * Request struct for number 1: size 8, version 0 and no fields after the header.
     */
    static final class RemoteObjectGetMethodsParams extends Struct {

        private static final DataHeader[] a = new DataHeader[] {new DataHeader(8, 0)};

        private static final DataHeader b = a[0];

         private RemoteObjectGetMethodsParams(int version) {
            super(8, version);
        }

         public RemoteObjectGetMethodsParams() {
            this(0);
        }

         public static RemoteObjectGetMethodsParams a(Message message) {
            return a(new Decoder(message));
        }

        public static RemoteObjectGetMethodsParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(a);
                RemoteObjectGetMethodsParams retValue = new RemoteObjectGetMethodsParams(mainDataHeader.b);
                
                // Nothing follows the header, so only the version is kept.
                return retValue;
            } finally {
                decoder0.d();
            }
        }

         @Override
        protected final void a(Encoder encoder0) {
            encoder0.a(b);
            
        }
        

         @Override
        public boolean equals(Object object) {
            // With no fields, any two instances are equal, and all of them share one hash.
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;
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
     * Reply struct for number 1: a string array reached through a nested Decoder taken at offset 8
     * of a 16-byte block.
     */
    static final class RemoteObjectGetMethodsResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};

        private static final DataHeader c = b[0];

        public String[] a;
         private RemoteObjectGetMethodsResponseParams(int version) {
            super(16, version);
        }

         public RemoteObjectGetMethodsResponseParams() {
            this(0);
        }

         public static RemoteObjectGetMethodsResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static RemoteObjectGetMethodsResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                RemoteObjectGetMethodsResponseParams retValue = new RemoteObjectGetMethodsResponseParams(mainDataHeader.b);
                
                if (mainDataHeader.b >= 0) {
                    
                        {
                            // The nested array's own header, read with b(-1), supplies the element
                            // count si2.b. For three names, the strings are read at 8, 16 and 24.
                            Decoder decoder1 = decoder0.a(8, false);
                            {
                                DataHeader si2 = decoder1.b(-1);
                                // A count of 0 gives an empty array, not null.
                                retValue.a = new String[si2.b];
                                for (int i2 = 0; i2 < si2.b; ++i2) {
                                    
                                    retValue.a[i2] = decoder1.k(8 + 8 * i2, false);
                                }
                            }
                        }
                    
                }
                

                return retValue;
            } finally {
                decoder0.d();
            }
        }

         @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(c);
            
                    
                     // Null and non-null arrays are written by different calls at slot 8; a
                     // zero-length array still takes the non-null path with no element writes.
                     if (this.a == null) {
                        encoder1.a(8, false);
                    } else {
                        // The -1 matches the -1 the decoder passes to b when reading the array
                        // header, and the stride 8 matches its 8 + 8 * i offsets.
                        Encoder encoder2 = encoder1.a(this.a.length, 8, -1);
                        for (int i0 = 0; i0 < this.a.length; ++i0) {
                            
                            encoder2.a(this.a[i0], 8 + 8 * i0, false);
                        }
                    }
                    
        }
        

         @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;
            RemoteObjectGetMethodsResponseParams other = (RemoteObjectGetMethodsResponseParams) object;
            // deepEquals compares element by element, so separately built arrays with the same
            // names are equal, and two nulls count as equal too.
            if (!Arrays.deepEquals(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + Arrays.deepHashCode(this.a);
            return result;
        }
        
    }
    /**
     * Accepts only (1, 2) headers and passes the decoded name array straight to the stored
     * callback; decoding failures return false silently.
     */
    static class RemoteObjectGetMethodsResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final RemoteObject.GetMethodsResponse a;
        RemoteObjectGetMethodsResponseParamsForwardToCallback(RemoteObject.GetMethodsResponse callback) {
            this.a = callback;
        }
        @Override
        public boolean a(Message mess) {
            try {
                ServiceMessage message = mess.c();
                MessageHeader header = message.d();
                if (!header.a(1, 2)) {
                    return false;
                }
                RemoteObjectGetMethodsResponseParams response =
                    RemoteObjectGetMethodsResponseParams.a(message.e());
                this.a.a(response.a
                    );
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }
    /**
     * Request struct for number 2: 24 bytes, with the name at offset 8 and the argument array slot
     * at 16.
     */
    static final class RemoteObjectInvokeMethodParams extends Struct {

        private static final DataHeader[] c = new DataHeader[] {new DataHeader(24, 0)};

        private static final DataHeader d = c[0];

        public String a;

        public RemoteInvocationArgument[] b;
         private RemoteObjectInvokeMethodParams(int version) {
            super(24, version);
        }

         public RemoteObjectInvokeMethodParams() {
            this(0);
        }

         public static RemoteObjectInvokeMethodParams a(Message message) {
            return a(new Decoder(message));
        }

        public static RemoteObjectInvokeMethodParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(c);
                RemoteObjectInvokeMethodParams retValue = new RemoteObjectInvokeMethodParams(mainDataHeader.b);
                
                if (mainDataHeader.b >= 0) {
                    
                    retValue.a = decoder0.k(8, false);
                }
                if (mainDataHeader.b >= 0) {
                    
                        {
                            // Each RemoteInvocationArgument takes 16 bytes in the nested array, so
                            // element i starts at 8 + 16 * i. For three arguments that gives 8, 24
                            // and 40.
                            Decoder decoder1 = decoder0.a(16, false);
                            {
                                DataHeader si2 = decoder1.b(-1);
                                retValue.b = new RemoteInvocationArgument[si2.b];
                                for (int i2 = 0; i2 < si2.b; ++i2) {
                                    
                                    // Each element is read by RemoteInvocationArgument.a from the
                                    // shared nested decoder at its offset, not from a decoder of
                                    // its own.
                                    retValue.b[i2] = RemoteInvocationArgument.a(decoder1, 8 + 16 * i2);
                                }
                            }
                        }
                    
                }

                return retValue;
            } finally {
                decoder0.d();
            }
        }

         @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(d);
            
            encoder1.a(this.a, 8, false);
            
                    
                     if (this.b == null) {
                        encoder1.a(16, false);
                    } else {
                        // Non-null argument arrays go through b, not the a used for the string
                        // array, with the same -1 as on decode.
                        Encoder encoder2 = encoder1.b(this.b.length, 16, -1);
                        for (int i0 = 0; i0 < this.b.length; ++i0) {
                            
                            encoder2.a(this.b[i0], 8 + 16 * i0, false);
                        }
                    }
                    
        }
        

         @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;
            RemoteObjectInvokeMethodParams other = (RemoteObjectInvokeMethodParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            if (!Arrays.deepEquals(this.b, other.b)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + BindingsHelper.a(this.a);
            result = 31 * result + Arrays.deepHashCode(this.b);
            return result;
        }
        
    }
    /**
     * Reply struct for number 2: one RemoteInvocationResult, read through a nested Decoder at
     * offset 8 and written back at that same offset.
     */
    static final class RemoteObjectInvokeMethodResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[] {new DataHeader(16, 0)};

        private static final DataHeader c = b[0];

        public RemoteInvocationResult a;
         private RemoteObjectInvokeMethodResponseParams(int version) {
            super(16, version);
        }

         public RemoteObjectInvokeMethodResponseParams() {
            this(0);
        }

         public static RemoteObjectInvokeMethodResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static RemoteObjectInvokeMethodResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                RemoteObjectInvokeMethodResponseParams retValue = new RemoteObjectInvokeMethodResponseParams(mainDataHeader.b);
                
                if (mainDataHeader.b >= 0) {
                    
                    Decoder decoder1 = decoder0.a(8, false);
                    // RemoteInvocationResult.a reads the whole nested struct from decoder1.
                    retValue.a = RemoteInvocationResult.a(decoder1);
                }

                return retValue;
            } finally {
                decoder0.d();
            }
        }

         @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(c);
            
            encoder1.a(this.a, 8, false);
        }
        

         @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;
            RemoteObjectInvokeMethodResponseParams other = (RemoteObjectInvokeMethodResponseParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
        
    }
    /**
     * Accepts only (2, 2) headers and passes the decoded RemoteInvocationResult to the stored
     * callback; decoding failures return false without calling back.
     */
    static class RemoteObjectInvokeMethodResponseParamsForwardToCallback extends SideEffectFreeCloseable implements MessageReceiver {
        private final RemoteObject.InvokeMethodResponse a;
        RemoteObjectInvokeMethodResponseParamsForwardToCallback(RemoteObject.InvokeMethodResponse callback) {
            this.a = callback;
        }
        @Override
        public boolean a(Message mess) {
            try {
                ServiceMessage message = mess.c();
                MessageHeader header = message.d();
                if (!header.a(2, 2)) {
                    return false;
                }
                RemoteObjectInvokeMethodResponseParams response =
                    RemoteObjectInvokeMethodResponseParams.a(message.e());
                this.a.a(response.a
                    );
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }
    /**
     * Receiving-side end of a hasMethod request. It holds the Core, the MessageReceiver given to
     * the Stub and the request id, and turns the implementation's answer into a reply message.
     */
    static class RemoteObjectHasMethodResponseParamsProxyToResponder implements RemoteObject.HasMethodResponse {

        private final Core a;
        private final MessageReceiver b;
        /**
         * Taken from header.e() of the request and placed third in the header of the reply built
         * here.
         */
        private final long c;

        RemoteObjectHasMethodResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        @Override
        public void a(Boolean hasMethod) {
            RemoteObjectHasMethodResponseParams _response = new RemoteObjectHasMethodResponseParams();
            _response.a = hasMethod;
            ServiceMessage _message = _response.a(this.a,
                    new MessageHeader(0,
                        2, this.c));
            this.b.a(_message);
        }

    }
    static class RemoteObjectGetMethodsResponseParamsProxyToResponder implements RemoteObject.GetMethodsResponse {

        private final Core a;
        private final MessageReceiver b;
        private final long c;

        RemoteObjectGetMethodsResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        @Override
        public void a(String[] methodNames) {
            RemoteObjectGetMethodsResponseParams _response = new RemoteObjectGetMethodsResponseParams();
            _response.a = methodNames;
            ServiceMessage _message = _response.a(this.a,
                    new MessageHeader(1,
                        2, this.c));
            this.b.a(_message);
        }

    }
    static class RemoteObjectInvokeMethodResponseParamsProxyToResponder implements RemoteObject.InvokeMethodResponse {

        private final Core a;
        private final MessageReceiver b;
        private final long c;

        RemoteObjectInvokeMethodResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.a = core;
            this.b = receiver;
            this.c = requestId;
        }

        @Override
        public void a(RemoteInvocationResult result) {
            RemoteObjectInvokeMethodResponseParams _response = new RemoteObjectInvokeMethodResponseParams();
            _response.a = result;
            ServiceMessage _message = _response.a(this.a,
                    new MessageHeader(2,
                        2, this.c));
            this.b.a(_message);
        }

    }
}
