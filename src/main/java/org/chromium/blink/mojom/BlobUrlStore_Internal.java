/*
 * Encodes, decodes and routes the four calls of the blink::mojom::BlobURLStore message interface:
 * register, revoke, resolve and resolveAsUrlLoaderFactory, sent under ordinals 0 to 3. On the
 * calling end, a Proxy turns a method call into a params struct and a message. On the receiving
 * end, the Stub decodes that struct by ordinal and calls the implementation. Register and resolve
 * also send a reply: the implementation answers through a ProxyToResponder that encodes a response
 * struct under the original request id, and the caller's ForwardToCallback checks that reply and
 * runs the callback. Wherever a struct both encodes and decodes fields, the two sides must use the
 * same offsets.
 */
package org.chromium.blink.mojom;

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
import org.chromium.network.mojom.UrlLoaderFactory;
import org.chromium.url.mojom.Url;

/**
 * Groups the wire structs, reply helpers, MANAGER, Proxy and Stub for one interface; everything is
 * package-private except MANAGER, through which other code gets a Proxy or Stub.
 */
class BlobUrlStore_Internal {

    /**
     * Reply body for register: it has no fields, so encoding writes only the data header and every
     * instance equals every other.
     */
    static final class BlobUrlStoreRegisterResponseParams extends Struct {

        /**
         * With no fields, the 8 bytes hold only the data header; by comparison, the register
         * params put fields at offsets 8 and 16, so that struct ends at 24.
         */
        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_VERSION = VERSION_ARRAY[0];

        private BlobUrlStoreRegisterResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public BlobUrlStoreRegisterResponseParams() {
            this(0);
        }

        /**
         * Unlike the other structs, the result of encoding the header is not kept, because no
         * field follows it.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final void a(Encoder encoder) {
            encoder.a(DEFAULT_VERSION);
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

            // Any two instances of this exact class are equal, since there is no field that could
            // differ.
            return true;
        }


        @Override
        public int hashCode() {
            // Depends only on the class, which keeps it consistent with equals treating all
            // instances as equal.
            int result = 31 + getClass().hashCode();
            return result;
        }

    }


    /**
     * Server-side reply path for register: the Stub builds one per incoming register request, and
     * the implementation calls call() when done, which sends an empty response tagged with the
     * saved request id through the saved receiver.
     */
    static class BlobUrlStoreRegisterResponseParamsProxyToResponder implements BlobUrlStore.RegisterResponse {

        private final Core core;
        private final MessageReceiver receiver;
        /**
         * Supplied by the Stub from the incoming request's header, so the reply carries the same
         * id as the request it answers.
         */
        private final long requestId;

        BlobUrlStoreRegisterResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.core = core;
            this.receiver = receiver;
            this.requestId = requestId;
        }

        @Override
        public void call() {
            // A fresh empty params object is enough because the register reply has no payload.
            BlobUrlStoreRegisterResponseParams _response = new BlobUrlStoreRegisterResponseParams();
            // ordinal 0 (register), flag 2 marks a response
            ServiceMessage _message =
                    _response.a(
                            this.core,
                            new MessageHeader(
                                    0,
                                    2, requestId));
            receiver.a(_message);
        }

    }
    /**
     * Client-side reply path for register: the Proxy passes one along with each register request,
     * and when a reply arrives it checks the header and runs the caller's callback with no
     * arguments.
     */
    static class BlobUrlStoreRegisterResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {

        private final BlobUrlStore.RegisterResponse callback;

