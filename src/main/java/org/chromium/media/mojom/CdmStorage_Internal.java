/*
 * Implements the wire format for CdmStorage, both request and reply. Proxy.open encodes the name
 * into CdmStorageOpenParams under ordinal 0 with flag 1, and pairs it with a
 * CdmStorageOpenResponseParamsForwardToCallback that decodes the reply and invokes the caller's
 * OpenResponse. On the receiving side, Stub decodes the same struct and calls the implementation
 * with a CdmStorageOpenResponseParamsProxyToResponder holding the request id. That responder
 * encodes CdmStorageOpenResponseParams with flag 2 and the same id. Offsets, ordinals and flags
 * must agree across each of these pairs.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.AssociatedInterfaceNotSupported;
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
import org.chromium.mojo.common.mojom.File;
import org.chromium.mojo.system.Core;

class CdmStorage_Internal {


    /**
     * Factory pairing CdmStorage with this file's Stub and Proxy; a() returns the qualified name.
     */
    public static final Interface.Manager<CdmStorage, CdmStorage.Proxy> MANAGER = new Interface.Manager<CdmStorage, CdmStorage.Proxy>() {

        @Override
        public Stub a(Core core,
                CdmStorage impl) {
            return new Stub(core, impl);
        }

        @Override
        public Proxy b(Core core, MessageReceiverWithResponder responder) {
            return new Proxy(core, responder);
        }

        @Override
        public CdmStorage[] b(int size) {
            return new CdmStorage[size];
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            return "media::mojom::CdmStorage";
        }

    };

    /**
     * Request of open: the name string at offset 8 of a 16-byte struct.
     */
    static final class CdmStorageOpenParams extends Struct {

        private static final DataHeader[] DEFAULT_STRUCT_INFO = new DataHeader[]{new DataHeader(16, 0)};
        private static final DataHeader DEFAULT_STRUCT_HEADER = DEFAULT_STRUCT_INFO[0];

        public  String name;


        private CdmStorageOpenParams(int elementsOrVersion) {
            super(16, elementsOrVersion);
        }

        public CdmStorageOpenParams() {
            this(0);
        }

        public static CdmStorageOpenParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        /**
         * Returns null for a null decoder. Reads name with decoder.k at offset 8 and false, as the
         * encoder writes it. decoder.d() in finally follows decoder.c() even when reading fails.
         */
        public static CdmStorageOpenParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(DEFAULT_STRUCT_INFO);
                CdmStorageOpenParams result = new CdmStorageOpenParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    result.name = decoder.k(8, false);

                }
                return result;
            } finally {
                decoder.d();
            }

        }

        /**
         * Writes name at offset 8 after the header, mirroring deserialize.
         */
        @Override
        protected final void a(Encoder _encoder) {
            Encoder _encoder0 = _encoder.a(DEFAULT_STRUCT_HEADER);

            _encoder0.a(name, 8, false);

        }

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
            CdmStorageOpenParams other = (CdmStorageOpenParams) object;

            if(!BindingsHelper.a(name, other.name)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.a(name);

            return result;
        }

    }

    /**
     * Reply of open in a 32-byte struct: status at offset 8, file at 16 and associatedInterface at
     * 24.
     */
    static final class CdmStorageOpenResponseParams extends Struct {

        private static final DataHeader[] DEFAULT_STRUCT_INFO = new DataHeader[]{new DataHeader(32, 0)};
        private static final DataHeader DEFAULT_STRUCT_HEADER = DEFAULT_STRUCT_INFO[0];

        public  int status;
        public  File file;
        public  AssociatedInterfaceNotSupported associatedInterface;


        private CdmStorageOpenResponseParams(int elementsOrVersion) {
            super(32, elementsOrVersion);
        }

        public CdmStorageOpenResponseParams() {
            this(0);
        }

        public static CdmStorageOpenResponseParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        /**
         * Decodes the three reply fields at the offsets the encoder uses. status is checked with
         * CdmStorage.Status.validate right after it is read, so a value such as 5 throws
         * DeserializationException and the later fields are not read. file and associatedInterface
         * are read with true, matching the encoder.
         */
        public static CdmStorageOpenResponseParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(DEFAULT_STRUCT_INFO);
                CdmStorageOpenResponseParams result = new CdmStorageOpenResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    result.status = decoder.e(8);
                    CdmStorage.Status.validate(result.status);

                }

                if (mainDataHeader.b >= 0) {

                    Decoder decoder0 = decoder.a(16, true);
                    result.file = File.a(decoder0);

                }

                if (mainDataHeader.b >= 0) {

                    result.associatedInterface = decoder.i(24, true);

                }
                return result;
            } finally {
                decoder.d();
            }

        }

        /**
         * Writes status, file and associatedInterface at offsets 8, 16 and 24; deserialize must be
         * kept in step.
         */
        @Override
        protected final void a(Encoder _encoder) {
            Encoder _encoder0 = _encoder.a(DEFAULT_STRUCT_HEADER);

            _encoder0.a(status, 8);

            _encoder0.a(file, 16, true);

            _encoder0.a(associatedInterface, 24, true);

        }

        /**
         * Compares status as an int and the other two fields through BindingsHelper.a.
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
            CdmStorageOpenResponseParams other = (CdmStorageOpenResponseParams) object;

            if(status != other.status) {
                return false;
            }

            if(!BindingsHelper.a(file, other.file)) {
                return false;
            }

            if(!BindingsHelper.a(associatedInterface, other.associatedInterface)) {
                return false;
            }

            return true;
        }

        /**
         * Hashes status through BindingsHelper.d and the other fields through BindingsHelper.a,
         * multiplying the running value by 31 before each one.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();

            result = 31 * result + BindingsHelper.d(status);

            result = 31 * result + BindingsHelper.a(file);

            result = 31 * result + BindingsHelper.a(associatedInterface);

            return result;
        }

    }

    /**
     * Caller-side receiver passed along by Proxy.open, which turns the reply message into a call
     * on the stored OpenResponse.
     */
    static class CdmStorageOpenResponseParamsForwardToCallback
            extends
            SideEffectFreeCloseable
            implements
            MessageReceiver {

        private final CdmStorage.OpenResponse mCallback;

        CdmStorageOpenResponseParamsForwardToCallback(CdmStorage.OpenResponse callback) {
            this.mCallback = callback;
        }

        /**
         * Returns false without calling the callback when messageWithHeader.d().a(0,2) fails, or
         * when decoding throws DeserializationException, for example for a status outside 0 to 2.
         * Otherwise it passes the three decoded fields in order and returns true.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(0,2)) {
                    return false;
                }
                CdmStorageOpenResponseParams response = CdmStorageOpenResponseParams
                        .deserialize(messageWithHeader.e());

                mCallback.a(response.status, response.file, response.associatedInterface);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }

    }

    /**
     * Implementation-side OpenResponse that the Stub passes to CdmStorage.open. It holds core, the
     * receiver for the reply and the request id taken from the incoming header.
     */
    static class CdmStorageOpenResponseParamsProxyToResponder implements
            CdmStorage.OpenResponse {

        private final Core core;
        private final MessageReceiver receiver;
        private final long requestId;

        CdmStorageOpenResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.core = core;
            this.receiver = receiver;
            this.requestId = requestId;
        }

        /**
         * Builds the reply struct and hands it to receiver under ordinal 0, flag 2 and the stored
         * requestId, the same ordinal and flag that ForwardToCallback passes to a(0,2). status is
         * unboxed into an int field, so a null status throws NullPointerException.
         */
        @Override
        public void a(Integer status, File file, AssociatedInterfaceNotSupported associatedInterface) {
            CdmStorageOpenResponseParams response = new CdmStorageOpenResponseParams();
            response.status = status;
            response.file = file;
            response.associatedInterface = associatedInterface;
            // Flag 2 marks the message as a response.
            ServiceMessage messageWithHeader = response.a(core,
                    new MessageHeader(0, 2, requestId));
            receiver.a(messageWithHeader);
        }

    }

    static final class Proxy extends Interface.AbstractProxy implements CdmStorage.Proxy {

        Proxy(Core core,
                MessageReceiverWithResponder responder) {
            super(core, responder);
        }

        /**
         * Encodes under ordinal 0, flag 1 and request id 0L, and passes a new
         * CdmStorageOpenResponseParamsForwardToCallback wrapping callback alongside the encoded
         * message.
         */
        @Override
        public void open(String name, CdmStorage.OpenResponse callback) {

            CdmStorageOpenParams _message = new CdmStorageOpenParams();

            _message.name = name;

            // Flag 1 marks the message as expecting a response.
            e().a().a(
                    _message.a(e().b(), new MessageHeader(0, 1, 0L)),
                    new CdmStorageOpenResponseParamsForwardToCallback(callback));
        }

    }

    static final class Stub extends Interface.Stub<CdmStorage> {

        Stub(Core core,
                CdmStorage impl) {
            super(core, impl);
        }

        /**
         * Request path: requires header.b(1). Control message -1 goes to the helper, and ordinal 0
         * decodes the name and calls open with a responder built from a(), receiver and
         * header.e().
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
                            .a(a(), CdmStorage_Internal.MANAGER, messageWithHeader, receiver);
                case 0: {
                    CdmStorageOpenParams data =
                            CdmStorageOpenParams.deserialize(messageWithHeader.e());

                    // No reply is sent here; it is sent only when the implementation invokes this
                    // responder with a result.
                    b().open(data.name, new CdmStorageOpenResponseParamsProxyToResponder(
                            a(), receiver, header.e()));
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

        /**
         * One-way path: only control message -2 is handled, since open always expects a reply, so
         * ordinal 0 arriving here returns false.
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
                            .a(CdmStorage_Internal.MANAGER, messageWithHeader);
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
