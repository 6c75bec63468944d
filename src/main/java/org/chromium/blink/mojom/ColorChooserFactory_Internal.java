/*
 * Sends an open-color-chooser request from a proxy to a ColorChooserFactory implementation. The
 * request carries a ColorChooser interface request, a ColorChooserClient, an int color and an
 * array of ColorSuggestion. Proxy.a fills ColorChooserFactoryOpenColorChooserParams and sends it
 * one-way under ordinal 0. Stub.a decodes the same struct and passes its four fields, in the same
 * order, to the implementation. Both stub methods also hand the manager a to the control-message
 * helper.
 */
package org.chromium.blink.mojom;

import java.util.Arrays;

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

class ColorChooserFactory_Internal {
    /**
     * Builds a Proxy over a pipe or a Stub around an implementation, and names the interface for
     * control messages.
     */
    public static final Interface.Manager<ColorChooserFactory, ColorChooserFactory.Proxy> a = new Interface.Manager<ColorChooserFactory, ColorChooserFactory.Proxy>() {

        @Override
        public ColorChooserFactory.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        @Override
        public Stub a(Core core, ColorChooserFactory impl) {
            return new Stub(core, impl);
        }

        @Override
        public ColorChooserFactory[] b(int size) {
            return new ColorChooserFactory[size];
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public String a() {
            return "blink::mojom::ColorChooserFactory";
        }
    };


    /**
     * Shared by Proxy.a and Stub.a; both sides must use the same value for the call to be
     * dispatched.
     */
    private static final int OPEN_COLOR_CHOOSER_ORDINAL = 0;

    /**
     * Wire layout is 32 bytes: the request at offset 8, the client at 12, the color at 20 and a
     * pointer to the suggestion array at 24. The fields are declared a, b, d, c, but they are read
     * and written in offset order a, b, c, d.
     */
    static final class ColorChooserFactoryOpenColorChooserParams extends Struct {

        private static final int STRUCT_SIZE = 32;
        private static final DataHeader[] e = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader f = e[0];

        public InterfaceRequest<ColorChooser> a;
        public ColorChooserClient b;
        public ColorSuggestion[] d;
        public int c;

        private ColorChooserFactoryOpenColorChooserParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public ColorChooserFactoryOpenColorChooserParams() {
            this(0);
        }

        public static ColorChooserFactoryOpenColorChooserParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * A null decoder gives null. c() and d() bracket the read, and d() runs in finally even
         * when a nested read throws.
         */
        public static ColorChooserFactoryOpenColorChooserParams a(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader header = decoder0.a(e);
                ColorChooserFactoryOpenColorChooserParams result =
                        new ColorChooserFactoryOpenColorChooserParams(header.b);
                if (header.b >= 0) {

                    result.a = decoder0.h(8, false);
                }
                if (header.b >= 0) {

                    result.b = decoder0.a(12, false, ColorChooserClient.a);
                }
                if (header.b >= 0) {

                    result.c = decoder0.e(20);
                }
                if (header.b >= 0) {

                    // The suggestions are read through a nested decoder. Each element is an 8-byte
                    // pointer slot after the first 8 bytes, so element i sits at 8 + 8*i (for
                    // example, element 2 is at 24), and ColorSuggestion.a decodes it.
                    Decoder decoder1 = decoder0.a(24, false);
                    DataHeader arrayHeader = decoder1.b(-1);
                    // The length comes from the array header, so a zero count yields an empty
                    // array, not null.
                    result.d = new ColorSuggestion[arrayHeader.b];
                    for (int i = 0; i < arrayHeader.b; ++i) {

                        Decoder decoder2 = decoder1.a(8 + 8 * i, false);
                        result.d[i] = ColorSuggestion.a(decoder2);

                    }
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) {
            Encoder encoder0 = encoder.a(f);
            encoder0.a(this.a, 8, false);
            encoder0.a(this.b, 12, false, ColorChooserClient.a);
            encoder0.a(this.c, 20);

            // A null array takes a separate path that writes only at offset 24. Otherwise an array
            // of d.length slots is opened and each suggestion is written at 8 + 8*i, mirroring the
            // decoder loop.
            if (this.d == null) {
                encoder0.a(24, false);
            } else {
                Encoder encoder1 = encoder0.a(this.d.length, 24, -1);
                for (int i = 0; i < this.d.length; ++i) {
                    encoder1.a(this.d[i], 8 + 8 * i, false);
                }

            }
        }

        /**
         * The request and the client are compared through BindingsHelper.a. The suggestions use
         * Arrays.deepEquals, so two null arrays count as equal and arrays otherwise match element
         * by element through ColorSuggestion.equals.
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

            ColorChooserFactoryOpenColorChooserParams other =
                    (ColorChooserFactoryOpenColorChooserParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            if (!BindingsHelper.a(this.b, other.b)) {
                return false;
            }
            if (this.c != other.c) {
                return false;
            }
            if (!Arrays.deepEquals(this.d, other.d)) {
                return false;
            }
            return true;
        }

        /**
         * Mirrors equals field by field. Arrays.deepHashCode keeps equal suggestion arrays on
         * equal hashes; the Class hash part can vary between JVM runs.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getClass().hashCode();
            result = 31 * result + BindingsHelper.a(this.a);
            result = 31 * result + BindingsHelper.a(this.b);
            result = 31 * result + BindingsHelper.d(this.c);
            result = 31 * result + Arrays.deepHashCode(this.d);
            return result;
        }
    }

    static final class Proxy extends org.chromium.mojo.bindings.Interface.AbstractProxy implements
            ColorChooserFactory.Proxy {


        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        /**
         * Copies the four arguments into a params struct and serializes it under ordinal 0; the
         * call returns without waiting for any reply.
         */
        @Override
        public void a(InterfaceRequest<ColorChooser> chooser,
                ColorChooserClient client, int selectedColor, ColorSuggestion[] suggestions) {
            ColorChooserFactoryOpenColorChooserParams _message =
                    new ColorChooserFactoryOpenColorChooserParams();
            _message.a = chooser;
            _message.b = client;
            _message.c = selectedColor;
            _message.d = suggestions;
            e().a().a(_message.a(e().b(),
                    new MessageHeader(OPEN_COLOR_CHOOSER_ORDINAL)));
        }
    }

    static final class Stub extends org.chromium.mojo.bindings.Interface.Stub<ColorChooserFactory> {

        Stub(Core core, ColorChooserFactory impl) {
            super(core, impl);
        }

        /**
         * Returns false when the header's b(0) check fails, for ordinals other than 0 and -2, and
         * on a DeserializationException, which is printed to standard error. Ordinal 0 decodes the
         * params and calls the implementation with request, client, color and suggestions.
         */
        @Override
        public boolean a(org.chromium.mojo.bindings.Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().b(0)) {
                    return false;
                }
                switch (messageWithHeader.d().b()) {
                    case OPEN_COLOR_CHOOSER_ORDINAL:
                        ColorChooserFactoryOpenColorChooserParams data =
                                ColorChooserFactoryOpenColorChooserParams
                                        .a(messageWithHeader.e());
                        b().a(data.a, data.b, data.c, data.d);
                        return true;
                    case -2:
                        return InterfaceControlMessagesHelper.a(ColorChooserFactory_Internal.a, messageWithHeader);
                }
            } catch (DeserializationException e) {
                System.err.println(e.toString());
            }
            return false;
        }

        /**
         * Only ordinal -1 is accepted here, delegated with the responder; the interface has no
         * method with a reply, so everything else returns false.
         */
        @Override
        public boolean a(
                Message message, MessageReceiver messageReceiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                if (!messageWithHeader.d().b(1)) {
                    return false;
                }
                switch (messageWithHeader.d().b()) {
                    case -1:
                        return InterfaceControlMessagesHelper.a(a(),
                                ColorChooserFactory_Internal.a, messageWithHeader, messageReceiver);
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