        BlobUrlStoreRegisterResponseParamsForwardToCallback(
                BlobUrlStore.RegisterResponse callback) {
            this.callback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                // The check uses the same pair (0, 2) that the register responder writes into its
                // MessageHeader; when it fails, false is returned and the callback is not run.
                if (!messageWithHeader.d().a(0,
                        2)) {
                    return false;
                }
                // The body is never decoded here, because the register reply has no fields to
                // read.
                callback.call();
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Request body for register: a blob at offset 8 and a url at offset 16, read by decode and
     * written by the encoder at the same offsets.
     */
    static final class BlobUrlStoreRegisterParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        /**
         * Only the version 0 header is listed; decode passes this array to the decoder when it
         * reads the header.
         */
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_VERSION = VERSION_ARRAY[0];

        public Blob blob;

        public Url url;

        private BlobUrlStoreRegisterParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public BlobUrlStoreRegisterParams() {
            this(0);
        }

        /**
         * Wraps the message in a Decoder and delegates, so deserialize and decode share one
         * decoding path.
         */
        public static BlobUrlStoreRegisterParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static BlobUrlStoreRegisterParams decode(Decoder decoder) {
            // A null decoder yields a null struct instead of throwing.
            if (decoder == null) {
                return null;
            }
            // This decoder.c() call is paired with decoder.d() in the finally block, so the second
            // call runs even when a field read throws.
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                // The header's b value becomes the struct's version and also gates every field
                // read below.
                BlobUrlStoreRegisterParams result = new BlobUrlStoreRegisterParams(mainDataHeader.b);

                // Because version 0 is the only one known, this test holds for any non-negative
                // value, so both fields are read in that case.
                if (mainDataHeader.b >= 0) {
                    result.blob = decoder.a(8, false, Blob.MANAGER);
                }

                if (mainDataHeader.b >= 0) {
                    // The url is read from offset 16 as a nested struct and built by Url.decode.
                    result.url = Url.decode(decoder.a(16, false));
                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void a(Encoder encoder) {
            Encoder mainEncoder = encoder.a(DEFAULT_VERSION);

            // These offsets (8 for blob, 16 for url) must stay equal to the ones in decode;
            // changing only one side would misplace the fields.
            mainEncoder.a(this.blob, 8, false, Blob.MANAGER);

            mainEncoder.a(this.url, 16, false);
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

            // The getClass comparison above guarantees that this cast cannot fail.
            BlobUrlStoreRegisterParams other = (BlobUrlStoreRegisterParams) object;

            // Fields are compared in declaration order with BindingsHelper.a, and the first false
            // result ends the comparison.
            if (!BindingsHelper.a(this.blob, other.blob)) {
                return false;
            }

            if (!BindingsHelper.a(this.url, other.url)) {
                return false;
            }

            return true;
        }


        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            // Each field's hash is folded in as 31 * result + fieldHash. With class hash h, blob
            // hash x and url hash y, the result is 31*(31*(31+h)+x)+y, and int overflow simply
            // wraps.
            result = 31 * result + BindingsHelper.a(this.blob);
            result = 31 * result + BindingsHelper.a(this.url);
            return result;
        }

    }

    /**
     * Request body for revoke: only a url at offset 8, giving 16 bytes. Revoke has no reply, so no
     * response struct exists for it.
     */
    static final class BlobUrlStoreRevokeParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_VERSION = VERSION_ARRAY[0];

        public Url url;

        private BlobUrlStoreRevokeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public BlobUrlStoreRevokeParams() {
            this(0);
        }

        public static BlobUrlStoreRevokeParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static BlobUrlStoreRevokeParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                BlobUrlStoreRevokeParams result = new BlobUrlStoreRevokeParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {
                    // The url sits at offset 8, right after the header, the same layout as in the
                    // resolve params.
                    result.url = Url.decode(decoder.a(8, false));
                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void a(Encoder encoder) {
            Encoder mainEncoder = encoder.a(DEFAULT_VERSION);

            mainEncoder.a(this.url, 8, false);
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

            BlobUrlStoreRevokeParams other = (BlobUrlStoreRevokeParams) object;

            if (!BindingsHelper.a(this.url, other.url)) {
                return false;
            }

            return true;
        }


        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.url);
            return result;
        }

    }

    /**
     * Reply body for resolve: one blob at offset 8. Its encode and decode both pass true in the
     * position where the register params pass false for their blob, so the two sides here agree.
     */
    static final class BlobUrlStoreResolveResponseParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_VERSION = VERSION_ARRAY[0];

        public Blob blob;

        private BlobUrlStoreResolveResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public BlobUrlStoreResolveResponseParams() {
            this(0);
        }

        public static BlobUrlStoreResolveResponseParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static BlobUrlStoreResolveResponseParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                BlobUrlStoreResolveResponseParams result =
                        new BlobUrlStoreResolveResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {
                    result.blob = decoder.a(8, true, Blob.MANAGER);
                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void a(Encoder encoder) {
            Encoder mainEncoder = encoder.a(DEFAULT_VERSION);

            mainEncoder.a(this.blob, 8, true, Blob.MANAGER);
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

            BlobUrlStoreResolveResponseParams other = (BlobUrlStoreResolveResponseParams) object;

            if (!BindingsHelper.a(this.blob, other.blob)) {
                return false;
            }

            return true;
        }


        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.blob);
            return result;
        }

    }


    /**
     * Server-side reply path for resolve: the Stub creates one per resolve request with that
     * request's id, and the implementation passes the blob it found to call(), which wraps it in a
     * response struct and sends it back.
     */
    static class BlobUrlStoreResolveResponseParamsProxyToResponder implements BlobUrlStore.ResolveResponse {

        private final Core core;
        private final MessageReceiver receiver;
        private final long requestId;

        BlobUrlStoreResolveResponseParamsProxyToResponder(
                Core core,
                MessageReceiver receiver,
                long requestId) {
            this.core = core;
            this.receiver = receiver;
            this.requestId = requestId;
        }

        @Override
        public void call(Blob blob) {
            BlobUrlStoreResolveResponseParams _response = new BlobUrlStoreResolveResponseParams();
            // The blob is stored exactly as given; no check is made on it here.
            _response.blob = blob;
            // ordinal 2 (resolve), flag 2 marks a response
            ServiceMessage _message =
                    _response.a(
                            this.core,
                            new MessageHeader(
                                    2,
                                    2, requestId));
            receiver.a(_message);
        }

    }
    /**
     * Client-side reply path for resolve: it checks the reply header against the pair (2, 2) that
     * the resolve responder writes, decodes the body, and hands the blob to the caller's callback.
     */
    static class BlobUrlStoreResolveResponseParamsForwardToCallback
            extends SideEffectFreeCloseable implements MessageReceiver {

        private final BlobUrlStore.ResolveResponse callback;

        BlobUrlStoreResolveResponseParamsForwardToCallback(
                BlobUrlStore.ResolveResponse callback) {
            this.callback = callback;
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(2,
                        2)) {
                    return false;
                }
                // The body is decoded only after the header check passes; a
                // DeserializationException thrown here becomes false, and the callback is not run.
                BlobUrlStoreResolveResponseParams response = BlobUrlStoreResolveResponseParams.deserialize(messageWithHeader.e());
                callback.call(response.blob);
                return true;
            } catch (DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Request body for resolve: one url at offset 8, laid out like the revoke params; the two
     * differ only in the ordinal they are sent under.
     */
    static final class BlobUrlStoreResolveParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_VERSION = VERSION_ARRAY[0];

        public Url url;

        private BlobUrlStoreResolveParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public BlobUrlStoreResolveParams() {
            this(0);
        }

        public static BlobUrlStoreResolveParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static BlobUrlStoreResolveParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                BlobUrlStoreResolveParams result = new BlobUrlStoreResolveParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {
                    result.url = Url.decode(decoder.a(8, false));
                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void a(Encoder encoder) {
            Encoder mainEncoder = encoder.a(DEFAULT_VERSION);

            mainEncoder.a(this.url, 8, false);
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

            BlobUrlStoreResolveParams other = (BlobUrlStoreResolveParams) object;

            if (!BindingsHelper.a(this.url, other.url)) {
                return false;
            }

            return true;
        }


        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.url);
            return result;
        }

    }

    /**
     * Request body for resolveAsUrlLoaderFactory: a url at offset 8 and a pending UrlLoaderFactory
     * request at offset 16, 24 bytes in all.
     */
    static final class BlobUrlStoreResolveAsUrlLoaderFactoryParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY =
                new DataHeader[] { new DataHeader(STRUCT_SIZE, 0) };
        private static final DataHeader DEFAULT_VERSION = VERSION_ARRAY[0];

        public Url url;

        public InterfaceRequest<UrlLoaderFactory> urlLoaderFactoryRequest;

        private BlobUrlStoreResolveAsUrlLoaderFactoryParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public BlobUrlStoreResolveAsUrlLoaderFactoryParams() {
            this(0);
        }

        public static BlobUrlStoreResolveAsUrlLoaderFactoryParams deserialize(Message message) {
            return decode(new Decoder(message));
        }

        public static BlobUrlStoreResolveAsUrlLoaderFactoryParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                BlobUrlStoreResolveAsUrlLoaderFactoryParams result =
                        new BlobUrlStoreResolveAsUrlLoaderFactoryParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {
                    result.url = Url.decode(decoder.a(8, false));
                }

                if (mainDataHeader.b >= 0) {
                    // Unlike url, which goes through Url.decode, the interface request is read
                    // with decoder.h at offset 16.
                    result.urlLoaderFactoryRequest = decoder.h(16, false);
                }

                return result;
            } finally {
                decoder.d();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void a(Encoder encoder) {
            Encoder mainEncoder = encoder.a(DEFAULT_VERSION);

            mainEncoder.a(this.url, 8, false);

            // Written at offset 16 to match decode, so the request object travels in the same
            // message as the url.
            mainEncoder.a(this.urlLoaderFactoryRequest, 16, false);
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

            BlobUrlStoreResolveAsUrlLoaderFactoryParams other = (BlobUrlStoreResolveAsUrlLoaderFactoryParams) object;

            if (!BindingsHelper.a(this.url, other.url)) {
                return false;
            }

            if (!BindingsHelper.a(this.urlLoaderFactoryRequest, other.urlLoaderFactoryRequest)) {
                return false;
            }

            return true;
        }


        @Override
        public int hashCode() {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.url);
            result = 31 * result + BindingsHelper.a(this.urlLoaderFactoryRequest);
            return result;
        }

    }



    /**
     * Ties the interface name to Proxy and Stub construction: one end asks it for a Proxy wrapping
     * a message receiver, the other for a Stub wrapping an implementation; the Stub also hands it
     * to InterfaceControlMessagesHelper.
     */
    public static final Interface.Manager<BlobUrlStore, BlobUrlStore.Proxy> MANAGER = new Interface.Manager<BlobUrlStore, BlobUrlStore.Proxy>() {


        @Override
        public String a() {
            return "blink::mojom::BlobURLStore";
        }

        @Override
        public int b() {
            // Returns the constant 0; every struct here likewise lists only version 0.
            return 0;
        }

        @Override
        public Proxy b(
                Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub a(Core core, BlobUrlStore impl) {
            return new Stub(core, impl);
        }

        // Creates an array of the requested size whose slots all start as null.
        @Override
        public BlobUrlStore[] b(int size) {
            return new BlobUrlStore[size];
        }

    };


    /**
     * Client side of the interface: each method fills the matching params struct, encodes it under
     * the method's ordinal and sends it. Register and resolve also pass a forwarding receiver for
     * the reply, while revoke and resolveAsUrlLoaderFactory send one-way.
     */
    static final class Proxy extends Interface.AbstractProxy implements BlobUrlStore.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }


        /**
         * The header gets 0 as its third argument, the position where the responder side puts the
         * request id it was given.
         */
        @Override
        public void register(Blob blob, Url url, BlobUrlStore.RegisterResponse callback) {

            BlobUrlStoreRegisterParams _message = new BlobUrlStoreRegisterParams();

            _message.blob = blob;

            _message.url = url;


            // ordinal 0 (register), flag 1 expects a response
            e().a().a(

                    _message.a(
                            e().b(),
                            new MessageHeader(
                                    0,
                                    1,
                                    0)),
                    new BlobUrlStoreRegisterResponseParamsForwardToCallback(callback));
        }


        @Override
        public void revoke(Url url) {

            BlobUrlStoreRevokeParams _message = new BlobUrlStoreRevokeParams();

            _message.url = url;


            // The one-argument MessageHeader carries only ordinal 1 and no callback is attached,
            // which matches case 1 of the Stub's one-argument a(Message).
            e().a().a(

                    _message.a(
                            e().b(),
                            new MessageHeader(1)));
        }


        /**
         * Like register, this sends with flag 1 plus a forwarding receiver; the Stub handles
         * ordinal 2 only in its responder variant and answers through
         * BlobUrlStoreResolveResponseParamsProxyToResponder.
         */
        @Override
        public void resolve(Url url, BlobUrlStore.ResolveResponse callback) {

            BlobUrlStoreResolveParams _message = new BlobUrlStoreResolveParams();

            _message.url = url;


            // ordinal 2 (resolve), flag 1 expects a response
            e().a().a(

                    _message.a(
                            e().b(),
                            new MessageHeader(
                                    2,
                                    1,
                                    0)),
                    new BlobUrlStoreResolveResponseParamsForwardToCallback(callback));
        }


        @Override
        public void resolveAsUrlLoaderFactory(Url url, InterfaceRequest<UrlLoaderFactory> urlLoaderFactoryRequest) {

            BlobUrlStoreResolveAsUrlLoaderFactoryParams _message = new BlobUrlStoreResolveAsUrlLoaderFactoryParams();

            _message.url = url;

            _message.urlLoaderFactoryRequest = urlLoaderFactoryRequest;


            // Sent one-way under ordinal 3; the Stub's case 3 passes the url and the interface
            // request straight to the implementation.
            e().a().a(

                    _message.a(
                            e().b(),
                            new MessageHeader(3)));
        }

    }

    /**
     * Server side: routes incoming messages by ordinal to the implementation. Ordinals 1 and 3 and
     * control type -2 are handled in the one-argument a, while 0, 2 and control type -1 are
     * handled in the variant that takes a responder.
     */
    static final class Stub extends Interface.Stub<BlobUrlStore> {
        Stub(Core core, BlobUrlStore impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // This check runs before the type switch, so a failing message is refused without
                // any body being decoded.
                if (!header.b(0)) {
                    return false;
                }
                int type = header.b();
                // Ordinals 0 and 2 are not listed here; if they arrive on this path they fall to
                // default and return false, because only the responder variant below handles them.
                switch(type) {
                    // interface control message without response
                    case -2: {
                        return InterfaceControlMessagesHelper
                                .a(
                                        MANAGER, messageWithHeader);
                    }
                    // Revoke: decode the url and call the implementation; nothing is sent back.
                    case 1: {
                        BlobUrlStoreRevokeParams data =
                                BlobUrlStoreRevokeParams.deserialize(messageWithHeader.e());




                        b().revoke(data.url);
                        return true;
                    }
                    case 3: {
                        BlobUrlStoreResolveAsUrlLoaderFactoryParams data =
                                BlobUrlStoreResolveAsUrlLoaderFactoryParams.deserialize(messageWithHeader.e());




                        b().resolveAsUrlLoaderFactory(data.url,
                                data.urlLoaderFactoryRequest);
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
         * Handles calls that expect a reply: the responder is stored in a ProxyToResponder,
         * together with the incoming header's e() value as the request id, so the implementation
         * can answer later.
         */
        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // Uses header.b(1) where the one-argument variant uses header.b(0); 1 is the same
                // flag value the Proxy sets for register and resolve.
                if (!header.b(1)) {
                    return false;
                }
                int type = header.b();
                switch(type) {
                    // interface control message expecting a response
                    case -1: {
                        return InterfaceControlMessagesHelper
                                .a(
                                        a(), MANAGER, messageWithHeader, responder);
                    }
                    // Resolve: the implementation's answer goes through a new responder tied to
                    // this request's id, which replies under ordinal 2 with flag 2 on the same
                    // responder.
                    case 2: {
                        BlobUrlStoreResolveParams data =
                                BlobUrlStoreResolveParams.deserialize(messageWithHeader.e());



                        b().resolve(data.url,
                                new BlobUrlStoreResolveResponseParamsProxyToResponder(
                                        a(),
                                        responder,
                                        header.e()));
                        return true;
                    }
                    // Register: both blob and url are passed on, and the empty reply goes out when
                    // the implementation calls the responder.
                    case 0: {
                        BlobUrlStoreRegisterParams data =
                                BlobUrlStoreRegisterParams.deserialize(messageWithHeader.e());




                        b().register(data.blob,
                                data.url,
                                new BlobUrlStoreRegisterResponseParamsProxyToResponder(
                                        a(),
                                        responder,
                                        header.e()));
                        return true;
                    }
                    // Ordinals 1 and 3 fall here and return false, because those calls never carry
                    // a responder.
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
