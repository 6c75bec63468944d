/*
 * Carries MediaSessionService calls as messages in both directions. Proxy packs each call's single
 * argument into its own params struct and hands it on under a fixed MessageHeader number. Stub
 * reads that number back from an incoming message, decodes the matching params struct and calls
 * the same method on b(). The manager in field a creates both ends, and both Stub paths pass it to
 * InterfaceControlMessagesHelper. The numbers 0 to 4 written by Proxy and the cases read by Stub
 * must stay paired one to one, and each params struct must read and write its field with the same
 * arguments.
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

class MediaSessionService_Internal {
    /**
     * The one manager instance, shared by MediaSessionService.a and by both Stub paths.
     */
    public static final Interface.Manager<MediaSessionService, MediaSessionService.Proxy> a = new Interface.Manager() {
        @Override // org.chromium.mojo.bindings.Interface.Manager
        public Interface.Stub a(Core core, Interface impl) {
            // The cast throws ClassCastException when impl is not a MediaSessionService, so only
            // implementations of this interface can be wrapped in a Stub.
            return a(core, (MediaSessionService) impl);
        }

        @Override // org.chromium.mojo.bindings.Interface.Manager
        public Interface.Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return a(core, messageReceiver);
        }

        @Override // org.chromium.mojo.bindings.Interface.Manager
        public Interface[] b(int size) {
            // Delegates to the typed overload below, so a caller of the generic manager gets a
            // MediaSessionService[] of the requested length with every slot null.
            return a(size);
        }

        public Proxy a(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        public Stub a(Core core, MediaSessionService impl) {
            return new Stub(core, impl);
        }

        public MediaSessionService[] a(int size) {
            return new MediaSessionService[size];
        }

        @Override // org.chromium.mojo.bindings.Interface.Manager
        public String a() {
            return "blink::mojom::MediaSessionService";
        }

        @Override // org.chromium.mojo.bindings.Interface.Manager
        public int b() {
            return 0;
        }
    };

    /**
     * Every method builds a fresh params object for each call, so no state is kept between calls,
     * and each method returns void without waiting for anything.
     */
    static final class Proxy extends Interface.AbstractProxy implements MediaSessionService.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override // org.chromium.blink.mojom.MediaSessionService
        public void a(MediaSessionClient client) {
            MediaSessionServiceSetClientParams mediaSessionServiceSetClientParams = new MediaSessionServiceSetClientParams();
            mediaSessionServiceSetClientParams.a = client;
            // Number 0 must match case 0 in Stub.a(Message); changing only one side would deliver
            // the client to a different branch.
            e().a().a(mediaSessionServiceSetClientParams.a(e().b(), new MessageHeader(0)));
        }

        @Override // org.chromium.blink.mojom.MediaSessionService
        public void a(int state) {
            MediaSessionServiceSetPlaybackStateParams mediaSessionServiceSetPlaybackStateParams = new MediaSessionServiceSetPlaybackStateParams();
            mediaSessionServiceSetPlaybackStateParams.a = state;
            e().a().a(mediaSessionServiceSetPlaybackStateParams.a(e().b(), new MessageHeader(1)));
        }

        @Override // org.chromium.blink.mojom.MediaSessionService
        public void a(MediaMetadata metadata) {
            MediaSessionServiceSetMetadataParams mediaSessionServiceSetMetadataParams = new MediaSessionServiceSetMetadataParams();
            mediaSessionServiceSetMetadataParams.a = metadata;
            e().a().a(mediaSessionServiceSetMetadataParams.a(e().b(), new MessageHeader(2)));
        }

        @Override // org.chromium.blink.mojom.MediaSessionService
        public void b(int action) {
            MediaSessionServiceEnableActionParams mediaSessionServiceEnableActionParams = new MediaSessionServiceEnableActionParams();
            mediaSessionServiceEnableActionParams.a = action;
            // Worked trace: b(5) gives enable params with a = 5, which are sent under header 3; on
            // the receiving side, case 3 decodes them and calls b().b(5).
            e().a().a(mediaSessionServiceEnableActionParams.a(e().b(), new MessageHeader(3)));
        }

        @Override // org.chromium.blink.mojom.MediaSessionService
        public void c(int action) {
            MediaSessionServiceDisableActionParams mediaSessionServiceDisableActionParams = new MediaSessionServiceDisableActionParams();
            mediaSessionServiceDisableActionParams.a = action;
            // Number 4 is the highest that Stub accepts; a new method needs a new number here and
            // a new case there, otherwise Stub's default branch returns false for it.
            e().a().a(mediaSessionServiceDisableActionParams.a(e().b(), new MessageHeader(4)));
        }
    }

    /**
     * a(Message) dispatches the five method numbers and -2. a(Message, MessageReceiver) forwards
     * only the value -1 to the control helper.
     */
    static final class Stub extends Interface.Stub<MediaSessionService> {
        Stub(Core core, MediaSessionService impl) {
            super(core, impl);
        }

        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // A header that fails b(0) is refused with false before any body is decoded.
                if (!header.b(0)) {
                    return false;
                }
                // This is the number that Proxy put into MessageHeader: -2 goes to the control
                // helper and 0 to 4 go to the matching params decoder.
                int type = header.b();
                // Interface control messages are handled by the shared helper.
                if (type == -2) {
                    return InterfaceControlMessagesHelper.a(MediaSessionService_Internal.a, messageWithHeader);
                }
                // Cases 0, 1 and 2 all call a(...). Java picks the overload from the static type
                // of params.a (MediaSessionClient, int or MediaMetadata), so changing a field's
                // type would redirect the call to another overload.
                switch (type) {
                    case 0: {
                        MediaSessionServiceSetClientParams params = MediaSessionServiceSetClientParams.a(messageWithHeader.e());
                        b().a(params.a);
                        return true;
                    }
                    case 1: {
                        MediaSessionServiceSetPlaybackStateParams params = MediaSessionServiceSetPlaybackStateParams.a(messageWithHeader.e());
                        b().a(params.a);
                        return true;
                    }
                    case 2: {
                        MediaSessionServiceSetMetadataParams params = MediaSessionServiceSetMetadataParams.a(messageWithHeader.e());
                        b().a(params.a);
                        return true;
                    }
                    case 3: {
                        MediaSessionServiceEnableActionParams params = MediaSessionServiceEnableActionParams.a(messageWithHeader.e());
                        b().b(params.a);
                        return true;
                    }
                    case 4: {
                        MediaSessionServiceDisableActionParams params = MediaSessionServiceDisableActionParams.a(messageWithHeader.e());
                        b().c(params.a);
                        return true;
                    }
                    // Any other number returns false, with nothing decoded.
                    default:
                        return false;
                }
            } catch (DeserializationException e) {
                // A DeserializationException thrown by any params decoder is printed to standard
                // error and becomes false instead of propagating.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // This path requires b(1) on the header and refuses any message without it.
                if (!header.b(1)) {
                    return false;
                }
                // Only -1 passes here. Numbers 0 to 4 are never dispatched on this path, so a
                // method call that arrives this way returns false.
                if (header.b() != -1) {
                    return false;
                }
                // a() and the manager go to the helper, and the helper's result becomes this
                // method's result.
                return InterfaceControlMessagesHelper.a(a(), MediaSessionService_Internal.a, messageWithHeader, responder);
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Argument of message number 0. Decode and encode both use offset 8, the flag false and
     * MediaSessionClient.a, and these must stay identical on both sides.
     */
    static final class MediaSessionServiceSetClientParams extends Struct {
        /**
         * decoder.a(b) receives this one-entry array and returns the header it reads; c is that
         * same entry, which the encoder writes.
         */
        private static final DataHeader[] b = {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public MediaSessionClient a;

        private MediaSessionServiceSetClientParams(int version) {
            // 16 is the same first value as in the DataHeader held in b.
            super(16, version);
        }

        public MediaSessionServiceSetClientParams() {
            this(0);
        }

        public static MediaSessionServiceSetClientParams a(Message message) {
            return a(new Decoder(message));
        }

        /**
         * A null decoder yields null instead of throwing. Otherwise decoder.c() and decoder.d()
         * bracket the read, and d() sits in finally so it runs even when decoding throws.
         */
        public static MediaSessionServiceSetClientParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(b);
                MediaSessionServiceSetClientParams result = new MediaSessionServiceSetClientParams(mainDataHeader.b);
                // The header's b value becomes the constructor's version. The field is read
                // whenever that value is 0 or more; a negative value leaves a as null.
                if (mainDataHeader.b >= 0) {
                    result.a = decoder.a(8, false, MediaSessionClient.a);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder encoderForStruct = encoder.a(c);
            // Writes at offset 8 within the struct encoder opened with c, the position the decoder
            // reads from.
            encoderForStruct.a(this.a, 8, false, MediaSessionClient.a);
        }

        @Override // java.lang.Object
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaSessionServiceSetClientParams other = (MediaSessionServiceSetClientParams) object;
            // The class check above has already ruled out null and other types, so only the
            // clients are compared here.
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // The result is (classHash + 31) * 31 + fieldHash, so the class takes part in the hash
            // as well as the field.
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a);
        }
    }

    /**
     * Argument of message number 1: a single int at offset 8.
     */
    static final class MediaSessionServiceSetPlaybackStateParams extends Struct {
        private static final DataHeader[] b = {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public int a;

        private MediaSessionServiceSetPlaybackStateParams(int version) {
            super(16, version);
        }

        public MediaSessionServiceSetPlaybackStateParams() {
            this(0);
        }

        public static MediaSessionServiceSetPlaybackStateParams a(Message message) {
            return a(new Decoder(message));
        }

        public static MediaSessionServiceSetPlaybackStateParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(b);
                MediaSessionServiceSetPlaybackStateParams result = new MediaSessionServiceSetPlaybackStateParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // The value is stored in a first and then passed to
                    // MediaSessionPlaybackState.b. Nothing that call returns is used, so the field
                    // keeps the value as read.
                    int readInt = decoder.e(8);
                    result.a = readInt;
                    MediaSessionPlaybackState.b(readInt);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            encoder.a(c).a(this.a, 8);
        }

        @Override // java.lang.Object
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaSessionServiceSetPlaybackStateParams other = (MediaSessionServiceSetPlaybackStateParams) object;
            // The field is a primitive int, so equality is a plain comparison.
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.d(this.a);
        }
    }

    /**
     * Argument of message number 2, a MediaMetadata at offset 8.
     */
    static final class MediaSessionServiceSetMetadataParams extends Struct {
        private static final DataHeader[] b = {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public MediaMetadata a;

        private MediaSessionServiceSetMetadataParams(int version) {
            super(16, version);
        }

        public MediaSessionServiceSetMetadataParams() {
            this(0);
        }

        public static MediaSessionServiceSetMetadataParams a(Message message) {
            return a(new Decoder(message));
        }

        public static MediaSessionServiceSetMetadataParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(b);
                MediaSessionServiceSetMetadataParams result = new MediaSessionServiceSetMetadataParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    // Unlike the client field, this one is read with true as the second argument
                    // and then passed through MediaMetadata.a. The encoder below also passes true,
                    // and the two flags must agree.
                    result.a = MediaMetadata.a(decoder.a(8, true));
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            encoder.a(c).a(this.a, 8, true);
        }

        @Override // java.lang.Object
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaSessionServiceSetMetadataParams other = (MediaSessionServiceSetMetadataParams) object;
            if (!BindingsHelper.a(this.a, other.a)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.a);
        }
    }

    /**
     * Same layout as the playback-state params, but the value is passed to MediaSessionAction.b
     * after reading; this struct is used for number 3.
     */
    static final class MediaSessionServiceEnableActionParams extends Struct {
        private static final DataHeader[] b = {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public int a;

        private MediaSessionServiceEnableActionParams(int version) {
            super(16, version);
        }

        public MediaSessionServiceEnableActionParams() {
            this(0);
        }

        public static MediaSessionServiceEnableActionParams a(Message message) {
            return a(new Decoder(message));
        }

        public static MediaSessionServiceEnableActionParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(b);
                MediaSessionServiceEnableActionParams result = new MediaSessionServiceEnableActionParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    int readInt = decoder.e(8);
                    result.a = readInt;
                    MediaSessionAction.b(readInt);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            encoder.a(c).a(this.a, 8);
        }

        @Override // java.lang.Object
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaSessionServiceEnableActionParams other = (MediaSessionServiceEnableActionParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.d(this.a);
        }
    }

    /**
     * Same layout and decode-time call as the enable params; only header number 4 tells the two
     * apart, so Stub's cases 3 and 4 must not be swapped.
     */
    static final class MediaSessionServiceDisableActionParams extends Struct {
        private static final DataHeader[] b = {new DataHeader(16, 0)};
        private static final DataHeader c = b[0];
        public int a;

        private MediaSessionServiceDisableActionParams(int version) {
            super(16, version);
        }

        public MediaSessionServiceDisableActionParams() {
            this(0);
        }

        public static MediaSessionServiceDisableActionParams a(Message message) {
            return a(new Decoder(message));
        }

        public static MediaSessionServiceDisableActionParams a(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(b);
                MediaSessionServiceDisableActionParams result = new MediaSessionServiceDisableActionParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    int readInt = decoder.e(8);
                    result.a = readInt;
                    MediaSessionAction.b(readInt);
                }
                return result;
            } finally {
                decoder.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            encoder.a(c).a(this.a, 8);
        }

        @Override // java.lang.Object
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            // Because the classes are compared, enable params and disable params carrying the same
            // action never count as equal.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            MediaSessionServiceDisableActionParams other = (MediaSessionServiceDisableActionParams) object;
            if (this.a != other.a) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31) + BindingsHelper.d(this.a);
        }
    }
}
