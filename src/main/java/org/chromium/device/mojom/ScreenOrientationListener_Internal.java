/*
 * Connects the ScreenOrientationListener interface to Mojo messages, with one numbering shared by
 * both sides: types 0 and 1 are one-way calls with empty parameter structs, and type 2 is a
 * request whose reply carries one boolean. The manager a creates a Proxy that encodes calls and a
 * Stub that decodes them and calls the implementation. For type 2 the Proxy registers a
 * ForwardToCallback that turns the reply into the caller's callback. On the receiving side the
 * Stub gives the implementation a ProxyToResponder that encodes the answer under the original
 * request id.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class ScreenOrientationListener_Internal {

    /**
     * Shared by proxy and stub creation and passed to the control message helpers in both Stub
     * entry points.
     */
    public static final Interface.Manager<ScreenOrientationListener, ScreenOrientationListener.Proxy> a = new Interface.Manager<ScreenOrientationListener, ScreenOrientationListener.Proxy>() {

        @Override
        public String a() {
            return "device::mojom::ScreenOrientationListener";
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub a(Core core, ScreenOrientationListener impl) {
            return new Stub(core, impl);
        }

        @Override
        public ScreenOrientationListener[] b(int size) {
            return new ScreenOrientationListener[size];
        }
    };

    static final class Proxy extends org.chromium.mojo.bindings.Interface.AbstractProxy implements ScreenOrientationListener.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }
        

        @Override
        public void a() {
          // Start has no arguments; the empty struct still yields a header of type 0, which the
          // Stub's case 0 matches.
          ScreenOrientationListenerStartParams _message = new ScreenOrientationListenerStartParams();
          
          
          e().a().a(
                  _message.a(
                          e().b(),
                          new org.chromium.mojo.bindings.MessageHeader(0)));
        }

        @Override
        public void b() {
          // Same shape as a(), but with type 1, which the Stub routes to b() on the
          // implementation.
          ScreenOrientationListenerStopParams _message = new ScreenOrientationListenerStopParams();
          
          
          e().a().a(
                  _message.a(
                          e().b(),
                          new org.chromium.mojo.bindings.MessageHeader(1)));
        }

        @Override
        public void a(ScreenOrientationListener.IsAutoRotateEnabledByUserResponse callback) {
          // Header (2, 1, 0): type 2, flag 1 marking it as expecting a response so the Stub's
          // two-argument entry handles it, and request id 0. The ForwardToCallback passed
          // alongside receives the reply.
          ScreenOrientationListenerIsAutoRotateEnabledByUserParams _message = new ScreenOrientationListenerIsAutoRotateEnabledByUserParams();
          
          
          e().a().a(
                  _message.a(
                          e().b(),
                          new org.chromium.mojo.bindings.MessageHeader(
                                  2,
                                  1,
                                  0)),
                  new ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParamsForwardToCallback(callback));
        }
        
    }

    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<ScreenOrientationListener> {

        Stub(Core core, ScreenOrientationListener impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    // interface control message
                    case -2:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(ScreenOrientationListener_Internal.a, messageWithHeader);
                    
                    case 0: {
                        
                        // The decoded struct is discarded; decoding still runs so a malformed body
                        // throws and is rejected before the implementation is called.
                        ScreenOrientationListenerStartParams.a(messageWithHeader.e());
                        
                        b().a();
                        
                        return true;
                    }
                    
                    case 1: {
                        
                        ScreenOrientationListenerStopParams.a(messageWithHeader.e());
                        
                        b().b();
                        
                        return true;
                    }
                    
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Malformed input is printed to standard error and reported as false rather than
                // thrown to the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                
                switch(header.b()) {
                    // interface control message expecting a response
                    case -1:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(a(), ScreenOrientationListener_Internal.a, messageWithHeader, receiver);
                    case 2: {
                        
                        ScreenOrientationListenerIsAutoRotateEnabledByUserParams.a(messageWithHeader.e());
                        
                        // The responder gets a(), this receiver and header.e(), the id the reply
                        // header will carry; the implementation answers by calling the responder's
                        // a(Boolean).
                        b().a(new ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParamsProxyToResponder(a(), receiver, header.e()));
                        
                        return true;
                    }
                    
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
        
    }

    /**
     * Empty parameters for Start: only the 8-byte header, size 8, version 0.
     */
    static final class ScreenOrientationListenerStartParams extends Struct {

        private static final DataHeader[] a = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader b = a[0];

        
        private ScreenOrientationListenerStartParams(int version) {
            super(8, version);
        }

        
        public ScreenOrientationListenerStartParams() {
            this(0);
        }
        
        public static ScreenOrientationListenerStartParams a(Message message) {
            return a(new Decoder(message));
        }
        
        /**
         * Reads only the header and keeps the version it reports in the new instance; decoder0.d()
         * runs in finally even if the header read throws.
         */
        public static ScreenOrientationListenerStartParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            ScreenOrientationListenerStartParams result;

            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(a);
                result = new ScreenOrientationListenerStartParams(mainDataHeader.b);
                
            } finally {
                decoder0.d();
            }
            return result;
        }

        @Override
        protected final void a(Encoder encoder) {
            // Only the header is written, matching the size 8 the decoder expects.
            encoder.a(b);
            
        }
        
        @Override
        public boolean equals(Object object) {
            // With no fields, any two instances of this exact class are equal.
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if(getClass() != object.getClass()) {
                return false;
            }
            
            return true;
        }

        @Override
        public int hashCode() {
            // Every instance hashes to 31 plus the class hash, consistent with equals treating
            // them all as equal.
            int result = 1;
            result = 31 * result + getClass().hashCode();
            return result;
        }
    }

    /**
     * Same layout as the Start params; only the header type the Proxy uses, 1, tells the two apart
     * on the wire.
     */
    static final class ScreenOrientationListenerStopParams extends Struct {

        private static final DataHeader[] a = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader b = a[0];

        
        private ScreenOrientationListenerStopParams(int version) {
            super(8, version);
        }

        
        public ScreenOrientationListenerStopParams() {
            this(0);
        }
        
        public static ScreenOrientationListenerStopParams a(Message message) {
            return a(new Decoder(message));
        }
        
        public static ScreenOrientationListenerStopParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            ScreenOrientationListenerStopParams result;

            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(a);
                result = new ScreenOrientationListenerStopParams(mainDataHeader.b);
                
            } finally {
                decoder0.d();
            }
            return result;
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(b);
            
        }
        
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if(getClass() != object.getClass()) {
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
     * Request side of the type 2 call, also empty at 8 bytes; the answer travels in the separate
     * response struct below.
     */
    static final class ScreenOrientationListenerIsAutoRotateEnabledByUserParams extends Struct {

        private static final DataHeader[] a = new DataHeader[]{new DataHeader(8, 0)};
        private static final DataHeader b = a[0];

        
        private ScreenOrientationListenerIsAutoRotateEnabledByUserParams(int version) {
            super(8, version);
        }

        
        public ScreenOrientationListenerIsAutoRotateEnabledByUserParams() {
            this(0);
        }
        
        public static ScreenOrientationListenerIsAutoRotateEnabledByUserParams a(Message message) {
            return a(new Decoder(message));
        }
        
        public static ScreenOrientationListenerIsAutoRotateEnabledByUserParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            ScreenOrientationListenerIsAutoRotateEnabledByUserParams result;

            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(a);
                result = new ScreenOrientationListenerIsAutoRotateEnabledByUserParams(mainDataHeader.b);
                
            } finally {
                decoder0.d();
            }
            return result;
        }

        @Override
        protected final void a(Encoder encoder) {
            encoder.a(b);
            
        }
        
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if(getClass() != object.getClass()) {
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
     * Reply of the type 2 call: 16 bytes, the 8-byte header plus one 8-byte slot holding the
     * boolean at offset 8, bit index 0, as passed to both the decode and encode calls.
     */
    static final class ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParams extends Struct {

        private static final DataHeader[] b = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader c = b[0];

        public boolean a;

        private ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParams(int version) {
            super(16, version);
        }

        public ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParams() {
            this(0);
        }

        public static ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParams result;

            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(b);
                int mainDataStructVersion = mainDataHeader.b;
                result = new ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParams(mainDataStructVersion);
                
                // Read for every version of 0 or more, so a version 0 reply from the responder
                // always fills a.
                if (mainDataStructVersion >= 0) {

                    result.a = decoder0.a(8, 0);
                    
                }
                
            } finally {
                decoder0.d();
            }
            return result;
        }

        @Override
        protected final void a(Encoder encoder) {
            // Must use the same offset 8 and index 0 as the decoder, or the decoder would read the
            // value from the wrong place.
            Encoder encoder0 = encoder.a(c);
            
            encoder0.a(this.a, 8, 0);
            
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if(getClass() != object.getClass()) {
                return false;
            }
            ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParams other = (ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParams) object;
            
            // Booleans compare with != directly; the class check above already rules out other
            // types.
            if (a != other.a) {
                return false;
            }
            
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            // The boolean's hash from BindingsHelper.a is folded in after the class hash with the
            // same multiplier 31.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(a);
            
            return result;
        }
    }

    /**
     * Client-side reply handler registered by the Proxy's type 2 call; it holds only the caller's
     * callback.
     */
    static class ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParamsForwardToCallback extends org.chromium.mojo.bindings.SideEffectFreeCloseable
            implements MessageReceiver {

        private final org.chromium.device.mojom.ScreenOrientationListener.IsAutoRotateEnabledByUserResponse a;

        ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParamsForwardToCallback (
                org.chromium.device.mojom.ScreenOrientationListener.IsAutoRotateEnabledByUserResponse callback) {
            this.a = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                // Accepts only messages that pass header.a(2, 2), the type and flag pair the
                // responder writes; anything else returns false and the callback does not run.
                if (!header.a(2, 2)) {
                    return false;
                }
                ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParams response = ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParams.a(messageWithHeader.e());
                a.a(response.a);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }

    }

    /**
     * Server-side callback handed to the implementation; calling a(Boolean) encodes the answer and
     * passes it to the saved receiver.
     */
    static class ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParamsProxyToResponder implements org.chromium.device.mojom.ScreenOrientationListener.IsAutoRotateEnabledByUserResponse {

        private final Core a;
        private final MessageReceiver b;
        /**
         * Request id taken from the incoming header, echoed in the reply header.
         */
        private final long c;

        ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParamsProxyToResponder(
                Core core,
                MessageReceiver messageReceiver,
                long requestId) {
            a = core;
            b = messageReceiver;
            c = requestId;
        }

        @Override
        public void a(Boolean autoRotateEnabled) {
            ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParams _response = new ScreenOrientationListenerIsAutoRotateEnabledByUserResponseParams();
            // Unboxing: a null autoRotateEnabled throws NullPointerException here, so
            // implementations must pass a non-null value.
            _response.a = autoRotateEnabled;
            // Header (2, 2, c): the request's type 2, flag 2 as ForwardToCallback checks, and the
            // saved request id.
            ServiceMessage _message = _response.a(a,
                    new org.chromium.mojo.bindings.MessageHeader(
                            2,
                            2, c));
            b.a(_message);
        }
    }

}
