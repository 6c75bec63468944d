/*
 * Bridges the media::mojom::VideoDecoderClient interface to message passing in both directions.
 * Proxy turns each of its two calls into a parameter struct, serialized under a message number.
 * Stub reads that number from an incoming message, deserializes the matching struct and passes its
 * fields to the implementation it was built with. MANAGER is the factory that builds a Stub around
 * an implementation or a Proxy around a message receiver, and it also reports the interface name.
 * Number 0 carries the frame parameters and number 1 the overlay-info parameters, on both the
 * Proxy and Stub side. Each struct reads in deserialize with the same numeric arguments it writes
 * in a(Encoder).
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

/**
 * Manager, stub, proxy and parameter structs of the VideoDecoderClient interface.
 */
class VideoDecoderClient_Internal {
    /**
     * Stub hands this same instance to InterfaceControlMessagesHelper on both of its
     * control-message paths, numbers -2 and -1.
     */
    public static final org.chromium.mojo.bindings.Interface.Manager<VideoDecoderClient,
            VideoDecoderClient.Proxy> MANAGER =
            new org.chromium.mojo.bindings.Interface.Manager<VideoDecoderClient, VideoDecoderClient.Proxy>() {

        @Override
        public Stub a(Core core, VideoDecoderClient impl) {
            return new Stub(core, impl);
        }

        @Override
        public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public VideoDecoderClient[] b(int size) {
            return new VideoDecoderClient[size];
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            // Returned verbatim as the interface name; it is a fixed literal, so renaming the Java
            // types leaves it unchanged.
            return "media::mojom::VideoDecoderClient";
        }
    };

    /**
     * Parameters of message number 1: a single boolean in a 16-byte struct whose only listed
     * version is 0.
     */
    static final class VideoDecoderClientRequestOverlayInfoParams extends Struct {

