/*
 * Carries the four one-way calls of ProxyResolverFactoryRequestClient across a Mojo message pipe.
 * A Proxy turns each call into a params struct and sends it under an ordinal from 0 to 3, and a
 * Stub decodes the struct for that ordinal and invokes the matching method on the implementation
 * it wraps. Each params struct writes its fields at fixed offsets and reads them back at the same
 * offsets, so a struct's encode and decode must change together. The shared manager a builds
 * Proxies and Stubs and names the interface, and both Stub paths pass it along with control
 * messages.
 */
package org.chromium.proxy_resolver.mojom;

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
import org.chromium.net.interfaces.HostResolverRequestClient;
import org.chromium.net.interfaces.HostResolverRequestInfo;

class ProxyResolverFactoryRequestClient_Internal {
    /**
     * Bundles the factory and naming methods the bindings use for this interface; both Stub paths
     * hand it to InterfaceControlMessagesHelper so control messages are answered for this same
     * interface.
     */
    public static final Interface.Manager<ProxyResolverFactoryRequestClient, ProxyResolverFactoryRequestClient.Proxy> a = new Interface.Manager() {
        // Untyped entry point that casts impl and defers to the typed a(Core,
        // ProxyResolverFactoryRequestClient); an impl of another interface type fails here with
        // ClassCastException.
        public Interface.Stub a(Core core, Interface impl) {
            return a(core, (ProxyResolverFactoryRequestClient) impl);
        }

        // Untyped counterpart of a(Core, MessageReceiverWithResponder), so callers that hold only
        // an Interface.Manager still get a typed Proxy.
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return a(core, messageReceiver);
        }

        // Forwards to the typed array allocator; a size of 0 yields an empty array.
        public Interface[] b(int size) {
            return a(size);
        }

        public ProxyResolverFactoryRequestClient[] a(int size) {
            return new ProxyResolverFactoryRequestClient[size];
        }

        public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub a(Core core, ProxyResolverFactoryRequestClient impl) {
            return new Stub(core, impl);
        }

        public int b() {
            return 0;
        }

