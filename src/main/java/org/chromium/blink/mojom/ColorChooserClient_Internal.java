/*
 * Carries a single int color from a caller to a ColorChooserClient implementation. Proxy.a packs
 * the color into ColorChooserClientDidChooseColorParams and sends it one-way under ordinal 0. On
 * the receiving side, Stub.a checks the header, decodes the same struct and calls the
 * implementation's a with the color. The manager a builds the proxies and stubs and names the
 * interface; both stub methods also pass it to InterfaceControlMessagesHelper for control
 * messages.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.bindings.InterfaceControlMessagesHelper;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.system.Core;

class ColorChooserClient_Internal {
    /**
     * Shared by ColorChooserClient.a and both stub methods. b(Core, receiver) wraps a pipe in a
     * Proxy, a(Core, impl) wraps an implementation in a Stub, and b(int) allocates typed arrays.
     */
    public static final Interface.Manager<ColorChooserClient, ColorChooserClient.Proxy> a = new Interface.Manager<ColorChooserClient, ColorChooserClient.Proxy>() {

        @Override
        public ColorChooserClient.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub a(Core core, ColorChooserClient impl) {
            return new Stub(core, impl);
        }

        @Override
        public ColorChooserClient[] b(int size) {
            return new ColorChooserClient[size];
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            return "blink::mojom::ColorChooserClient";
        }
    };


    /**
     * Used by Proxy.a when sending and by Stub.a when dispatching, so the two sides match only
     * while both use this one value.
     */
    private static final int ON_COLOR_SELECTED_ORDINAL = 0;

    /**
     * Wire struct for the color argument: 16 bytes in total, with the int at byte offset 8.
     */
    static final class ColorChooserClientDidChooseColorParams extends org.chromium.mojo.bindings.Struct {

        private static final int STRUCT_SIZE = 16;
        private static final org.chromium.mojo.bindings.DataHeader[] b = new org.chromium.mojo.bindings.DataHeader[]{new org.chromium.mojo.bindings.DataHeader(STRUCT_SIZE, 0)};
        private static final org.chromium.mojo.bindings.DataHeader c = b[0];

        public int a;

        private ColorChooserClientDidChooseColorParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ColorChooserClientDidChooseColorParams() {
            this(0);
        }

        public static ColorChooserClientDidChooseColorParams a(org.chromium.mojo.bindings.Message message) {
            return a(new org.chromium.mojo.bindings.Decoder(message));
        }

        /**
         * A null decoder gives null. The c() and d() calls bracket the read, and d() sits in
         * finally so it still runs when decoding throws. The version taken from the header is
         * passed to the private constructor.
         */
        public static ColorChooserClientDidChooseColorParams a(org.chromium.mojo.bindings.Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                org.chromium.mojo.bindings.DataHeader header = decoder0.a(b);
                ColorChooserClientDidChooseColorParams result = new ColorChooserClientDidChooseColorParams(header.b);
                if (header.b >= 0) {

                    // The encoder below also writes at offset 8, and the two offsets must stay
                    // equal.
                    result.a = decoder0.e(8);

                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
            org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(c);
            encoder0.a(this.a, 8);
        }

        /**
         * Two instances are equal when they have the same concrete class and the same color; the
         * version recorded at decode time is not compared.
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

            ColorChooserClientDidChooseColorParams other = (ColorChooserClientDidChooseColorParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(this.a);
            return result;
        }
    }

    static final class Proxy extends org.chromium.mojo.bindings.Interface.AbstractProxy implements
            ColorChooserClient.Proxy {


        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Fills a fresh params struct with the color and serializes it under ordinal 0; nothing
         * waits for a reply.
         */
        @Override
        public void a(int color) {
            ColorChooserClientDidChooseColorParams _message = new ColorChooserClientDidChooseColorParams();
            _message.a = color;
            e().a().a(_message.a(e().b(),
                    new MessageHeader(ON_COLOR_SELECTED_ORDINAL)));
        }
    }

    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<ColorChooserClient> {

        Stub(Core core, ColorChooserClient impl) {
            super(core, impl);
        }

        /**
         * Handles messages that need no response. It returns false when the header's b(0) check
         * fails, for any ordinal other than 0 and -2, and when decoding throws; in that last case
         * the exception text is printed to standard error. Ordinal 0 decodes the params and calls
         * the implementation, and -2 goes to InterfaceControlMessagesHelper.
         */
        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().b(0)) {
                    return false;
                }
                switch (messageWithHeader.d().b()) {
                    case ON_COLOR_SELECTED_ORDINAL:
                        ColorChooserClientDidChooseColorParams data =
                                ColorChooserClientDidChooseColorParams.a(messageWithHeader.e());
                        b().a(data.a);
                        return true;
                    case -2:
                        return InterfaceControlMessagesHelper.a(ColorChooserClient_Internal.a, messageWithHeader);
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
            }
            return false;
        }

        /**
         * Handles messages that expect a response. Only ordinal -1 is accepted and delegated along
         * with the responder; every other ordinal returns false.
         */
        @Override
        public boolean a(
                org.chromium.mojo.bindings.Message message, MessageReceiver messageReceiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().b(1)) {
                    return false;
                }
                switch (messageWithHeader.d().b()) {
                    case -1:
                        return InterfaceControlMessagesHelper.a(a(),
                                ColorChooserClient_Internal.a, messageWithHeader, messageReceiver);
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
            }
            return false;
        }
    }
}
