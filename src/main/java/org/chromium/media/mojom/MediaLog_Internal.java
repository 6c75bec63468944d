/*
 * Connects callers and implementations of MediaLog over message pipes. Proxy.addEvent wraps the
 * event in MediaLogAddEventParams and sends it with accept and no responder, so no reply comes
 * back. Stub.accept decodes those params and calls addEvent on the implementation, while
 * Stub.acceptWithResponder serves only the -1 control case. The static manager builds the Proxy
 * and Stub and reports the name and version 0.
 */
package org.chromium.media.mojom;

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
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class MediaLog_Internal {
    public static final Interface.Manager<MediaLog, MediaLog.Proxy> manager = new Interface.Manager<MediaLog, MediaLog.Proxy>() {
        @Override
        public Proxy buildProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }
        @Override
        public String getName() {
            return "media::mojom::MediaLog";
        }
        @Override
        public int getVersion() {
            return 0;
        }
        @Override
        public Interface.Stub buildStub(Core core, MediaLog impl) {
            return new Stub(core, impl);
        }

        @Override
        public MediaLog[] buildArray(int size) {
            return new MediaLog[size];
        }
    };
    /**
     * Method number 0; Proxy writes it into the request header and Stub.accept matches on it.
     */
    private static final int ADD_EVENT_ORDINAL = 0;

    static final class Proxy extends Interface.AbstractProxy implements MediaLog.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void addEvent(MediaLogEvent event) {
            MediaLogAddEventParams _message = new MediaLogAddEventParams();
            _message.event = event;
            // The header is built from the ordinal alone and sent through accept rather than
            // acceptWithResponder, which makes this a one-way call with nothing to wait for.
            getProxyHandler().getMessageReceiver().accept(_message.a(getProxyHandler().getCore(), new MessageHeader(ADD_EVENT_ORDINAL)));
        }

    }

    static final class Stub extends Interface.Stub<MediaLog> {
        Stub(Core core, MediaLog impl) {
            super(core, impl);
        }

        /**
         * One-way entry point: a header failing header.b(0) is rejected, ADD_EVENT_ORDINAL is
         * decoded and passed to the implementation, -2 goes to the control helper, and other
         * ordinals return false.
         */
        @Override
        public boolean accept(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }

                switch(header.b()) {
                    case ADD_EVENT_ORDINAL: {
                        MediaLogAddEventParams data =
                                MediaLogAddEventParams.decodeMessage(messageWithHeader.e());
                        getImpl().addEvent(data.event);
                        return true;
                    }
                    // interface control message
                    case -2: {
                        return InterfaceControlMessagesHelper.a(manager,
                                messageWithHeader);
                    }
                    default: {
                        return false;
                    }
                }
            } catch (DeserializationException e) {
                // A malformed event is printed to stderr and dropped with false, and addEvent is
                // not called.
                System.err.println(e.toString());
                return false;
            }
        }


        /**
         * No MediaLog method expects a reply, so after header.b(1) passes, only the -1 control
         * case is handled and every other ordinal returns false.
         */
        @Override
        public boolean acceptWithResponder(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }

                switch(header.b()) {
                    // interface control message expecting a response
                    case -1:
                        return InterfaceControlMessagesHelper.a(getCore(), 
                                manager, messageWithHeader, receiver);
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
     * Request payload: one MediaLogEvent entry at offset 8 after the 8-byte header, hence
     * STRUCT_SIZE 16.
     */
    static final class MediaLogAddEventParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
        public MediaLogEvent event;

        private MediaLogAddEventParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public MediaLogAddEventParams() {
            this(0);
        }

        public static MediaLogAddEventParams decodeMessage(Message message) {
            return decode(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. The event comes from the sub-decoder at offset 8
         * through MediaLogEvent.decode, which returns null when given a null decoder, so a null
         * from decoder0.a(8, false) leaves event null; decoder0.d() in finally runs even if the
         * nested decode throws.
         */
        public static MediaLogAddEventParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            MediaLogAddEventParams result;
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                result = new MediaLogAddEventParams(mainDataHeader.b);
                
                if (mainDataHeader.b >= 0) {
                    
                    {
                        
                        Decoder decoder1 = decoder0.a(8, false);
                        result.event = (MediaLogEvent.decode(decoder1));
                    }
                }
            } finally {
                decoder0.d();
            }
            return result;
        }

        @Override
        protected final void encode(Encoder encoder) { 
            Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
            
            // Offset 8 here must match the offset that decode reads the event from.
            encoder0.a(this.event, 8, false);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) return true;
            if (object == null || getClass() != object.getClass()) return false;
            MediaLogAddEventParams other = (MediaLogAddEventParams) object;
            if (!BindingsHelper.a(this.event, other.event))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // With class hash h and BindingsHelper.a(event) value e, the result is 31 * (31 + h) +
            // e.
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(event);
            return result;
        }
    }
}
