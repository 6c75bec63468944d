/*
 * Connects the PublicIpAddressGeolocationProvider interface to Mojo messages. The manager a builds
 * a Proxy on the calling side and a Stub around an implementation on the receiving side. Proxy.a
 * packs its traffic annotation tag and Geolocation request into a params struct and passes it on
 * with header type 0, and no reply is expected. Stub.a matches type 0, decodes the same struct and
 * hands both fields to the implementation. The params struct owns the byte layout, so its encode
 * and decode steps must agree on the size and field offsets.
 */
package org.chromium.device.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class PublicIpAddressGeolocationProvider_Internal {

    /**
     * Single shared manager: it creates proxies and stubs, and the Stub also passes it to the
     * interface control message helpers.
     */
    public static final Interface.Manager<PublicIpAddressGeolocationProvider, PublicIpAddressGeolocationProvider.Proxy> a =
            new Interface.Manager<PublicIpAddressGeolocationProvider, PublicIpAddressGeolocationProvider.Proxy>() {

                @Override
                public String a() {
                    // Qualified interface name returned by a(), written with C++ style ::
                    // separators.
                    return "device::mojom::PublicIpAddressGeolocationProvider";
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
                public Stub a(Core core, PublicIpAddressGeolocationProvider impl) {
                    return new Stub(core, impl);
                }

                @Override
                public PublicIpAddressGeolocationProvider[] b(int size) {
                    return new PublicIpAddressGeolocationProvider[size];
                }

            };

    static final class Proxy extends Interface.AbstractProxy
            implements PublicIpAddressGeolocationProvider.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void a(
                org.chromium.network.mojom.MutablePartialNetworkTrafficAnnotationTag
                        annotationTag, InterfaceRequest<Geolocation> geolocationRequest) {
            // A fresh params struct per call; its two fields are assigned the caller's tag and
            // request directly, then serialized with type 0, the same number the Stub switches on.
            PublicIpAddressGeolocationProviderCreateGeolocationParams _message =
                    new PublicIpAddressGeolocationProviderCreateGeolocationParams();

            _message.a = annotationTag;
            _message.b = geolocationRequest;

            // Type 0 is handled only in the Stub's one-argument a(Message), so this call never
            // gets a reply and no responder is registered.
            e()
                    .a()
                    .a(_message.a(e().b(),
                            new org.chromium.mojo.bindings.MessageHeader(0)));
        }

    }

    static final class Stub
            extends Interface.Stub<PublicIpAddressGeolocationProvider> {
        Stub(Core core, PublicIpAddressGeolocationProvider impl) {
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
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(PublicIpAddressGeolocationProvider_Internal.a, messageWithHeader);
                    case 0: {
                        // Decoding can throw DeserializationException for malformed bytes; the
                        // catch below turns that into false, so a bad message never reaches the
                        // implementation.
                        PublicIpAddressGeolocationProviderCreateGeolocationParams data =
                                PublicIpAddressGeolocationProviderCreateGeolocationParams.a(messageWithHeader.e());
                        b().a(data.a, data.b);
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

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    // interface control message expecting a response
                    case -1:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(a(), PublicIpAddressGeolocationProvider_Internal.a, messageWithHeader, responder);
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
     * Wire form of the single call's arguments: 24 bytes in all, an 8-byte header followed by the
     * tag at offset 8 and the request at offset 16.
     */
    static final class PublicIpAddressGeolocationProviderCreateGeolocationParams extends Struct {

        /**
         * The only accepted header is size 24, version 0; d is that single element, reused when
         * encoding.
         */
        private static final DataHeader[] c = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader d = c[0];

        public org.chromium.network.mojom.MutablePartialNetworkTrafficAnnotationTag a;
        public InterfaceRequest<Geolocation> b;

        private PublicIpAddressGeolocationProviderCreateGeolocationParams(int version) {
            super(24, version);
        }

        public PublicIpAddressGeolocationProviderCreateGeolocationParams() {
            this(0);
        }

        public static PublicIpAddressGeolocationProviderCreateGeolocationParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. The finally block makes decoder0.d() follow
         * decoder0.c() even when a read throws partway.
         */
        public static PublicIpAddressGeolocationProviderCreateGeolocationParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            PublicIpAddressGeolocationProviderCreateGeolocationParams result;

            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(c);
                int mainDataStructVersion = mainDataHeader.b;
                result = new PublicIpAddressGeolocationProviderCreateGeolocationParams(mainDataStructVersion);
                
                // Both fields are read for every version of 0 or more, so a version 0 message from
                // the Proxy fills both a and b.
                if (mainDataStructVersion >= 0) {

                    result.a = org.chromium.network.mojom.MutablePartialNetworkTrafficAnnotationTag.a(decoder0.a(8, false));
                    
                }
                
                if (mainDataStructVersion >= 0) {

                    result.b = decoder0.h(16, false);
                    
                }
                
            } finally {
                decoder0.d();
            }
            return result;
        }

        @Override
        protected final void a(Encoder encoder) {
            // Writes header d, then the fields at the same offsets 8 and 16 the decoder reads;
            // changing one side without the other would shift the fields.
            Encoder encoder0 = encoder.a(d);
            
            encoder0.a(this.a, 8, false);
            
            encoder0.a(this.b, 16, false);
            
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
            PublicIpAddressGeolocationProviderCreateGeolocationParams other = (PublicIpAddressGeolocationProviderCreateGeolocationParams) object;
            
            if (!org.chromium.mojo.bindings.BindingsHelper.a(a, other.a)) {
                return false;
            }
            
            if (!org.chromium.mojo.bindings.BindingsHelper.a(b, other.b)) {
                return false;
            }
            
            return true;
        }

        @Override
        public int hashCode() {
            // Folds with multiplier 31 starting at 1: for class hash h, tag hash x and request
            // hash y the result is 31*(31*(31+h)+x)+y, wrapping on int overflow.
            int result = 1;
            result = 31 * result + getClass().hashCode();
            
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(a);
            
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(b);
            
            return result;
        }
    }

}
