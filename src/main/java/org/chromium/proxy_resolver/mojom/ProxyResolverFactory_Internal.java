/*
 * Carries the single CreateResolver call of ProxyResolverFactory across a Mojo message pipe. The
 * Proxy packs a string, an InterfaceRequest for a ProxyResolver and a
 * ProxyResolverFactoryRequestClient into one params struct and sends it under ordinal 0, and the
 * Stub decodes that struct and passes the three values to the wrapped implementation. The manager
 * a creates Proxies and Stubs and is handed to the control-message helper on both Stub paths. The
 * params struct's encode and decode use matching offsets and must change together.
 */
package org.chromium.proxy_resolver.mojom;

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
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class ProxyResolverFactory_Internal {
    /**
     * Same role as the request client's manager: typed factories plus the mojom name, with untyped
     * overloads that forward to them.
     */
    public static final Interface.Manager<ProxyResolverFactory, ProxyResolverFactory.Proxy> a = new Interface.Manager() {
        // The cast throws ClassCastException if impl is not a ProxyResolverFactory.
        public Interface.Stub a(Core core, Interface impl) {
            return a(core, (ProxyResolverFactory) impl);
        }

        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return a(core, messageReceiver);
        }

        public Interface[] b(int size) {
            return a(size);
        }

        public ProxyResolverFactory[] a(int size) {
            return new ProxyResolverFactory[size];
        }

        public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub a(Core core, ProxyResolverFactory impl) {
            return new Stub(core, impl);
        }

        public int b() {
            return 0;
        }

        public String a() {
            return "proxy_resolver::mojom::ProxyResolverFactory";
        }
    };

    /**
     * Payload of ordinal 0 in a 32-byte struct: a string at offset 8, the resolver request at
     * offset 16 and the request client at offset 20.
     */
    static final class ProxyResolverFactoryCreateResolverParams extends Struct {
        private static final DataHeader[] d;
        private static final DataHeader e;
        public String a;
        public InterfaceRequest<ProxyResolver> b;
        public ProxyResolverFactoryRequestClient c;

        static {
            d = new DataHeader[]{new DataHeader(32, 0)};
            e = d[0];
        }

        private ProxyResolverFactoryCreateResolverParams(int version) {
            super(32, version);
        }

        public ProxyResolverFactoryCreateResolverParams() {
            this(0);
        }

        public static ProxyResolverFactoryCreateResolverParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it reads each field at the offset encode
         * writes it to, with decoder.d() in a finally block so it follows decoder.c() even when a
         * read throws.
         */
        public static ProxyResolverFactoryCreateResolverParams a(Decoder decoder) {
            if(decoder == null) {
                return null;
            } else {
                decoder.c();

                ProxyResolverFactoryCreateResolverParams result;
                try {
                    DataHeader mainDataHeader = decoder.a(d);
                    result = new ProxyResolverFactoryCreateResolverParams(mainDataHeader.b);
                    if(mainDataHeader.b >= 0) {
                        result.a = decoder.k(8, false);
                    }

                    if(mainDataHeader.b >= 0) {
                        // Offsets 16 and 20 here must match those in encode below, and the size in
                        // the version table must cover them.
                        result.b = decoder.h(16, false);
                    }

                    if(mainDataHeader.b >= 0) {
                        // The client is rebuilt through ProxyResolverFactoryRequestClient's
                        // manager, which must be the same one encode uses.
                        result.c = decoder.a(20, false, ProxyResolverFactoryRequestClient.a);
                    }
                } finally {
                    decoder.d();
                }

                return result;
            }
        }

        /**
         * Writes the three fields at 8, 16 and 20, the offsets decode reads them from.
         */
        protected final void a(Encoder encoder) {
            Encoder encoderCast = encoder.a(e);
            encoderCast.a(this.a, 8, false);
            encoderCast.a(this.b, 16, false);
            encoderCast.a(this.c, 20, false, ProxyResolverFactoryRequestClient.a);
        }

        public boolean equals(Object object) {
            if(object == this) {
                return true;
            } else if(object == null) {
                return false;
            } else if(this.getClass() != object.getClass()) {
                return false;
            } else {
                ProxyResolverFactoryCreateResolverParams other = (ProxyResolverFactoryCreateResolverParams)object;
                // Equal only if all three fields compare equal through BindingsHelper.a, checked
                // in field order so that the first mismatch ends the comparison.
                return !BindingsHelper.a(this.a, other.a)?false:(!BindingsHelper.a(this.b, other.b)?false:(!BindingsHelper.a(this.c, other.c)?false:true));
            }
        }

        public int hashCode() {
            int result = 1;
            result = 31 * result + this.getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            result = 31 * result + BindingsHelper.a(this.b);
            result = 31 * result + BindingsHelper.a(this.c);
            return result;
        }
    }

    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<ProxyResolverFactory> {
        Stub(Core core, ProxyResolverFactory impl) {
            super(core, impl);
        }

        /**
         * Ordinal -2 goes to the control helper, 0 decodes the params and calls a(url, request,
         * client), and any other ordinal returns false; a DeserializationException is printed and
         * also yields false.
         */
        public boolean a(Message message) {
            try {
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                if(!header.b(0)) {
                    return false;
                }

                switch(header.b()) {
                case -2:
                    return InterfaceControlMessagesHelper.a(ProxyResolverFactory_Internal.a, serviceMessage);
                case 0:
                    ProxyResolverFactoryCreateResolverParams data = ProxyResolverFactoryCreateResolverParams.a(serviceMessage.e());
                    ((ProxyResolverFactory)this.b()).a(data.a, data.b, data.c);
                    return true;
                default:
                    return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * No method of this interface expects a reply, so only control ordinal -1 is forwarded
         * with the responder.
         */
        public boolean a(Message message, MessageReceiver messageReceiver) {
            try {
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                if(!header.b(1)) {
                    return false;
                }

                if(header.b() != -1) {
                    return false;
                }

                return InterfaceControlMessagesHelper.a(this.a(), ProxyResolverFactory_Internal.a, serviceMessage, messageReceiver);
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    static final class Proxy extends org.chromium.mojo.bindings.Interface.AbstractProxy implements ProxyResolverFactory.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Sent under ordinal 0 with no reply; the resolver request and the request client travel
         * inside the message rather than being returned.
         */
        public void a(String url, InterfaceRequest<ProxyResolver> resolverRequest, ProxyResolverFactoryRequestClient requestClient) {
            ProxyResolverFactoryCreateResolverParams _message = new ProxyResolverFactoryCreateResolverParams();
            _message.a = url;
            _message.b = resolverRequest;
            _message.c = requestClient;
            this.e().a().a(_message.a(this.e().b(), new MessageHeader(0)));
        }
    }
}
