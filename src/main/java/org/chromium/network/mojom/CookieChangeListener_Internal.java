/*
 * Binds CookieChangeListener to mojo messages. A call to onCookieChange on Proxy packs the cookie
 * and cause into CookieChangeListenerOnCookieChangeParams and sends them with MessageHeader(0). On
 * the receiving side, Stub matches case 0, decodes the same struct and calls the local
 * implementation. The manager ties the two sides together by building Proxy and Stub objects and
 * carries the interface name. onCookieChange is the only method, and it takes no callback.
 */
package org.chromium.network.mojom;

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

class CookieChangeListener_Internal {

    /**
     * Its b(core, receiver) and b(size) overrides only forward to createProxy and newArray.
     * newArray(n) returns an array of n null slots.
     */
    public static final Interface.Manager<CookieChangeListener, CookieChangeListener.Proxy> manager =
            new Interface.Manager<CookieChangeListener, CookieChangeListener.Proxy>() {

        @Override
        public String a() {
            return "network::mojom::CookieChangeListener";
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return createProxy(core, messageReceiver);
        }

        public Proxy createProxy(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub a(Core core, CookieChangeListener impl) {
            return new Stub(core, impl);
        }

        @Override
        public CookieChangeListener[] b(int size) {
            return newArray(size);
        }

        public CookieChangeListener[] newArray(int size) {
            return new CookieChangeListener[size];
        }

    };




    /**
     * Parameter struct for onCookieChange, with a cookie at offset 8 and changeCause as an int at
     * 16. That ends at byte 20, so STRUCT_SIZE is the next multiple of 8, 24.
     */
    static final class CookieChangeListenerOnCookieChangeParams extends Struct {

        private static final int STRUCT_SIZE = 24;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(24, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public CanonicalCookie cookie;
        public int changeCause;

        private CookieChangeListenerOnCookieChangeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public CookieChangeListenerOnCookieChangeParams() {
            this(0);
        }

        /**
         * Wraps the whole message in a new Decoder and goes through the decoder overload.
         */
        public static CookieChangeListenerOnCookieChangeParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static CookieChangeListenerOnCookieChangeParams decode(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
                CookieChangeListenerOnCookieChangeParams result = new CookieChangeListenerOnCookieChangeParams(mainDataHeader.b);

                if (mainDataHeader.b >= 0) {

                    // The Decoder obtained for offset 8 goes to CanonicalCookie.decode. If it is
                    // null, that method returns null and cookie stays null.
                    result.cookie = CanonicalCookie.decode(decoder.a(8, false));
                }

                if (mainDataHeader.b >= 0) {

                    result.changeCause = decoder.e(16);
                    CookieChangeCause.validate(result.changeCause);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override
        protected final void a(Encoder encoder0) {
            Encoder encoder1 = encoder0.a(DEFAULT_STRUCT_INFO);


            // Offsets 8 and 16 match those that decode reads, so changing one side alone breaks
            // the round trip.
            encoder1.a(this.cookie, 8, false);


            encoder1.a(this.changeCause, 16);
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
            // cookie is compared through BindingsHelper and changeCause by value. hashCode mixes
            // the same two fields in the same order.
            CookieChangeListenerOnCookieChangeParams other = (CookieChangeListenerOnCookieChangeParams) object;
            if (!BindingsHelper.a(this.cookie, other.cookie)) {
                return false;
            }
            if (this.changeCause != other.changeCause) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode()  {
            int result = 31 + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.cookie);
            result = 31 * result + BindingsHelper.d(this.changeCause);
            return result;
        }
    }

    static final class Proxy extends Interface.AbstractProxy implements CookieChangeListener.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void onCookieChange(CanonicalCookie cookie, int cause) {

            // A fresh params struct is made for each call, and the arguments are stored as
            // references.
            CookieChangeListenerOnCookieChangeParams _message = new CookieChangeListenerOnCookieChangeParams();

            _message.cookie = cookie;

            _message.changeCause = cause;


            // MessageHeader(0) gives the message type 0, which Stub's handler without a responder
            // sends on to onCookieChange.
            getProxyHandler().a().a(_message.a(getProxyHandler().b(),
                    new MessageHeader(0)));
        }



    }


    /**
     * Receives incoming messages for the local CookieChangeListener returned by getImpl.
     */
    static final class Stub extends Interface.Stub<CookieChangeListener> {

        Stub(Core core, CookieChangeListener impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage _message = message.c();
                MessageHeader _header = _message.d();
                if (!_header.b(0)) {
                    return false;
                }
                switch(_header.b()) {
                    // Type -2 goes to InterfaceControlMessagesHelper with this manager.
                    case -2:
                        return InterfaceControlMessagesHelper
                                .a(manager, _message);
                    case 0: {

                        // Case 0 pairs with the MessageHeader(0) that Proxy.onCookieChange writes.
                        // The payload is decoded fully before the implementation runs, so a
                        // decoding exception is caught before onCookieChange is ever called.
                        CookieChangeListenerOnCookieChangeParams data =
                                CookieChangeListenerOnCookieChangeParams.decode(_message.e());


                        getImpl().onCookieChange(data.cookie, data.changeCause);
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

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage _message = message.c();
                MessageHeader _header = _message.d();
                if (!_header.b(1)) {
                    return false;
                }
                switch(_header.b()) {
                    case -1:
                        return InterfaceControlMessagesHelper
                                .a(getCore(), manager, _message,
                                        responder);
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
