/*
 * Connects a cookie-management interface to mojo message passing, with a client-side Proxy and a
 * service-side Stub both created through MANAGER. A Proxy call copies its arguments into a params
 * struct, serializes it at fixed byte offsets under a header carrying the method's ordinal, and
 * for the five methods with callbacks also passes a ForwardToCallback that checks the reply
 * header, decodes any payload and invokes the callback. The Stub decodes each incoming message by
 * ordinal and calls the implementation. For methods with replies it hands over a ProxyToResponder
 * that serializes the result under the same ordinal and the incoming request id. The ordinal
 * constants and each struct's offsets are a contract between encode and decode, so a change to one
 * side must be made on the other too.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceRequest;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.url.mojom.Url;

/**
 * Holds no instance state: it has only constants, the MANAGER factory and static nested types, so
 * every proxy and stub built here shares the same ordinal table and struct layouts.
 */
class CookieManager_Internal {



    /**
     * Factory through which both ends of a connection are built. It pairs the interface name and
     * VERSION with constructors for Proxy and Stub, so a proxy and a stub obtained here agree on
     * the ordinals and layouts defined in this class.
     */
    public static final org.chromium.mojo.bindings.Interface.Manager<CookieManager, CookieManager.Proxy> MANAGER = 
        new org.chromium.mojo.bindings.Interface.Manager<CookieManager, 
        CookieManager.Proxy>() {

        // Returns the interface name string. The Stub passes MANAGER to
        // InterfaceControlMessagesHelper for both control-message cases, so that helper is given
        // this same name and VERSION.
        @Override
        public String a() {
            return "network::mojom::CookieManager";
        }

        @Override
        public int b() {
            // Reports VERSION, which is 0; the params structs below likewise declare only one
            // layout each, at version 0.
            return VERSION;
        }

        @Override
        public Proxy b(org.chromium.mojo.system.Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public org.chromium.mojo.bindings.Interface.Stub a(org.chromium.mojo.system.Core core, CookieManager impl) {
            return new Stub(core, impl);
        }

        @Override
        public CookieManager[] b(int size) {
            return new CookieManager[size];
        }    };




    /**
     * Interface version reported by MANAGER; it is 0, matching the single version-0 DataHeader
     * each struct accepts.
     */
    private static final int VERSION = 0;
    /**
     * Method ordinals written into each message header. The Proxy writes them, the Stub switch
     * routes on them, and each ForwardToCallback and ProxyToResponder checks or writes them. The
     * eight values 0 to 7 must stay distinct and identical on both ends, since a reused value
     * would send a message to the wrong decoder. The Stub treats -1 and -2 as control messages, so
     * method ordinals stay non-negative.
     */
    private static final int GET_ALL_COOKIES_ORDINAL = 0;
    private static final int GET_COOKIE_LIST_ORDINAL = 1;
    private static final int SET_CANONICAL_COOKIE_ORDINAL = 2;
    private static final int DELETE_COOKIES_ORDINAL = 3;
    /**
     * Used by addUrlCookieChangeListener, not by addCookieChangeListener, despite the similar
     * names.
     */
    private static final int ADD_COOKIE_CHANGE_LISTENER_ORDINAL = 4;
    /**
     * Used by addCookieChangeListener, the variant that takes only a listener and no url or name.
     */
    private static final int ADD_GLOBAL_CHANGE_LISTENER_ORDINAL = 5;
    /**
     * Carries bindRequest calls; the Stub maps this ordinal back to bindRequest on the
     * implementation.
     */
    private static final int CLONE_INTERFACE_ORDINAL = 6;
    private static final int FLUSH_COOKIE_STORE_ORDINAL = 7;

    /**
     * Client-side implementation of the interface. Each method builds a fresh params struct,
     * copies the arguments into its public fields without checking them, and sends it. There are
     * two shapes: calls with a callback pass a reply forwarder, and the three listener and bind
     * calls pass none.
     */
    static final class Proxy extends org.chromium.mojo.bindings.Interface.AbstractProxy implements CookieManager.Proxy {


        /**
         * Stores core and the responder-capable receiver in AbstractProxy; every method below
         * reaches them only through e().
         */
        Proxy(org.chromium.mojo.system.Core core, org.chromium.mojo.bindings.MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }
        @Override
        public void getAllCookies(CookieManager.GetAllCookiesResponse callback) {
            // The params struct has no fields and is 8 bytes long, but it is still sent so that
            // the header carrying GET_ALL_COOKIES_ORDINAL reaches the Stub.
            CookieManagerGetAllCookiesParams _message = new CookieManagerGetAllCookiesParams();

            // The header carries the ordinal, the value 1 and request id 0. The forwarder passed
            // with the message accepts only a header with this same ordinal and 2, and the Stub's
            // two-argument dispatch, which is where this ordinal is handled, rejects any header
            // failing b(1).
            e().a().a(
                    _message.a(e().b(), new org.chromium.mojo.bindings.MessageHeader(
                            GET_ALL_COOKIES_ORDINAL, 
                            1, 
                            0L)),
                    new CookieManagerGetAllCookiesResponseParamsForwardToCallback(callback));
        }

        @Override
        public void getCookieList(Url url, CookieOptions options, CookieManager.GetCookieListResponse callback) {
            // url and options are stored as given; url is encoded at offset 8 and options at
            // offset 16 of the 24-byte struct.
            CookieManagerGetCookieListParams _message = new CookieManagerGetCookieListParams();
            _message.url = url;
            _message.options = options;

            // Sent with a forwarder that decodes the reply's cookie array and hands it to
            // callback.
            e().a().a(
                    _message.a(e().b(), new org.chromium.mojo.bindings.MessageHeader(
                            GET_COOKIE_LIST_ORDINAL, 
                            1, 
                            0L)),
                    new CookieManagerGetCookieListResponseParamsForwardToCallback(callback));
        }

        @Override
        public void setCanonicalCookie(CanonicalCookie cookie, boolean secure, boolean httpOnly,
                CookieManager.SetCanonicalCookieResponse callback) {
            // The cookie and the two flags travel in one 24-byte struct. The cookie sits at offset
            // 8, and the two booleans share offset 16, told apart by the indexes 0 and 1.
            CookieManagerSetCanonicalCookieParams _message = new CookieManagerSetCanonicalCookieParams();
            _message.cookie = cookie;
            _message.secure = secure;
            _message.httpOnly = httpOnly;

            // Sent like the other reply-bearing calls; the forwarder passes the decoded success
            // value to callback.
            e().a().a(
                    _message.a(e().b(), new org.chromium.mojo.bindings.MessageHeader(
                            SET_CANONICAL_COOKIE_ORDINAL, 
                            1, 
                            0L)),
                    new CookieManagerSetCanonicalCookieResponseParamsForwardToCallback(callback));
        }

        @Override
        public void deleteCookies(CookieDeletionFilter filter, CookieManager.DeleteCookiesResponse callback) {
            // Only the filter is sent. The reply decoded by the forwarder carries the deletedCount
            // int, which is passed to callback.
            CookieManagerDeleteCookiesParams _message = new CookieManagerDeleteCookiesParams();
            _message.filter = filter;

            e().a().a(
                    _message.a(e().b(), new org.chromium.mojo.bindings.MessageHeader(
                            DELETE_COOKIES_ORDINAL, 
                            1, 
                            0L)),
                    new CookieManagerDeleteCookiesResponseParamsForwardToCallback(callback));
        }

        @Override
        public void addUrlCookieChangeListener(Url url, String name, CookieChangeListener listener) {
            // Fire-and-forget: there is no callback, so the header is built from the ordinal alone
            // and no forwarder is passed. The Stub handles this ordinal in its one-argument
            // dispatch and never replies.
            CookieManagerAddCookieChangeListenerParams _message = new CookieManagerAddCookieChangeListenerParams();
            _message.url = url;
            _message.name = name;
            _message.listener = listener;

            // Sent under ADD_COOKIE_CHANGE_LISTENER_ORDINAL. The Stub decodes url, name and
            // listener from offsets 8, 16 and 24 and calls addUrlCookieChangeListener with them.
            e().a().a(
                    _message.a(e().b(), new org.chromium.mojo.bindings.MessageHeader(
                            ADD_COOKIE_CHANGE_LISTENER_ORDINAL)));
        }

        @Override
        public void addCookieChangeListener(CookieChangeListener listener) {
            // Sent under ADD_GLOBAL_CHANGE_LISTENER_ORDINAL. Swapping this ordinal with the one
            // used by addUrlCookieChangeListener would make the Stub decode the wrong struct
            // layout.
            CookieManagerAddGlobalChangeListenerParams _message = new CookieManagerAddGlobalChangeListenerParams();
            _message.listener = listener;

            // No forwarder is passed, so the caller gets no confirmation that the listener was
            // registered.
            e().a().a(
                    _message.a(e().b(), new org.chromium.mojo.bindings.MessageHeader(
                            ADD_GLOBAL_CHANGE_LISTENER_ORDINAL)));
        }

        @Override
        public void bindRequest(InterfaceRequest<CookieManager> request) {
            // The interface request is placed in a struct sent under CLONE_INTERFACE_ORDINAL. On
            // the Stub side it is decoded from offset 8 and passed to bindRequest on the
            // implementation.
            CookieManagerCloneInterfaceParams _message = new CookieManagerCloneInterfaceParams();
            _message.request = request;

            e().a().a(
                    _message.a(e().b(), new org.chromium.mojo.bindings.MessageHeader(
                            CLONE_INTERFACE_ORDINAL)));
        }

        @Override
        public void flushCookieStore(CookieManager.FlushCookieStoreResponse callback) {
            // Like getAllCookies, an empty 8-byte struct is sent so that the ordinal reaches the
            // Stub. The forwarder for this call checks only the reply header and calls callback
            // with no arguments.
            CookieManagerFlushCookieStoreParams _message = new CookieManagerFlushCookieStoreParams();

            e().a().a(
                    _message.a(e().b(), new org.chromium.mojo.bindings.MessageHeader(
                            FLUSH_COOKIE_STORE_ORDINAL, 
                            1, 
                            0L)),
                    new CookieManagerFlushCookieStoreResponseParamsForwardToCallback(callback));
        }

    }

    /**
     * Service-side callback for getAllCookies. The Stub creates one per incoming request with the
     * request id from that request's header. Calling a sends the cookie list back as a reply
     * tagged with the same ordinal and id.
     */
    static class CookieManagerGetAllCookiesResponseParamsProxyToResponder implements CookieManager.GetAllCookiesResponse {

        /**
         * Handed to the response struct's serializer together with the header.
         */
        private final org.chromium.mojo.system.Core core;
        /**
         * The receiver the Stub was given alongside the request; the reply message is passed to
         * it.
         */
        private final org.chromium.mojo.bindings.MessageReceiver receiver;
        /**
         * Taken from header.e() of the incoming request and copied into the reply header, so the
         * reply carries the id of the request it answers.
         */
        private final long requestId;

        CookieManagerGetAllCookiesResponseParamsProxyToResponder(
                org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiver receiver,
                long requestId) {
            this.core = core;
            this.receiver = receiver;
            this.requestId = requestId;
        }

        @Override
        public void a(CanonicalCookie[] cookies) {
            CookieManagerGetAllCookiesResponseParams _response = new CookieManagerGetAllCookiesResponseParams();
            _response.cookies = cookies;
            org.chromium.mojo.bindings.ServiceMessage _message = _response.a(core,
                    new org.chromium.mojo.bindings.MessageHeader(
                            GET_ALL_COOKIES_ORDINAL,
                            2,
                            requestId));
            // The reply is only handed to receiver. Nothing here records that a reply was sent, so
            // each call of a produces another message.
            receiver.a(_message);
        }
    }

    /**
     * Service-side dispatcher. It decodes incoming messages and calls the implementation given at
     * construction. Messages without replies go through the one-argument a and messages that need
     * a reply through the two-argument a. Each returns false for anything it does not handle.
     */
    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<CookieManager> {


        /**
         * Passes core and impl to the base Stub; in the dispatch methods, this.a() supplies the
         * core for responders and this.b() is the object the calls are made on.
         */
        Stub(org.chromium.mojo.system.Core core, CookieManager impl) {
            super(core, impl);
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                // Converts the raw message to a ServiceMessage so that its header and payload can
                // be read separately through d() and e().
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = 
                        message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                // Messages whose header fails b(0) are refused here. The Proxy builds headers for
                // fire-and-forget calls from the ordinal alone, while reply-bearing calls use the
                // value 1.
                if (!header.b(0)) {
                    return false;
                }
                switch(header.b()) {
                    // Interface control message.
                    case -2:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(
                            MANAGER, 
                            messageWithHeader);
                    case ADD_COOKIE_CHANGE_LISTENER_ORDINAL:
                    {

                        // The payload is decoded into a
                        // CookieManagerAddCookieChangeListenerParams; a malformed payload throws
                        // DeserializationException, caught below, before the implementation is
                        // reached.
                        CookieManagerAddCookieChangeListenerParams data = 
                            CookieManagerAddCookieChangeListenerParams.fromMessage(messageWithHeader.e());
                        // Forwards the three decoded fields unchanged; there is no responder
                        // because this call has no reply.
                        this.b().addUrlCookieChangeListener(data.url, data.name, data.listener);
                        return true;
                    }
                    case ADD_GLOBAL_CHANGE_LISTENER_ORDINAL:
                    {

                        // Decodes the single listener field from offset 8 of the 16-byte struct.
                        CookieManagerAddGlobalChangeListenerParams data = 
                            CookieManagerAddGlobalChangeListenerParams.fromMessage(messageWithHeader.e());
                        // Maps the global-listener ordinal to addCookieChangeListener on the
                        // implementation.
                        this.b().addCookieChangeListener(data.listener);
                        return true;
                    }
                    case CLONE_INTERFACE_ORDINAL:
                    {

                        // Decodes the interface request from offset 8 before handing it on.
                        CookieManagerCloneInterfaceParams data = 
                            CookieManagerCloneInterfaceParams.fromMessage(messageWithHeader.e());
                        // The CLONE_INTERFACE ordinal lands on bindRequest, the same method the
                        // Proxy used to send it.
                        this.b().bindRequest(data.request);
                        return true;
                    }
                // Any other ordinal is refused here, including the five reply-bearing ordinals 0,
                // 1, 2, 3 and 7, which are only handled by the two-argument dispatch.
                default:
                    return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // A decoding failure is printed to standard error and reported as false rather
                // than thrown, so the caller sees the same result as for an unknown ordinal.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.Message message, org.chromium.mojo.bindings.MessageReceiver receiver) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                org.chromium.mojo.bindings.MessageHeader header = messageWithHeader.d();
                // Refused unless header.b(1) holds; the Proxy builds reply-bearing request headers
                // with the value 1.
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    // Interface control message that expects a response.
                    case -1:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper.a(
                            this.a(),
                            MANAGER, 
                            messageWithHeader,
                            receiver);
                    // Two of the reply-bearing calls, getAllCookies and flushCookieStore, have no
                    // arguments; their cases still decode the payload so that a malformed message
                    // fails here.
                    case GET_ALL_COOKIES_ORDINAL:
                    {

                        // The decoded struct is discarded, because it has no fields. The call is
                        // kept so that a malformed payload throws DeserializationException and the
                        // message is rejected before getAllCookies runs.
                        CookieManagerGetAllCookiesParams.fromMessage(messageWithHeader.e());
                        // The responder gets this.a(), the receiver and header.e() as its core,
                        // receiver and request id. The reply it later sends is therefore tagged
                        // with the id of this request.
                        this.b().getAllCookies(new CookieManagerGetAllCookiesResponseParamsProxyToResponder(
                                this.a(),
                                receiver, 
                                header.e()));
                        return true;
                    }
                    case GET_COOKIE_LIST_ORDINAL:
                    {

                        // Decodes url from offset 8 and options from offset 16, then passes both
                        // on with a responder for the cookie list.
                        CookieManagerGetCookieListParams data = CookieManagerGetCookieListParams.fromMessage(messageWithHeader.e());
                        this.b().getCookieList(data.url, data.options, new CookieManagerGetCookieListResponseParamsProxyToResponder(
                                this.a(),
                                receiver, 
                                header.e()));
                        return true;
                    }
                    case SET_CANONICAL_COOKIE_ORDINAL:
                    {

                        // Decodes the cookie and both flags. The implementation answers through
                        // the responder with a Boolean that becomes the reply's success field.
                        CookieManagerSetCanonicalCookieParams data = CookieManagerSetCanonicalCookieParams.fromMessage(messageWithHeader.e());
                        this.b().setCanonicalCookie(data.cookie, data.secure, data.httpOnly, new CookieManagerSetCanonicalCookieResponseParamsProxyToResponder(
                                this.a(),
                                receiver, 
                                header.e()));
                        return true;
                    }
                    case DELETE_COOKIES_ORDINAL:
                    {

                        // Decodes the deletion filter. The responder's Integer argument is unboxed
                        // into the reply's int field, so it must not be null.
                        CookieManagerDeleteCookiesParams data = CookieManagerDeleteCookiesParams.fromMessage(messageWithHeader.e());
                        this.b().deleteCookies(data.filter, new CookieManagerDeleteCookiesResponseParamsProxyToResponder(
                                this.a(),
                                receiver, 
                                header.e()));
                        return true;
                    }
                    case FLUSH_COOKIE_STORE_ORDINAL:
                    {

                        // As with getAllCookies, the empty struct is decoded only to validate the
                        // payload, and its result is dropped.
                        CookieManagerFlushCookieStoreParams.fromMessage(messageWithHeader.e());
                        // The responder for this call takes no arguments and sends an empty 8-byte
                        // reply.
                        this.b().flushCookieStore(new CookieManagerFlushCookieStoreResponseParamsProxyToResponder(
                                this.a(),
                                receiver, 
                                header.e()));
                        return true;
                    }
                default:
                    // Ordinals handled by the one-argument dispatch, such as the listener and bind
                    // calls, fall through to false here.
                    return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Same handling as the other dispatch: the exception text is printed and false is
                // returned.
                System.err.println(e.toString());
                return false;
            }
        }
    }


    /**
     * Request payload for getAllCookies. It has no fields, so its encoded form is only the 8-byte
     * header described by VERSION_ARRAY.
     */
    static final class CookieManagerGetAllCookiesParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 8 bytes, with no fields after the header. The structs with one pointer field are 16
         * bytes, which puts that first field at offset 8.
         */
        private static final int STRUCT_SIZE = 8;
        /**
         * Lists the layouts decode accepts; here only the 8-byte version-0 layout.
         */
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(8, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Receives the version read from the incoming header, so a decoded struct records the
         * version it was sent with.
         */
        private CookieManagerGetAllCookiesParams(int version) {
            super(STRUCT_SIZE, version);
        }

        /**
         * Instances built for sending always use version 0.
         */
        public CookieManagerGetAllCookiesParams() {
            this(0);
        }

        /**
         * Wraps the message payload in a Decoder and delegates to decode.
         */
        public static CookieManagerGetAllCookiesParams fromMessage(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it validates the header against VERSION_ARRAY
         * and builds an instance with the decoded version; there are no fields to read.
         */
        public static CookieManagerGetAllCookiesParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            // Paired with decoder0.d() in the finally block, so the pair completes even when
            // header validation throws.
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                CookieManagerGetAllCookiesParams result = new CookieManagerGetAllCookiesParams(mainDataHeader.b);

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            // Writes only the struct header, since there is nothing else to encode.
            encoder.a(DEFAULT_STRUCT_INFO);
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

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + this.getClass().hashCode();

            return result;
        }
    }

    /**
     * Client-side reply handler for getAllCookies. It is created by Proxy.getAllCookies and keeps
     * the caller's callback. It accepts a reply only when the header carries
     * GET_ALL_COOKIES_ORDINAL and 2, and it then delivers the decoded cookie array.
     */
    static class CookieManagerGetAllCookiesResponseParamsForwardToCallback extends org.chromium.mojo.bindings.SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {

        private final CookieManager.GetAllCookiesResponse callback;

        CookieManagerGetAllCookiesResponseParamsForwardToCallback(CookieManager.GetAllCookiesResponse callback) {
            this.callback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                // Guards against replies for another method: a reply tagged with a different
                // ordinal is refused before any decoding.
                if (!messageWithHeader.d().a(
                        CookieManager_Internal.GET_ALL_COOKIES_ORDINAL,
                        2)) {
                    return false;
                }
                CookieManagerGetAllCookiesResponseParams response = 
                    CookieManagerGetAllCookiesResponseParams.fromMessage(messageWithHeader.e());
                // The array decoded from the reply is passed to the callback; it has one element
                // per entry in the reply's array header, possibly none.
                this.callback.a(response.cookies);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply payload for getAllCookies and the counterpart of the responder above: one pointer at
     * offset 8 to an array of cookie structs.
     */
    static final class CookieManagerGetAllCookiesResponseParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 16 bytes: the 8-byte header plus one 8-byte slot at offset 8 referring to the cookie
         * array.
         */
        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(16, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Encode sends null through a separate branch. Decode always fills this field with a new
         * array sized from the array header, so an empty reply decodes to a zero-length array.
         */
        public CanonicalCookie[] cookies;

        private CookieManagerGetAllCookiesResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CookieManagerGetAllCookiesResponseParams() {
            this(0);
        }

        public static CookieManagerGetAllCookiesResponseParams fromMessage(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Reads the array through offset 8, sizes cookies from its header and then decodes each
         * element in order.
         */
        public static CookieManagerGetAllCookiesResponseParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                CookieManagerGetAllCookiesResponseParams result = new CookieManagerGetAllCookiesResponseParams(mainDataHeader.b);

                // The version is never negative, so this field is read for every decoded struct.
                if (mainDataHeader.b >= 0) {

                    // Opens the nested array found through the pointer slot at offset 8 of the
                    // main struct.
                    org.chromium.mojo.bindings.Decoder decoder1 = decoder0.a(8, false);
                    {
                        // si1.b gives the element count. Each element takes an 8-byte slot after
                        // the array's own 8-byte header.
                        org.chromium.mojo.bindings.DataHeader si1 = decoder1.b(-1);
                        result.cookies = new CanonicalCookie[si1.b];
                        for (int i1 = 0; i1 < si1.b; ++i1) {


                            // Element i1 is read through offset 8 + i1 * 8; for example, the third
                            // element, i1 = 2, is read at offset 24.
                            org.chromium.mojo.bindings.Decoder decoder2 = decoder1.a(8 + i1 * 8,
                                    false);

                            // CanonicalCookie.decode builds each element from its nested decoder,
                            // filling the array slot by slot.
                            result.cookies[i1] = CanonicalCookie.decode(decoder2);

                        }
                    }
                }

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            if (cookies == null) {
                // A null cookies field takes this branch and writes nothing for the elements.
                encoder0.a(8, false);
            } else {
                // Starts an array of cookies.length elements at offset 8 of the main struct; the
                // same offsets are used by decode.
                org.chromium.mojo.bindings.Encoder encoder1 = encoder0.a(cookies.length, 8, -1);
                for (int i0 = 0; i0 < cookies.length; ++i0) {
                    // Each cookie is written at the same offset decode reads it from, so element
                    // i0 = 1 goes to offset 16.
                    encoder1.a(cookies[i0], 8 + i0 * 8, false);
                }
            }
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
            CookieManagerGetAllCookiesResponseParams other = (CookieManagerGetAllCookiesResponseParams) object;
            if (!java.util.Arrays.deepEquals(this.cookies, other.cookies)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + this.getClass().hashCode();

            result = 31 * result + java.util.Arrays.deepHashCode(this.cookies);

            return result;
        }
    }

    /**
     * Request payload for getCookieList: two pointer slots, url at offset 8 and options at offset
     * 16.
     */
    static final class CookieManagerGetCookieListParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 24 bytes: the 8-byte header plus two 8-byte slots at offsets 8 and 16.
         */
        private static final int STRUCT_SIZE = 24;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(24, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Decoded with Url.decode from offset 8 and encoded at the same offset.
         */
        public Url url;



        /**
         * Decoded with CookieOptions.a from offset 16, the slot right after url.
         */
        public CookieOptions options;

        private CookieManagerGetCookieListParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CookieManagerGetCookieListParams() {
            this(0);
        }

        public static CookieManagerGetCookieListParams fromMessage(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it reads url and then options from their
         * fixed offsets.
         */
        public static CookieManagerGetCookieListParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                CookieManagerGetCookieListParams result = new CookieManagerGetCookieListParams(mainDataHeader.b);

                // Both version checks pass for every non-negative version, so both fields are read
                // in turn.
                if (mainDataHeader.b >= 0) {


                    result.url = Url.decode(decoder0.a(8, false));
                }

                if (mainDataHeader.b >= 0) {


                    result.options = CookieOptions.a(decoder0.a(16, false));
                }

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            // Writes url at 8 and options at 16; the pair must stay in step with the offsets used
            // by decode.
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            encoder0.a(url, 8, false);

            encoder0.a(options, 16, false);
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
            CookieManagerGetCookieListParams other = (CookieManagerGetCookieListParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.url, other.url)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.options, other.options)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + this.getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.url);



            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.options);



            return result;
        }
    }

    /**
     * Service-side callback for getCookieList. It works like the getAllCookies responder, but uses
     * the getCookieList reply struct and GET_COOKIE_LIST_ORDINAL.
     */
    static class CookieManagerGetCookieListResponseParamsProxyToResponder implements CookieManager.GetCookieListResponse {

        private final org.chromium.mojo.system.Core core;
        private final org.chromium.mojo.bindings.MessageReceiver receiver;
        /**
         * Request id from the incoming header, echoed into the reply so that it answers the right
         * request.
         */
        private final long requestId;

        CookieManagerGetCookieListResponseParamsProxyToResponder(
                org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiver receiver,
                long requestId) {
            this.core = core;
            this.receiver = receiver;
            this.requestId = requestId;
        }

        @Override
        public void a(CanonicalCookie[] cookies) {
            CookieManagerGetCookieListResponseParams _response = new CookieManagerGetCookieListResponseParams();
            _response.cookies = cookies;
            org.chromium.mojo.bindings.ServiceMessage _message = _response.a(core,
                    new org.chromium.mojo.bindings.MessageHeader(
                            GET_COOKIE_LIST_ORDINAL,
                            2,
                            requestId));
            receiver.a(_message);
        }
    }

    /**
     * Client-side reply handler for getCookieList. It checks for GET_COOKIE_LIST_ORDINAL and 2,
     * decodes the cookie array and passes it to the stored callback.
     */
    static class CookieManagerGetCookieListResponseParamsForwardToCallback extends org.chromium.mojo.bindings.SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {

        private final CookieManager.GetCookieListResponse callback;

        CookieManagerGetCookieListResponseParamsForwardToCallback(CookieManager.GetCookieListResponse callback) {
            this.callback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        CookieManager_Internal.GET_COOKIE_LIST_ORDINAL,
                        2)) {
                    return false;
                }
                CookieManagerGetCookieListResponseParams response = 
                    CookieManagerGetCookieListResponseParams.fromMessage(messageWithHeader.e());
                // Receives the array decoded by CookieManagerGetCookieListResponseParams, which is
                // zero-length when the reply lists no cookies.
                this.callback.a(response.cookies);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply payload for getCookieList. Its layout is the same as the getAllCookies reply: a cookie
     * array referenced from offset 8.
     */
    static final class CookieManagerGetCookieListResponseParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 16 bytes: the header plus the single array pointer at offset 8.
         */
        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(16, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public CanonicalCookie[] cookies;

        private CookieManagerGetCookieListResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CookieManagerGetCookieListResponseParams() {
            this(0);
        }

        public static CookieManagerGetCookieListResponseParams fromMessage(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Decodes the array header at offset 8, then decodes each element at 8 + i1 * 8 with
         * CanonicalCookie.decode.
         */
        public static CookieManagerGetCookieListResponseParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                CookieManagerGetCookieListResponseParams result = new CookieManagerGetCookieListResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    org.chromium.mojo.bindings.Decoder decoder1 = decoder0.a(8, false);
                    {
                        org.chromium.mojo.bindings.DataHeader si1 = decoder1.b(-1);
                        // Allocated to the count from the array header, so an array header with
                        // count 0 yields an empty array and the loop does not run.
                        result.cookies = new CanonicalCookie[si1.b];
                        for (int i1 = 0; i1 < si1.b; ++i1) {


                            org.chromium.mojo.bindings.Decoder decoder2 = decoder1.a(8 + i1 * 8,
                                    false);

                            result.cookies[i1] = CanonicalCookie.decode(decoder2);

                        }
                    }
                }

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            if (cookies == null) {
                encoder0.a(8, false);
            } else {
                org.chromium.mojo.bindings.Encoder encoder1 = encoder0.a(cookies.length, 8, -1);
                for (int i0 = 0; i0 < cookies.length; ++i0) {
                    encoder1.a(cookies[i0], 8 + i0 * 8, false);
                }
            }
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
            CookieManagerGetCookieListResponseParams other = (CookieManagerGetCookieListResponseParams) object;
            if (!java.util.Arrays.deepEquals(this.cookies, other.cookies)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + this.getClass().hashCode();

            result = 31 * result + java.util.Arrays.deepHashCode(this.cookies);

            return result;
        }
    }

    /**
     * Request payload for setCanonicalCookie: the cookie in a pointer slot at offset 8 and both
     * flags packed at offset 16.
     */
    static final class CookieManagerSetCanonicalCookieParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 24 bytes: the header, the cookie pointer at 8, and the slot at 16 that holds both
         * booleans.
         */
        private static final int STRUCT_SIZE = 24;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(24, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];




        /**
         * Written and read at offset 16 with index 0, next to httpOnly.
         */
        public boolean secure;

        /**
         * Shares offset 16 with secure but uses index 1; swapping the indexes on only one side
         * would swap the two flags.
         */
        public boolean httpOnly;

        /**
         * Declared after the flags but encoded first, at offset 8; the offsets, not the field
         * order, fix the layout.
         */
        public CanonicalCookie cookie;

        private CookieManagerSetCanonicalCookieParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CookieManagerSetCanonicalCookieParams() {
            this(0);
        }

        public static CookieManagerSetCanonicalCookieParams fromMessage(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it reads the cookie, then secure and httpOnly
         * from offset 16.
         */
        public static CookieManagerSetCanonicalCookieParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                CookieManagerSetCanonicalCookieParams result = new CookieManagerSetCanonicalCookieParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {


                    result.cookie = CanonicalCookie.decode(decoder0.a(8, false));
                }

                if (mainDataHeader.b >= 0) {


                    // Index 0 at offset 16, matching the encoder's call for secure.
                    result.secure = decoder0.a(16, 0);
                }

                if (mainDataHeader.b >= 0) {


                    // Index 1 at offset 16, matching the encoder's call for httpOnly.
                    result.httpOnly = decoder0.a(16, 1);
                }

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            encoder0.a(cookie, 8, false);

            encoder0.a(secure, 16, 0);

            encoder0.a(httpOnly, 16, 1);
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
            CookieManagerSetCanonicalCookieParams other = (CookieManagerSetCanonicalCookieParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.cookie, other.cookie)) {
                return false;
            }
            if (this.secure != other.secure) {
                return false;
            }
            if (this.httpOnly != other.httpOnly) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + this.getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.cookie);

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.secure);

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.httpOnly);

            return result;
        }
    }

    /**
     * Service-side callback for setCanonicalCookie, carrying the result back to the caller under
     * SET_CANONICAL_COOKIE_ORDINAL.
     */
    static class CookieManagerSetCanonicalCookieResponseParamsProxyToResponder implements CookieManager.SetCanonicalCookieResponse {

        private final org.chromium.mojo.system.Core core;
        private final org.chromium.mojo.bindings.MessageReceiver receiver;
        private final long requestId;

        CookieManagerSetCanonicalCookieResponseParamsProxyToResponder(
                org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiver receiver,
                long requestId) {
            this.core = core;
            this.receiver = receiver;
            this.requestId = requestId;
        }

        @Override
        public void a(Boolean success) {
            CookieManagerSetCanonicalCookieResponseParams _response = new CookieManagerSetCanonicalCookieResponseParams();
            _response.success = success;
            org.chromium.mojo.bindings.ServiceMessage _message = _response.a(core,
                    new org.chromium.mojo.bindings.MessageHeader(
                            SET_CANONICAL_COOKIE_ORDINAL,
                            2,
                            requestId));
            receiver.a(_message);
        }
    }

    /**
     * Client-side reply handler for setCanonicalCookie. It checks for SET_CANONICAL_COOKIE_ORDINAL
     * and 2, then passes the decoded success flag to the callback.
     */
    static class CookieManagerSetCanonicalCookieResponseParamsForwardToCallback extends org.chromium.mojo.bindings.SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {

        private final CookieManager.SetCanonicalCookieResponse callback;

        CookieManagerSetCanonicalCookieResponseParamsForwardToCallback(CookieManager.SetCanonicalCookieResponse callback) {
            this.callback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        CookieManager_Internal.SET_CANONICAL_COOKIE_ORDINAL,
                        2)) {
                    return false;
                }
                CookieManagerSetCanonicalCookieResponseParams response = 
                    CookieManagerSetCanonicalCookieResponseParams.fromMessage(messageWithHeader.e());
                // The primitive success field is boxed into a Boolean for the callback.
                this.callback.a(response.success);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply payload for setCanonicalCookie: a single boolean stored at offset 8.
     */
    static final class CookieManagerSetCanonicalCookieResponseParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 16 bytes: the header plus one slot at offset 8, of which the success flag uses index 0.
         */
        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(16, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public boolean success;



        private CookieManagerSetCanonicalCookieResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CookieManagerSetCanonicalCookieResponseParams() {
            this(0);
        }

        public static CookieManagerSetCanonicalCookieResponseParams fromMessage(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it reads success from offset 8 with index 0.
         */
        public static CookieManagerSetCanonicalCookieResponseParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                CookieManagerSetCanonicalCookieResponseParams result = new CookieManagerSetCanonicalCookieResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {


                    // Uses the same offset and index as the encoder below.
                    result.success = decoder0.a(8, 0);
                }

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            encoder0.a(success, 8, 0);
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
            CookieManagerSetCanonicalCookieResponseParams other = (CookieManagerSetCanonicalCookieResponseParams) object;
            if (this.success != other.success) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + this.getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.success);

            return result;
        }
    }

    /**
     * Request payload for deleteCookies: the deletion filter in a pointer slot at offset 8.
     */
    static final class CookieManagerDeleteCookiesParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 16 bytes: the header plus the filter pointer at offset 8.
         */
        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(16, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public CookieDeletionFilter filter;



        private CookieManagerDeleteCookiesParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CookieManagerDeleteCookiesParams() {
            this(0);
        }

        public static CookieManagerDeleteCookiesParams fromMessage(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it decodes the filter with
         * CookieDeletionFilter.decode from offset 8.
         */
        public static CookieManagerDeleteCookiesParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                CookieManagerDeleteCookiesParams result = new CookieManagerDeleteCookiesParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {


                    result.filter = CookieDeletionFilter.decode(decoder0.a(8, false));
                }

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            encoder0.a(filter, 8, false);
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
            CookieManagerDeleteCookiesParams other = (CookieManagerDeleteCookiesParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.filter, other.filter)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + this.getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.filter);



            return result;
        }
    }

    /**
     * Service-side callback for deleteCookies, returning the count through a reply tagged with
     * DELETE_COOKIES_ORDINAL and the request id.
     */
    static class CookieManagerDeleteCookiesResponseParamsProxyToResponder implements CookieManager.DeleteCookiesResponse {

        private final org.chromium.mojo.system.Core core;
        private final org.chromium.mojo.bindings.MessageReceiver receiver;
        private final long requestId;

        CookieManagerDeleteCookiesResponseParamsProxyToResponder(
                org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiver receiver,
                long requestId) {
            this.core = core;
            this.receiver = receiver;
            this.requestId = requestId;
        }

        @Override
        public void a(Integer deletedCount) {
            CookieManagerDeleteCookiesResponseParams _response = new CookieManagerDeleteCookiesResponseParams();
            _response.deletedCount = deletedCount;
            org.chromium.mojo.bindings.ServiceMessage _message = _response.a(core,
                    new org.chromium.mojo.bindings.MessageHeader(
                            DELETE_COOKIES_ORDINAL,
                            2,
                            requestId));
            receiver.a(_message);
        }
    }

    /**
     * Client-side reply handler for deleteCookies. It checks for DELETE_COOKIES_ORDINAL and 2,
     * then passes the decoded count to the callback.
     */
    static class CookieManagerDeleteCookiesResponseParamsForwardToCallback extends org.chromium.mojo.bindings.SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {

        private final CookieManager.DeleteCookiesResponse callback;

        CookieManagerDeleteCookiesResponseParamsForwardToCallback(CookieManager.DeleteCookiesResponse callback) {
            this.callback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        CookieManager_Internal.DELETE_COOKIES_ORDINAL,
                        2)) {
                    return false;
                }
                CookieManagerDeleteCookiesResponseParams response = 
                    CookieManagerDeleteCookiesResponseParams.fromMessage(messageWithHeader.e());
                // The primitive int count is boxed into an Integer for the callback.
                this.callback.a(response.deletedCount);
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply payload for deleteCookies: a single int at offset 8.
     */
    static final class CookieManagerDeleteCookiesResponseParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 16 bytes: the header plus one slot at offset 8 that holds the 32-bit count.
         */
        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(16, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Read with decoder0.e(8) and written with encoder0.a(deletedCount, 8), so the count sits
         * at offset 8 on both sides.
         */
        public int deletedCount;



        private CookieManagerDeleteCookiesResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CookieManagerDeleteCookiesResponseParams() {
            this(0);
        }

        public static CookieManagerDeleteCookiesResponseParams fromMessage(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it reads the count from offset 8.
         */
        public static CookieManagerDeleteCookiesResponseParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                CookieManagerDeleteCookiesResponseParams result = new CookieManagerDeleteCookiesResponseParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {


                    result.deletedCount = decoder0.e(8);
                }

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            encoder0.a(deletedCount, 8);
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
            CookieManagerDeleteCookiesResponseParams other = (CookieManagerDeleteCookiesResponseParams) object;
            if (this.deletedCount != other.deletedCount) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + this.getClass().hashCode();

            // The count is hashed through BindingsHelper.d and combined with the class hash.
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(this.deletedCount);

            return result;
        }
    }

    /**
     * Request payload for addUrlCookieChangeListener: three 8-byte slots after the header, holding
     * url, name and the listener.
     */
    static final class CookieManagerAddCookieChangeListenerParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 32 bytes: the 8-byte header plus slots at offsets 8, 16 and 24.
         */
        private static final int STRUCT_SIZE = 32;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(32, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Encoded and decoded at offset 8 as a Url struct.
         */
        public Url url;



        /**
         * Encoded at offset 16 and read back with decoder0.k(16, false).
         */
        public String name;



        /**
         * Encoded and decoded at offset 24 together with CookieChangeListener.manager, which the
         * bindings are given for both directions.
         */
        public CookieChangeListener listener;

        private CookieManagerAddCookieChangeListenerParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CookieManagerAddCookieChangeListenerParams() {
            this(0);
        }

        public static CookieManagerAddCookieChangeListenerParams fromMessage(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it reads url, name and listener in offset
         * order 8, 16 and 24.
         */
        public static CookieManagerAddCookieChangeListenerParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                CookieManagerAddCookieChangeListenerParams result = new CookieManagerAddCookieChangeListenerParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {


                    result.url = Url.decode(decoder0.a(8, false));
                }

                if (mainDataHeader.b >= 0) {


                    result.name = decoder0.k(16, false);
                }

                if (mainDataHeader.b >= 0) {


                    // Passes CookieChangeListener.manager, the same manager the encoder uses for
                    // this field.
                    result.listener = decoder0.a(24, false, CookieChangeListener.manager);
                }

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            encoder0.a(url, 8, false);

            encoder0.a(name, 16, false);

            encoder0.a(listener, 24, false, CookieChangeListener.manager);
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
            CookieManagerAddCookieChangeListenerParams other = (CookieManagerAddCookieChangeListenerParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.url, other.url)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.name, other.name)) {
                return false;
            }
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.listener, other.listener)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + this.getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.url);



            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.name);



            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.listener);



            return result;
        }
    }

    /**
     * Request payload for addCookieChangeListener: only a listener, at offset 8.
     */
    static final class CookieManagerAddGlobalChangeListenerParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 16 bytes: the header plus the listener slot at offset 8.
         */
        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(16, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Encoded and decoded with CookieChangeListener.manager at offset 8.
         */
        public CookieChangeListener listener;



        private CookieManagerAddGlobalChangeListenerParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CookieManagerAddGlobalChangeListenerParams() {
            this(0);
        }

        public static CookieManagerAddGlobalChangeListenerParams fromMessage(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it reads the listener from offset 8 with
         * CookieChangeListener.manager.
         */
        public static CookieManagerAddGlobalChangeListenerParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                CookieManagerAddGlobalChangeListenerParams result = new CookieManagerAddGlobalChangeListenerParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {


                    result.listener = decoder0.a(8, false, CookieChangeListener.manager);
                }

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            encoder0.a(listener, 8, false, CookieChangeListener.manager);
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
            CookieManagerAddGlobalChangeListenerParams other = (CookieManagerAddGlobalChangeListenerParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.listener, other.listener)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + this.getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.listener);



            return result;
        }
    }

    /**
     * Request payload for bindRequest, sent under CLONE_INTERFACE_ORDINAL: an interface request at
     * offset 8.
     */
    static final class CookieManagerCloneInterfaceParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 16 bytes: the header plus the request slot at offset 8.
         */
        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(16, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        /**
         * Typed for this same interface, so the request passed to bindRequest binds another
         * CookieManager endpoint.
         */
        public InterfaceRequest<CookieManager> request;



        private CookieManagerCloneInterfaceParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CookieManagerCloneInterfaceParams() {
            this(0);
        }

        public static CookieManagerCloneInterfaceParams fromMessage(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder; otherwise it reads the request with decoder0.h(8,
         * false).
         */
        public static CookieManagerCloneInterfaceParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                CookieManagerCloneInterfaceParams result = new CookieManagerCloneInterfaceParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {


                    result.request = decoder0.h(8, false);
                }

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);

            encoder0.a(request, 8, false);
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
            CookieManagerCloneInterfaceParams other = (CookieManagerCloneInterfaceParams) object;
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.request, other.request)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + this.getClass().hashCode();

            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(this.request);



            return result;
        }
    }

    /**
     * Request payload for flushCookieStore. Like the getAllCookies request it has no fields, so
     * only the 8-byte header is encoded.
     */
    static final class CookieManagerFlushCookieStoreParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 8 bytes: the header only.
         */
        private static final int STRUCT_SIZE = 8;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(8, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private CookieManagerFlushCookieStoreParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CookieManagerFlushCookieStoreParams() {
            this(0);
        }

        public static CookieManagerFlushCookieStoreParams fromMessage(org.chromium.mojo.bindings.Message message) {
            return decode(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * Returns null for a null decoder. Otherwise it validates the header and returns an
         * instance with the decoded version; the Stub discards this result.
         */
        public static CookieManagerFlushCookieStoreParams decode(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                CookieManagerFlushCookieStoreParams result = new CookieManagerFlushCookieStoreParams(mainDataHeader.b);

                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            encoder.a(DEFAULT_STRUCT_INFO);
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

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + this.getClass().hashCode();

            return result;
        }
    }

    /**
     * Client-side reply handler for flushCookieStore. Because the reply has no fields, it checks
     * only for FLUSH_COOKIE_STORE_ORDINAL and 2 and then calls the callback with no arguments.
     */
    static class CookieManagerFlushCookieStoreResponseParamsForwardToCallback extends org.chromium.mojo.bindings.SideEffectFreeCloseable implements org.chromium.mojo.bindings.MessageReceiver {

        private final CookieManager.FlushCookieStoreResponse callback;

        CookieManagerFlushCookieStoreResponseParamsForwardToCallback(CookieManager.FlushCookieStoreResponse callback) {
            this.callback = callback;
        }

        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                org.chromium.mojo.bindings.ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().a(
                        CookieManager_Internal.FLUSH_COOKIE_STORE_ORDINAL,
                        2)) {
                    return false;
                }
                // Runs once for each matching reply this receiver is given and returns true
                // afterwards.
                this.callback.a();
                return true;
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                return false;
            }
        }
    }

    /**
     * Reply payload for flushCookieStore, with no fields. Here it is only encoded, by the
     * responder below; the forwarder above never decodes it.
     */
    static final class CookieManagerFlushCookieStoreResponseParams extends org.chromium.mojo.bindings.Struct {

        /**
         * 8 bytes: the header only.
         */
        private static final int STRUCT_SIZE = 8;
        private static final org.chromium.mojo.bindings.DataHeader[] VERSION_ARRAY = new org.chromium.mojo.bindings.DataHeader[] {new org.chromium.mojo.bindings.DataHeader(8, 0)};
        private static final org.chromium.mojo.bindings.DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        private CookieManagerFlushCookieStoreResponseParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CookieManagerFlushCookieStoreResponseParams() {
            this(0);
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            encoder.a(DEFAULT_STRUCT_INFO);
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

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            result = 31 * result + this.getClass().hashCode();

            return result;
        }
    }
    /**
     * Service-side callback for flushCookieStore. The Stub creates it with the incoming request
     * id, and its a sends an empty reply tagged with that id.
     */
    static class CookieManagerFlushCookieStoreResponseParamsProxyToResponder implements CookieManager.FlushCookieStoreResponse {

        private final org.chromium.mojo.system.Core core;
        private final org.chromium.mojo.bindings.MessageReceiver receiver;
        /**
         * Copied from the request header by the Stub and echoed into the reply header.
         */
        private final long requestId;

        CookieManagerFlushCookieStoreResponseParamsProxyToResponder(
                org.chromium.mojo.system.Core core,
                org.chromium.mojo.bindings.MessageReceiver receiver,
                long requestId) {
            this.core = core;
            this.receiver = receiver;
            this.requestId = requestId;
        }

        @Override
        public void a() {
            CookieManagerFlushCookieStoreResponseParams _response = new CookieManagerFlushCookieStoreResponseParams();
            org.chromium.mojo.bindings.ServiceMessage _message = _response.a(core,
                    new org.chromium.mojo.bindings.MessageHeader(
                            CookieManager_Internal.FLUSH_COOKIE_STORE_ORDINAL,
                            2,
                            requestId));
            // Hands the finished reply to the receiver the Stub was given; nothing else is
            // recorded.
            receiver.a(_message);
        }
    }
}
