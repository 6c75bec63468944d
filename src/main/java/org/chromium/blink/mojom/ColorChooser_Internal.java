/*
 * Sends a single int color to a ColorChooser implementation. Proxy.a wraps the color in
 * ColorChooserSetSelectedColorParams and sends it one-way under ordinal 0. Stub.a decodes that
 * struct and calls the implementation's a with the color. The stub routes control traffic through
 * InterfaceControlMessagesHelper using the manager a, and the color message uses a 16-byte struct
 * with the int at offset 8.
 */
package org.chromium.blink.mojom;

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

class ColorChooser_Internal {
    /**
     * Builds proxies over pipes and stubs around implementations, and gives the interface name
     * used by the control helper.
     */
    public static final Interface.Manager<ColorChooser, ColorChooser.Proxy> a = new Interface.Manager<ColorChooser, ColorChooser.Proxy>() {

        @Override
        public ColorChooser.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub a(Core core, ColorChooser impl) {
            return new Stub(core, impl);
        }

        @Override
        public ColorChooser[] b(int size) {
            return new ColorChooser[size];
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            return "blink::mojom::ColorChooser";
        }
    };


    /**
     * Proxy.a sends with this value and Stub.a dispatches on it, so changing it on one side alone
     * stops delivery.
     */
    private static final int SET_COLOR_ORDINAL = 0;

    /**
     * Sixteen bytes on the wire, with the color at offset 8. Decoder and encoder must keep that
     * offset in step.
     */
    static final class ColorChooserSetSelectedColorParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] b = new DataHeader[]{
                new DataHeader(STRUCT_SIZE, 0)
        };
        private static final DataHeader c = b[0];

        public int a;

        private ColorChooserSetSelectedColorParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ColorChooserSetSelectedColorParams() {
            this(0);
        }

        public static ColorChooserSetSelectedColorParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * Null decoder gives null. c() and d() bracket the read, and d() sits in finally so it
         * runs on failure too.
         */
        public static ColorChooserSetSelectedColorParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader header = decoder0.a(b);
                ColorChooserSetSelectedColorParams result = new ColorChooserSetSelectedColorParams(header.b);
                if (header.b >= 0) {

                    result.a = decoder0.e(8);

                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8);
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

            // Same concrete class and same color means equal; the decoded version is ignored.
            ColorChooserSetSelectedColorParams other = (ColorChooserSetSelectedColorParams) object;
            if (this.a != other.a) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.d(this.a);
            return result;
        }
    }

    static final class Proxy extends Interface.AbstractProxy implements
            ColorChooser.Proxy {


        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Serializes the color under ordinal 0 and sends it with no reply expected.
         */
        @Override
        public void a(int color) {
            ColorChooserSetSelectedColorParams _message =
                    new ColorChooserSetSelectedColorParams();
            _message.a = color;
            e().a().a(_message.a(e().b(),
                    new MessageHeader(SET_COLOR_ORDINAL)));        }
    }

    static final class Stub extends Interface.Stub<ColorChooser> {

        Stub(Core core, ColorChooser impl) {
            super(core, impl);
        }

        /**
         * Ordinal 0 decodes the params and passes the color straight to the implementation.
         * Ordinal -2 goes to InterfaceControlMessagesHelper. A failed b(0) header check, any other
         * ordinal, or a DeserializationException (printed to standard error) gives false.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().b(0)) {
                    return false;
                }
                switch (messageWithHeader.d().b()) {
                    case SET_COLOR_ORDINAL:
                        b().a(
                                ColorChooserSetSelectedColorParams.a(
                                        messageWithHeader.e()).a);
                        return true;
                    case -2:
                        return InterfaceControlMessagesHelper.a(ColorChooser_Internal.a, messageWithHeader);
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
            }
            return false;
        }

        /**
         * Only ordinal -1, together with the responder, is handled; any other message expecting a
         * reply is refused with false.
         */
        @Override
        public boolean a(Message message, MessageReceiver messageReceiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().b(1)) {
                    return false;
                }
                switch (messageWithHeader.d().b()) {
                    case -1:
                        return InterfaceControlMessagesHelper.a(a(),
                                ColorChooser_Internal.a, messageWithHeader, messageReceiver);
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
            }
            return false;
        }
    }
}
