/*
 * Implements the wire format and dispatch for CdmService. Each method has a parameter struct that
 * writes its arguments at fixed offsets and reads them back from the same offsets. Proxy fills
 * that struct and encodes it under the method's ordinal, 0 for loadCdm and 1 for createCdmFactory;
 * Stub reads the ordinal, decodes the matching struct and calls the implementation. Neither method
 * has a reply, so the responding path serves only control messages. Ordinals, offsets and struct
 * sizes must stay identical on both sides.
 */
package org.chromium.media.mojom;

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
import org.chromium.mojo.common.mojom.FilePath;
import org.chromium.mojo.system.Core;
import org.chromium.service_manager.mojom.InterfaceProvider;

class CdmService_Internal {


    /**
     * Factory tying CdmService to this file's Stub and Proxy; a() supplies the qualified name
     * string.
     */
    public static final Interface.Manager<CdmService, CdmService.Proxy> MANAGER = new Interface.Manager<CdmService, CdmService.Proxy>() {

        @Override
        public Stub a(Core core,
                CdmService impl) {
            return new Stub(core, impl);
        }

        @Override
        public Proxy b(Core core, MessageReceiverWithResponder responder) {
            return new Proxy(core, responder);
        }

        @Override
        public CdmService[] b(int size) {
            return new CdmService[size];
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            return "media::mojom::CdmService";
        }

    };

    /**
     * Arguments of loadCdm: one FilePath at offset 8 of a 16-byte struct; the size in
     * DEFAULT_STRUCT_INFO must equal the one passed to super.
     */
    static final class CdmServiceLoadCdmParams extends Struct {

        private static final DataHeader[] DEFAULT_STRUCT_INFO = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader DEFAULT_STRUCT_HEADER = DEFAULT_STRUCT_INFO[0];

        public  FilePath path;


        private CdmServiceLoadCdmParams(int elementsOrVersion) {
            super(16, elementsOrVersion);
        }

        public CdmServiceLoadCdmParams() {
            this(0);
        }

        public static CdmServiceLoadCdmParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. Reads the header, then decodes path from the nested
         * decoder at offset 8 with false, the same offset and flag the encoder uses, behind the
         * mainDataHeader.b >= 0 guard. decoder.d() in finally pairs with decoder.c() even when
         * decoding throws.
         */
        public static CdmServiceLoadCdmParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(DEFAULT_STRUCT_INFO);
                CdmServiceLoadCdmParams result = new CdmServiceLoadCdmParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    Decoder decoder0 = decoder.a(8, false);
                    result.path = FilePath.a(decoder0);

                }
                return result;
            } finally {
                decoder.d();
            }

        }

        /**
         * Writes the header and then path at offset 8; changing this offset without changing
         * deserialize would make the Stub read the wrong bytes.
         */
        @Override
        protected final void a(Encoder _encoder) {
            Encoder _encoder0 = _encoder.a(DEFAULT_STRUCT_HEADER);

            _encoder0.a(path, 8, false);

        }

        /**
         * Instances are equal when they have the same class and BindingsHelper.a reports their
         * path values equal.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            CdmServiceLoadCdmParams other = (CdmServiceLoadCdmParams) object;

            if(!BindingsHelper.a(path, other.path)) {
                return false;
            }

            return true;
        }

        /**
         * Computes 31 * (31 * 1 + classHash) + pathHash, which stays consistent with equals.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.a(path);

            return result;
        }

    }

    /**
     * Arguments of createCdmFactory in a 24-byte struct: factoryRequest at offset 8 and
     * serviceProvider at offset 12.
     */
    static final class CdmServiceCreateCdmFactoryParams extends Struct {

        private static final DataHeader[] DEFAULT_STRUCT_INFO = new DataHeader[]{new DataHeader(24, 0)};
        private static final DataHeader DEFAULT_STRUCT_HEADER = DEFAULT_STRUCT_INFO[0];

        public  InterfaceRequest<CdmFactory> factoryRequest;
        public  InterfaceProvider serviceProvider;


        private CdmServiceCreateCdmFactoryParams(int elementsOrVersion) {
            super(24, elementsOrVersion);
        }

        public CdmServiceCreateCdmFactoryParams() {
            this(0);
        }

        public static CdmServiceCreateCdmFactoryParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        /**
         * Reads factoryRequest with decoder.h at offset 8 and false, and serviceProvider with
         * decoder.a at offset 12, true and InterfaceProvider.a, matching the encoder field for
         * field. Each read sits behind the same mainDataHeader.b >= 0 guard.
         */
        public static CdmServiceCreateCdmFactoryParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(DEFAULT_STRUCT_INFO);
                CdmServiceCreateCdmFactoryParams result = new CdmServiceCreateCdmFactoryParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    result.factoryRequest = decoder.h(8, false);

                }

                if (mainDataHeader.b >= 0) {

                    result.serviceProvider = decoder.a(12, true, InterfaceProvider.a);

                }
                return result;
            } finally {
                decoder.d();
            }

        }

        /**
         * Field order, offsets and flags must match deserialize: factoryRequest at 8 with false,
         * then serviceProvider at 12 with true and InterfaceProvider.a.
         */
        @Override
        protected final void a(Encoder _encoder) {
            Encoder _encoder0 = _encoder.a(DEFAULT_STRUCT_HEADER);

            _encoder0.a(factoryRequest, 8, false);

            _encoder0.a(serviceProvider, 12, true, InterfaceProvider.a);

        }

        /**
         * After the class check, compares both fields through BindingsHelper.a and returns false
         * at the first difference.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            CdmServiceCreateCdmFactoryParams other = (CdmServiceCreateCdmFactoryParams) object;

            if(!BindingsHelper.a(factoryRequest, other.factoryRequest)) {
                return false;
            }

            if(!BindingsHelper.a(serviceProvider, other.serviceProvider)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.a(factoryRequest);

            result = 31 * result + BindingsHelper.a(serviceProvider);

            return result;
        }

    }

    static final class Proxy extends Interface.AbstractProxy implements CdmService.Proxy {

        Proxy(Core core,
                MessageReceiverWithResponder responder) {
            super(core, responder);
        }

        /**
         * Uses ordinal 0, which Stub.a(Message) maps back to loadCdm.
         */
        @Override
        public void loadCdm(FilePath path) {

            CdmServiceLoadCdmParams _message = new CdmServiceLoadCdmParams();

            _message.path = path;

            e().a().a(
                    _message.a(e().b(), new MessageHeader(0)));
        }

        /**
         * Uses ordinal 1, which the Stub decodes as CdmServiceCreateCdmFactoryParams, so the
         * struct type and the ordinal must change together.
         */
        @Override
        public void createCdmFactory(InterfaceRequest<CdmFactory> factoryRequest, InterfaceProvider serviceProvider) {

            CdmServiceCreateCdmFactoryParams _message = new CdmServiceCreateCdmFactoryParams();

            _message.factoryRequest = factoryRequest;

            _message.serviceProvider = serviceProvider;

            e().a().a(
                    _message.a(e().b(), new MessageHeader(1)));
        }

    }

    static final class Stub extends Interface.Stub<CdmService> {

        Stub(Core core,
                CdmService impl) {
            super(core, impl);
        }

        /**
         * Path for messages expecting a reply: requires header.b(1) and accepts only control
         * message -1, because neither CdmService method returns a result.
         */
        @Override
        public boolean a(Message message, MessageReceiver receiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                switch (header.b()) {
                // Interface control message that expects a response.
                case -1:
                    return InterfaceControlMessagesHelper
                            .a(a(), CdmService_Internal.MANAGER, messageWithHeader, receiver);
                default:
                    return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }

        /**
         * One-way path: requires header.b(0), then routes -2 to the control helper and ordinals 0
         * and 1 to the implementation returned by b().
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(0)) {
                    return false;
                }
                switch (header.b()) {
                // Interface control message without a response.
                case -2:
                    return InterfaceControlMessagesHelper
                            .a(CdmService_Internal.MANAGER, messageWithHeader);
                case 0: {
                    // If deserialize throws DeserializationException, loadCdm is not called; the
                    // catch prints the exception and returns false.
                    CdmServiceLoadCdmParams data = CdmServiceLoadCdmParams
                            .deserialize(messageWithHeader.e());

                    b().loadCdm(data.path);
                    return true;
                }
                case 1: {
                    CdmServiceCreateCdmFactoryParams data = CdmServiceCreateCdmFactoryParams
                            .deserialize(messageWithHeader.e());

                    // The arguments are forwarded in the order the struct decoded them.
                    b().createCdmFactory(data.factoryRequest, data.serviceProvider);
                    return true;
                }
                default:
                    return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

}