        /**
         * deserialize passes this array to decoder.a, and the header it returns supplies
         * mainDataHeader.b, which the private constructor passes on as the struct's version.
         */
        private static final DataHeader[] HEADERS = {new DataHeader(16, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = HEADERS[0];

        public boolean overlayInfoRequested;

        private VideoDecoderClientRequestOverlayInfoParams(int version) {
            super(16, version);
        }

        /**
         * Public constructor used by senders such as Proxy; it always builds version 0.
         */
        public VideoDecoderClientRequestOverlayInfoParams() {
            this(0);
        }

        /**
         * Wraps the message in a new Decoder and delegates to the Decoder overload.
         */
        public static VideoDecoderClientRequestOverlayInfoParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static VideoDecoderClientRequestOverlayInfoParams deserialize(Decoder decoder) {
            // A null decoder yields null rather than an exception.
            if (decoder == null) {
                return null;
            }
            // decoder.c() is paired with decoder.d() in the finally block, so d() still runs when
            // reading the header or the field throws.
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(HEADERS);
                VideoDecoderClientRequestOverlayInfoParams result =
                        new VideoDecoderClientRequestOverlayInfoParams(mainDataHeader.b);
                
                if (mainDataHeader.b >= 0) {
                    
                    // The (8, 0) arguments match those in a(Encoder); changing one side without
                    // the other breaks the round trip.
                    result.overlayInfoRequested = decoder.a(8, 0);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            encoder1.a(this.overlayInfoRequested, 8, 0);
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
            VideoDecoderClientRequestOverlayInfoParams other = (VideoDecoderClientRequestOverlayInfoParams) object;
  		
            if (this.overlayInfoRequested != other.overlayInfoRequested) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Seeded with 1, then mixes in the class hash and the field, each step multiplying by
            // 31, over the same inputs that equals compares.
            int result = 1;
            
            result = 31 * result + getClass().hashCode();
            			
            result = 31 * result + BindingsHelper.a(this.overlayInfoRequested);
            return result;
        }
    }

    /**
     * Parameters of message number 0: a frame, a flag and an optional token in a 32-byte struct
     * whose only listed version is 0.
     */
    static final class VideoDecoderClientOnVideoFrameDecodedParams extends Struct {

        private static final DataHeader[] HEADERS = {new DataHeader(32, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = HEADERS[0];

        public org.chromium.media.mojom.VideoFrame frame;

        public boolean canReadWithoutStall;

        /**
         * May be null.
         */
        public org.chromium.mojo.common.mojom.UnguessableToken releaseToken;

        private VideoDecoderClientOnVideoFrameDecodedParams(int version) {
            super(32, version);
        }

        public VideoDecoderClientOnVideoFrameDecodedParams() {
            this(0);
        }

        public static VideoDecoderClientOnVideoFrameDecodedParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static VideoDecoderClientOnVideoFrameDecodedParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(HEADERS);
                VideoDecoderClientOnVideoFrameDecodedParams result =
                        new VideoDecoderClientOnVideoFrameDecodedParams(mainDataHeader.b);
                
                if (mainDataHeader.b >= 0) {
                    
                    // frame is read with the flag false, whereas releaseToken, the field
                    // documented as possibly null, is the only one read with true.
                    result.frame =
                            org.chromium.media.mojom.VideoFrame.decode(decoder.a(8, false));
                    
                }
                
                if (mainDataHeader.b >= 0) {
                    
                    result.canReadWithoutStall = decoder.a(16, 0);
                }
                
                if (mainDataHeader.b >= 0) {
                    
                    result.releaseToken = org.chromium.mojo.common.mojom.UnguessableToken.a(decoder.a(24, true));
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);
            
            // The numbers 8, 16 and 24 and the true/false flags mirror deserialize; the order and
            // arguments must stay in step with it.
            encoder1.a(this.frame, 8, false);
            
            encoder1.a(this.canReadWithoutStall, 16, 0);
            
            encoder1.a(this.releaseToken, 24, true);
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
            VideoDecoderClientOnVideoFrameDecodedParams other = (VideoDecoderClientOnVideoFrameDecodedParams) object;
  		
            // Object fields go through BindingsHelper.a, the boolean through direct comparison.
            if (!BindingsHelper.a(this.frame, other.frame)) {
        		return false;
        	}
            if (this.canReadWithoutStall != other.canReadWithoutStall) {
                return false;
            }
            if (!BindingsHelper.a(this.releaseToken, other.releaseToken)) {
        		return false;
        	}
            return true;
        }

        @Override
        public int hashCode() {
            // Same 31-multiplier scheme over class, frame, flag and token, in the order equals
            // checks them.
            int result = 1;
            
            result = 31 * result + getClass().hashCode();
            			
            result = 31 * result + BindingsHelper.a(this.frame);
            			
            result = 31 * result + BindingsHelper.a(this.canReadWithoutStall);
            			
            result = 31 * result + BindingsHelper.a(this.releaseToken);
            return result;
        }
    }

    /**
     * Receives messages for the implementation given at construction and dispatches them by the
     * number in the message header.
     */
    static final class Stub
            extends org.chromium.mojo.bindings.Interface.Stub<VideoDecoderClient> {

        Stub(Core core, VideoDecoderClient impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Messages that fail header.b(0) are rejected with false before any dispatch; the
                // responder overload checks b(1) instead.
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    // Interface control message.
                    case -2:
                        // -2 is the control-message number; MANAGER and the shared helper handle
                        // it, not the implementation.
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(MANAGER, messageWithHeader);
                    case 0: {
                        
                        // The deserialized fields are handed to b().a in the struct's declared
                        // order: frame, flag, token.
                        VideoDecoderClientOnVideoFrameDecodedParams data = VideoDecoderClientOnVideoFrameDecodedParams.deserialize(messageWithHeader.e());
                        b().a(data.frame, data.canReadWithoutStall, data.releaseToken);
                        return true;
                    }
                    case 1: {
                        
                        // Number 1 carries only the boolean, which goes to the one-argument
                        // overload of a.
                        VideoDecoderClientRequestOverlayInfoParams data = VideoDecoderClientRequestOverlayInfoParams.deserialize(messageWithHeader.e());
                        b().a(data.overlayInfoRequested);
                        return true;
                    }
                    default:
                        // An unknown message number returns false rather than throwing.
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // A malformed payload is printed to standard error and reported as false, so the
                // exception does not reach the caller.
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * Only control number -1 is accepted on the path with a responder; messages 0 and 1 are
         * rejected here, so neither gets a reply.
         */
        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    // Interface control message expecting a response.
                    case -1:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(
                                this.a(), MANAGER, messageWithHeader, responder);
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
     * Caller-side implementation: each call fills a fresh params struct and sends it through
     * e().a() with no responder.
     */
    static final class Proxy
            extends org.chromium.mojo.bindings.Interface.AbstractProxy
            implements VideoDecoderClient.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void a(
                org.chromium.media.mojom.VideoFrame frame,
                boolean canReadWithoutStall,
                org.chromium.mojo.common.mojom.UnguessableToken releaseToken) {
            VideoDecoderClientOnVideoFrameDecodedParams _message = new VideoDecoderClientOnVideoFrameDecodedParams();
            
            _message.frame = frame;
            
            _message.canReadWithoutStall = canReadWithoutStall;
            
            _message.releaseToken = releaseToken;
            // Serialized under message number 0, the number that Stub.a(Message) dispatches to the
            // frame parameters; this.e().b() is passed alongside the header.
            this.e().a().a(_message.a(this.e().b(), new MessageHeader(0)));
        }

        @Override
        public void a(boolean overlayInfoRequested) {
            VideoDecoderClientRequestOverlayInfoParams _message = new VideoDecoderClientRequestOverlayInfoParams();
            
            _message.overlayInfoRequested = overlayInfoRequested;
            // Number 1 here must match case 1 in Stub.a(Message), or the request reaches the wrong
            // handler or is rejected.
            this.e().a().a(_message.a(this.e().b(), new MessageHeader(1)));
        }
    }
}