        public String a() {
            return "proxy_resolver::mojom::ProxyResolverFactoryRequestClient";
        }
    };

    /**
     * Payload of ordinal 2: an int at offset 8 and a string at offset 16 in a 24-byte struct,
     * which the Stub passes in that order to a(int, String).
     */
    static final class ProxyResolverFactoryRequestClientOnErrorParams extends Struct {
        private static final DataHeader[] c;
        private static final DataHeader d;
        public int a;
        public String b;

        static {
            // The single-entry table lists only version 0 with size 24; decode hands the whole
            // table to the decoder and encode writes its one entry.
            c = new DataHeader[]{new DataHeader(24, 0)};
            d = c[0];
        }

        /**
         * Takes the version from a decoded header; the public no-argument constructor passes 0 for
         * structs built locally to be sent.
         */
        private ProxyResolverFactoryRequestClientOnErrorParams(int version) {
            super(24, version);
        }

        public ProxyResolverFactoryRequestClientOnErrorParams() {
            this(0);
        }

        public static ProxyResolverFactoryRequestClientOnErrorParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it reads the header against the version table
         * and then each field at the offset encode wrote it to, and the finally block runs
         * decoder.d() even when a read throws, so it stays paired with decoder.c().
         */
        public static ProxyResolverFactoryRequestClientOnErrorParams a(Decoder decoder) {
            if(decoder == null) {
                return null;
            } else {
                decoder.c();

                ProxyResolverFactoryRequestClientOnErrorParams result;
                try {
                    DataHeader mainDataHeader = decoder.a(c);
                    result = new ProxyResolverFactoryRequestClientOnErrorParams(mainDataHeader.b);
                    // Both checks compare the header version with 0, the version these fields
                    // belong to, so any decoded header version admits them.
                    if(mainDataHeader.b >= 0) {
                        result.a = decoder.e(8);
                    }

                    if(mainDataHeader.b >= 0) {
                        result.b = decoder.k(16, false);
                    }
                } finally {
                    decoder.d();
                }

                return result;
            }
        }

        /**
         * Writes fields at the offsets decode reads them from, 8 for the int and 16 for the
         * string; changing an offset on one side alone garbles every message of this kind.
         */
        protected final void a(Encoder encoder) {
            Encoder encoderCast = encoder.a(d);
            encoderCast.a(this.a, 8);
            encoderCast.a(this.b, 16, false);
        }

        public boolean equals(Object object) {
            if(object == this) {
                return true;
            } else if(object == null) {
                return false;
            } else if(this.getClass() != object.getClass()) {
                return false;
            } else {
                ProxyResolverFactoryRequestClientOnErrorParams other = (ProxyResolverFactoryRequestClientOnErrorParams)object;
                // Equal only when the ints match and BindingsHelper.a reports the strings equal;
                // the class check above keeps other params structs with a similar layout from
                // comparing equal.
                return this.a != other.a?false:(!BindingsHelper.a(this.b, other.b)?false:true);
            }
        }

        public int hashCode() {
            // Folds the class hash and each field hash with multiplier 31; for field hashes h1 and
            // h2 the result is 31*(31*(31+classHash)+h1)+h2.
            int result = 1;
            result = 31 * result + this.getClass().hashCode();
            result = 31 * result + BindingsHelper.d(this.a);
            result = 31 * result + BindingsHelper.a(this.b);
            return result;
        }
    }

    /**
     * Payload of ordinal 0: one int at offset 8 in a 16-byte struct, delivered to the single-int
     * method a(int).
     */
    static final class ProxyResolverFactoryRequestClientReportResultParams extends Struct {
        private static final DataHeader[] b;
        private static final DataHeader c;
        public int a;

        static {
            b = new DataHeader[]{new DataHeader(16, 0)};
            c = b[0];
        }

        private ProxyResolverFactoryRequestClientReportResultParams(int version) {
            super(16, version);
        }

        public ProxyResolverFactoryRequestClientReportResultParams() {
            this(0);
        }

        public static ProxyResolverFactoryRequestClientReportResultParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Follows the same read sequence as the other params decoders, with only the int field,
         * and still pairs decoder.c() with decoder.d() through the finally block.
         */
        public static ProxyResolverFactoryRequestClientReportResultParams a(Decoder decoder) {
            if(decoder == null) {
                return null;
            } else {
                decoder.c();

                ProxyResolverFactoryRequestClientReportResultParams result;
                try {
                    DataHeader mainDataHeader = decoder.a(b);
                    result = new ProxyResolverFactoryRequestClientReportResultParams(mainDataHeader.b);
                    if(mainDataHeader.b >= 0) {
                        result.a = decoder.e(8);
                    }
                } finally {
                    decoder.d();
                }

                return result;
            }
        }

        /**
         * Offset 8 here must equal the offset decode reads.
         */
        protected final void a(Encoder encoder) {
            Encoder encoderCast = encoder.a(c);
            encoderCast.a(this.a, 8);
        }

        public boolean equals(Object object) {
            if(object == this) {
                return true;
            } else if(object == null) {
                return false;
            } else if(this.getClass() != object.getClass()) {
                return false;
            } else {
                ProxyResolverFactoryRequestClientReportResultParams other = (ProxyResolverFactoryRequestClientReportResultParams)object;
                return this.a != other.a?false:true;
            }
        }

        public int hashCode() {
            int result = 1;
            result = 31 * result + this.getClass().hashCode();
            result = 31 * result + BindingsHelper.d(this.a);
            return result;
        }
    }

    /**
     * Payload of ordinal 1: one string at offset 8 in a 16-byte struct, delivered to a(String).
     */
    static final class ProxyResolverFactoryRequestClientAlertParams extends Struct {
        private static final DataHeader[] b;
        private static final DataHeader c;
        public String a;

        static {
            b = new DataHeader[]{new DataHeader(16, 0)};
            c = b[0];
        }

        private ProxyResolverFactoryRequestClientAlertParams(int version) {
            super(16, version);
        }

        public ProxyResolverFactoryRequestClientAlertParams() {
            this(0);
        }

        public static ProxyResolverFactoryRequestClientAlertParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ProxyResolverFactoryRequestClientAlertParams a(Decoder decoder) {
            if(decoder == null) {
                return null;
            } else {
                decoder.c();

                ProxyResolverFactoryRequestClientAlertParams result;
                try {
                    DataHeader mainDataHeader = decoder.a(b);
                    result = new ProxyResolverFactoryRequestClientAlertParams(mainDataHeader.b);
                    if(mainDataHeader.b >= 0) {
                        // Reads the string with the same false flag that encode writes it with, so
                        // both sides agree on how this field is handled.
                        result.a = decoder.k(8, false);
                    }
                } finally {
                    decoder.d();
                }

                return result;
            }
        }

        protected final void a(Encoder encoder) {
            Encoder encoderCast = encoder.a(c);
            encoderCast.a(this.a, 8, false);
        }

        public boolean equals(Object object) {
            if(object == this) {
                return true;
            } else if(object == null) {
                return false;
            } else if(this.getClass() != object.getClass()) {
                return false;
            } else {
                ProxyResolverFactoryRequestClientAlertParams other = (ProxyResolverFactoryRequestClientAlertParams)object;
                return !BindingsHelper.a(this.a, other.a)?false:true;
            }
        }

        public int hashCode() {
            int result = 1;
            result = 31 * result + this.getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            return result;
        }
    }

    /**
     * Payload of ordinal 3: a HostResolverRequestInfo struct at offset 8 and a
     * HostResolverRequestClient interface at offset 16, both handed to a(HostResolverRequestInfo,
     * HostResolverRequestClient).
     */
    static final class ProxyResolverFactoryRequestClientResolveDnsParams extends Struct {
        private static final DataHeader[] c;
        private static final DataHeader d;
        public HostResolverRequestInfo a;
        public HostResolverRequestClient b;

        static {
            c = new DataHeader[]{new DataHeader(24, 0)};
            d = c[0];
        }

        private ProxyResolverFactoryRequestClientResolveDnsParams(int version) {
            super(24, version);
        }

        public ProxyResolverFactoryRequestClientResolveDnsParams() {
            this(0);
        }

        public static ProxyResolverFactoryRequestClientResolveDnsParams a(Message message) {
            return a(new Decoder(message));
        }

        public static ProxyResolverFactoryRequestClientResolveDnsParams a(Decoder decoder) {
            if(decoder == null) {
                return null;
            } else {
                decoder.c();

                ProxyResolverFactoryRequestClientResolveDnsParams result;
                try {
                    DataHeader mainDataHeader = decoder.a(c);
                    result = new ProxyResolverFactoryRequestClientResolveDnsParams(mainDataHeader.b);
                    if(mainDataHeader.b >= 0) {
                        // The nested struct is decoded by HostResolverRequestInfo's own decoder
                        // from what is read at offset 8.
                        result.a = HostResolverRequestInfo.a(decoder.a(8, false));
                    }

                    if(mainDataHeader.b >= 0) {
                        // The interface at offset 16 is rebuilt with HostResolverRequestClient's
                        // manager, which must be the same manager encode passes.
                        result.b = decoder.a(16, false, HostResolverRequestClient.a);
                    }
                } finally {
                    decoder.d();
                }

                return result;
            }
        }

        protected final void a(Encoder encoder) {
            Encoder encoderCast = encoder.a(d);
            encoderCast.a(this.a, 8, false);
            encoderCast.a(this.b, 16, false, HostResolverRequestClient.a);
        }

        public boolean equals(Object object) {
            if(object == this) {
                return true;
            } else if(object == null) {
                return false;
            } else if(this.getClass() != object.getClass()) {
                return false;
            } else {
                ProxyResolverFactoryRequestClientResolveDnsParams other = (ProxyResolverFactoryRequestClientResolveDnsParams)object;
                return !BindingsHelper.a(this.a, other.a)?false:(!BindingsHelper.a(this.b, other.b)?false:true);
            }
        }

        public int hashCode() {
            int result = 1;
            result = 31 * result + this.getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            result = 31 * result + BindingsHelper.a(this.b);
            return result;
        }
    }

    /**
     * Receiving side: decodes incoming messages and calls the wrapped implementation, and reports
     * any message it cannot handle by returning false rather than throwing.
     */
    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<ProxyResolverFactoryRequestClient> {
        Stub(Core core, ProxyResolverFactoryRequestClient impl) {
            super(core, impl);
        }

        /**
         * Handles messages that expect no reply. Ordinal -2 goes to the control helper, ordinals 0
         * to 3 decode their params struct and call the implementation, and any other ordinal
         * returns false; for example, ordinal 2 decodes OnErrorParams and calls a(error, message).
         */
        public boolean a(Message message) {
            try {
                ServiceMessage serviceMessage = message.c();
                MessageHeader header = serviceMessage.d();
                // The message is rejected unless the header check with argument 0 passes; the
                // responder path below checks with argument 1 instead.
                if(!header.b(0)) {
                    return false;
                }

                switch(header.b()) {
                case -2:
                    return InterfaceControlMessagesHelper.a(ProxyResolverFactoryRequestClient_Internal.a, serviceMessage);
                case 0:
                    ProxyResolverFactoryRequestClientReportResultParams reportResultData = ProxyResolverFactoryRequestClientReportResultParams.a(serviceMessage.e());
                    // Cases 0 and 1 both call a method named a, and Java picks a(int) here and
                    // a(String) below from the argument type, so changing a field's type would
                    // reroute the call.
                    this.b().a(reportResultData.a);
                    return true;
                case 1:
                    ProxyResolverFactoryRequestClientAlertParams alertData = ProxyResolverFactoryRequestClientAlertParams.a(serviceMessage.e());
                    this.b().a(alertData.a);
                    return true;
                case 2:
                    ProxyResolverFactoryRequestClientOnErrorParams onErrorData = ProxyResolverFactoryRequestClientOnErrorParams.a(serviceMessage.e());
                    this.b().a(onErrorData.a, onErrorData.b);
                    return true;
                case 3:
                    ProxyResolverFactoryRequestClientResolveDnsParams resolveDnsData = ProxyResolverFactoryRequestClientResolveDnsParams.a(serviceMessage.e());
                    this.b().a(resolveDnsData.a, resolveDnsData.b);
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
         * Handles messages that expect a reply. No method of this interface has one, so only
         * control ordinal -1 is passed to the helper with the responder, and every other ordinal
         * returns false.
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

                return InterfaceControlMessagesHelper.a(this.a(), ProxyResolverFactoryRequestClient_Internal.a, serviceMessage, messageReceiver);
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Sending side: each method fills a fresh params struct and sends it, with no reply expected,
     * under the ordinal that the Stub's switch maps back to the same method.
     */
    static final class Proxy extends org.chromium.mojo.bindings.Interface.AbstractProxy implements ProxyResolverFactoryRequestClient.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        public void a(int result) {
            ProxyResolverFactoryRequestClientReportResultParams _message = new ProxyResolverFactoryRequestClientReportResultParams();
            _message.a = result;
            // Ordinal 0 must stay in step with case 0 in Stub.a(Message); a mismatch hands the
            // payload to the wrong decoder.
            this.e().a().a(_message.a(this.e().b(), new MessageHeader(0)));
        }

        public void a(String message) {
            ProxyResolverFactoryRequestClientAlertParams _message = new ProxyResolverFactoryRequestClientAlertParams();
            _message.a = message;
            this.e().a().a(_message.a(this.e().b(), new MessageHeader(1)));
        }

        /**
         * The error code and the message travel together in one struct under ordinal 2.
         */
        public void a(int error, String message) {
            ProxyResolverFactoryRequestClientOnErrorParams _message = new ProxyResolverFactoryRequestClientOnErrorParams();
            _message.a = error;
            _message.b = message;
            this.e().a().a(_message.a(this.e().b(), new MessageHeader(2)));
        }

        /**
         * requestInfo is encoded as a nested struct and requestClient as an interface through its
         * manager, both under ordinal 3.
         */
        public void a(HostResolverRequestInfo requestInfo, HostResolverRequestClient requestClient) {
            ProxyResolverFactoryRequestClientResolveDnsParams _message = new ProxyResolverFactoryRequestClientResolveDnsParams();
            _message.a = requestInfo;
            _message.b = requestClient;
            this.e().a().a(_message.a(this.e().b(), new MessageHeader(3)));
        }
    }
}
