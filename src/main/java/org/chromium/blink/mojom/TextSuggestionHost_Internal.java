/*
 * Wires a three-method message interface to mojo bindings: the Proxy packs each call's arguments
 * into a params struct, encodes it under a type number and passes it on, while the Stub reads the
 * type number back, decodes the matching struct and calls the same TextSuggestionHost method. Both
 * sides must agree on the numbering: dismiss travels as type 0 with the empty
 * StartSuggestionMenuTimer struct, onSpellCheckSuggestions as type 1 and onTextSuggestions as type
 * 2. MANAGER ties the name, Proxy and Stub together and is also handed to
 * InterfaceControlMessagesHelper for control traffic. Each params struct lays out its fields at
 * fixed byte offsets that its encode and decode methods must mirror.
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
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class TextSuggestionHost_Internal {
    /**
     * MANAGER is the single factory that both Stub entry points hand to
     * InterfaceControlMessagesHelper, so its answers describe this interface to control messages.
     */
    public static final Interface.Manager<TextSuggestionHost, TextSuggestionHost.Proxy> MANAGER = new Interface.Manager<TextSuggestionHost, TextSuggestionHost.Proxy>() {
        // Returns the fully qualified interface name string, by which this interface is
        // identified.
        public String a() {
            return "blink::mojom::TextSuggestionHost";
        }

        // Always 0 for this interface.
        public int b() {
            return 0;
        }

        // Builds the caller-side Proxy over the given receiver; the overloads below build a Stub
        // around an implementation and typed arrays of implementations.
        public Proxy b(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            return new Proxy(core, messageReceiverWithResponder);
        }

        public Stub a(Core core, TextSuggestionHost textSuggestionHost) {
            return new Stub(core, textSuggestionHost);
        }

        public TextSuggestionHost[] b(int i) {
            return new TextSuggestionHost[i];
        }
    };

    /**
     * Each method is one-way: a fresh params struct is filled, encoded with a MessageHeader
     * carrying the method's type number, and passed on without a responder, so no method here
     * returns a value.
     */
    static final class Proxy extends Interface.AbstractProxy implements TextSuggestionHost.Proxy {
        Proxy(Core core, MessageReceiverWithResponder messageReceiverWithResponder) {
            super(core, messageReceiverWithResponder);
        }

        @Override // org.chromium.blink.mojom.TextSuggestionHost
        public void dismiss() {
            // dismiss has no arguments, so the header-only StartSuggestionMenuTimer struct is
            // sent; type 0 must stay matched to case 0 in Stub.a(Message).
            TextSuggestionHostStartSuggestionMenuTimerParams textSuggestionHostStartSuggestionMenuTimerParams = new TextSuggestionHostStartSuggestionMenuTimerParams();
            e().a().a(textSuggestionHostStartSuggestionMenuTimerParams.a(e().b(), new MessageHeader(0)));
        }

        @Override // org.chromium.blink.mojom.TextSuggestionHost
        public void onTextSuggestions(double d, double d2, String str, TextSuggestion[] textSuggestionArr) {
            // Type 2 below must match case 2 in the Stub, which calls onTextSuggestions with the
            // fields in this same order: menuX, menuY, text, suggestions.
            TextSuggestionHostShowTextSuggestionMenuParams textSuggestionHostShowTextSuggestionMenuParams = new TextSuggestionHostShowTextSuggestionMenuParams();
            textSuggestionHostShowTextSuggestionMenuParams.menuX = d;
            textSuggestionHostShowTextSuggestionMenuParams.menuY = d2;
            textSuggestionHostShowTextSuggestionMenuParams.text = str;
            textSuggestionHostShowTextSuggestionMenuParams.suggestions = textSuggestionArr;
            e().a().a(textSuggestionHostShowTextSuggestionMenuParams.a(e().b(), new MessageHeader(2)));
        }

        @Override // org.chromium.blink.mojom.TextSuggestionHost
        public void onSpellCheckSuggestions(double d, double d2, String str, SpellCheckSuggestion[] spellCheckSuggestionArr) {
            // Type 1 pairs with case 1 in the Stub; misspelledWord rides in the string slot at
            // offset 24, just as text does in the type 2 struct.
            TextSuggestionHostShowSpellCheckSuggestionMenuParams textSuggestionHostShowSpellCheckSuggestionMenuParams = new TextSuggestionHostShowSpellCheckSuggestionMenuParams();
            textSuggestionHostShowSpellCheckSuggestionMenuParams.menuX = d;
            textSuggestionHostShowSpellCheckSuggestionMenuParams.menuY = d2;
            textSuggestionHostShowSpellCheckSuggestionMenuParams.misspelledWord = str;
            textSuggestionHostShowSpellCheckSuggestionMenuParams.suggestions = spellCheckSuggestionArr;
            e().a().a(textSuggestionHostShowSpellCheckSuggestionMenuParams.a(e().b(), new MessageHeader(1)));
        }
    }

    /**
     * Turns incoming encoded messages back into calls to TextSuggestionHost methods; a false
     * return from either entry point means the message was not handled.
     */
    static final class Stub extends Interface.Stub<TextSuggestionHost> {
        Stub(Core core, TextSuggestionHost textSuggestionHost) {
            super(core, textSuggestionHost);
        }

        @Override // org.chromium.mojo.bindings.Interface.Stub
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                // A message failing this header check is refused before its type is even read.
                if (!header.b(0)) {
                    return false;
                }
                int type = header.b();
                // Type -2 is handled as an interface control message.
                if (type != -2) {
                    // An unknown type falls to default and returns false rather than throwing.
                    switch (type) {
                        case 0:
                            // The decoded struct is discarded because dismiss takes no arguments,
                            // but decoding still runs first, so a payload that throws
                            // DeserializationException stops the call before dismiss.
                            TextSuggestionHostStartSuggestionMenuTimerParams.deserialize(messageWithHeader.e());
                            b().dismiss();
                            return true;
                        case 1:
                            // Fields are passed in the order they are encoded: menuX, menuY,
                            // misspelledWord, suggestions.
                            TextSuggestionHostShowSpellCheckSuggestionMenuParams spellCheckParams = TextSuggestionHostShowSpellCheckSuggestionMenuParams.deserialize(messageWithHeader.e());
                            b().onSpellCheckSuggestions(spellCheckParams.menuX, spellCheckParams.menuY, spellCheckParams.misspelledWord, spellCheckParams.suggestions);
                            return true;
                        case 2:
                            TextSuggestionHostShowTextSuggestionMenuParams textParams = TextSuggestionHostShowTextSuggestionMenuParams.deserialize(messageWithHeader.e());
                            b().onTextSuggestions(textParams.menuX, textParams.menuY, textParams.text, textParams.suggestions);
                            return true;
                        default:
                            return false;
                    }
                } else {
                    // Control messages go to the helper together with MANAGER instead of reaching
                    // the implementation.
                    return InterfaceControlMessagesHelper.a(TextSuggestionHost_Internal.MANAGER, messageWithHeader);
                }
            } catch (DeserializationException e) {
                // Decoding errors are printed and turned into a false return, so a malformed
                // message neither reaches the implementation nor escapes as an exception.
                System.err.println(e.toString());
                return false;
            }
        }

        @Override // org.chromium.mojo.bindings.Interface.Stub
        public boolean a(Message message, MessageReceiver messageReceiver) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                // Only type -1 is forwarded, so types 0, 1 and 2 arriving with a responder are
                // refused here, and so is -2, which the plain path above takes.
                if (header.b() != -1) {
                    return false;
                }
                return InterfaceControlMessagesHelper.a(a(), TextSuggestionHost_Internal.MANAGER, messageWithHeader, messageReceiver);
            } catch (DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }
        }
    }

    /**
     * Wire layout for onTextSuggestions: an 8-byte header, menuX at offset 8, menuY at 16, the
     * text pointer at 24 and the suggestions array pointer at 32, ending at 40, the size given in
     * STRUCT_VERSIONS.
     */
    static final class TextSuggestionHostShowTextSuggestionMenuParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = {new DataHeader(40, 0)};
        private static final DataHeader DEFAULT_VERSION = STRUCT_VERSIONS[0];
        public String text;
        /**
         * Numeric fields start at 0.0 and suggestions at null until a caller or deserialize sets
         * them.
         */
        public double menuX = 0.0d;
        public double menuY = 0.0d;
        public TextSuggestion[] suggestions = null;

        private TextSuggestionHostShowTextSuggestionMenuParams(int i) {
            super(40, i);
        }

        public TextSuggestionHostShowTextSuggestionMenuParams() {
            this(0);
        }

        /**
         * Wraps the message in a Decoder and defers to the overload below.
         */
        public static TextSuggestionHostShowTextSuggestionMenuParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static TextSuggestionHostShowTextSuggestionMenuParams deserialize(Decoder decoder) {
            // A null decoder yields a null struct instead of an exception.
            if (decoder == null) {
                return null;
            }
            // Paired with the call in finally, so the pair completes even when a read throws.
            decoder.c();
            try {
                // The header is read against STRUCT_VERSIONS, whose only entry has size 40.
                DataHeader mainDataHeader = decoder.a(TextSuggestionHostShowTextSuggestionMenuParams.STRUCT_VERSIONS);
                TextSuggestionHostShowTextSuggestionMenuParams textSuggestionHostShowTextSuggestionMenuParams = new TextSuggestionHostShowTextSuggestionMenuParams(mainDataHeader.b);
                // Every field sits behind the same mainDataHeader.b >= 0 test, so the four fields
                // are read together or not at all.
                if (mainDataHeader.b >= 0) {
                    textSuggestionHostShowTextSuggestionMenuParams.menuX = decoder.h(8);
                }
                if (mainDataHeader.b >= 0) {
                    textSuggestionHostShowTextSuggestionMenuParams.menuY = decoder.h(16);
                }
                if (mainDataHeader.b >= 0) {
                    textSuggestionHostShowTextSuggestionMenuParams.text = decoder.k(24, false);
                }
                if (mainDataHeader.b >= 0) {
                    // The array is reached through the pointer at offset 32, and its own header
                    // supplies the element count used to size the Java array.
                    Decoder suggestionsDecoder = decoder.a(32, false);
                    DataHeader suggestionsHeader = suggestionsDecoder.b(-1);
                    textSuggestionHostShowTextSuggestionMenuParams.suggestions = new TextSuggestion[suggestionsHeader.b];
                    for (int i = 0; i < suggestionsHeader.b; i++) {
                        // Element i's pointer sits 8 bytes past the array header plus 8 per
                        // element, so for i = 2 it is read at offset 24 of the array.
                        textSuggestionHostShowTextSuggestionMenuParams.suggestions[i] = TextSuggestion.decode(suggestionsDecoder.a((i * 8) + 8, false));
                    }
                }
                return textSuggestionHostShowTextSuggestionMenuParams;
            } finally {
                decoder.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            // Offsets written here must match those read in deserialize, or a decoded struct would
            // pick up the wrong field.
            Encoder mainEncoder = encoder.a(TextSuggestionHostShowTextSuggestionMenuParams.DEFAULT_VERSION);
            mainEncoder.a(this.menuX, 8);
            mainEncoder.a(this.menuY, 16);
            mainEncoder.a(this.text, 24, false);
            TextSuggestion[] textSuggestionArr = this.suggestions;
            // A null array is written as a null pointer at offset 32; offset 32 is the last field,
            // so the early return leaves nothing unwritten.
            if (textSuggestionArr == null) {
                mainEncoder.a(32, false);
                return;
            }
            // Otherwise an array of suggestions.length pointers is opened at offset 32, and each
            // element goes to the same 8 + 8i slot that deserialize reads.
            Encoder suggestionsEncoder = mainEncoder.a(textSuggestionArr.length, 32, -1);
            for (int i = 0; i < this.suggestions.length; i++) {
                suggestionsEncoder.a(this.suggestions[i], (i * 8) + 8, false);
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            TextSuggestionHostShowTextSuggestionMenuParams textSuggestionHostShowTextSuggestionMenuParams = (TextSuggestionHostShowTextSuggestionMenuParams) obj;
            // Doubles are compared with ==, so a struct holding NaN in menuX or menuY equals only
            // itself by reference; the suggestions are compared element by element with
            // Arrays.deepEquals.
            return this.menuX == textSuggestionHostShowTextSuggestionMenuParams.menuX && this.menuY == textSuggestionHostShowTextSuggestionMenuParams.menuY && BindingsHelper.a(this.text, textSuggestionHostShowTextSuggestionMenuParams.text) && Arrays.deepEquals(this.suggestions, textSuggestionHostShowTextSuggestionMenuParams.suggestions);
        }

        public int hashCode() {
            // Starts from the class hash plus 31, then for each field multiplies the running total
            // by 31 and adds that field's hash, in the order equals checks them.
            return ((((((((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.menuX)) * 31) + BindingsHelper.a(this.menuY)) * 31) + BindingsHelper.a(this.text)) * 31) + Arrays.deepHashCode(this.suggestions);
        }
    }

    /**
     * Same 40-byte layout as the text params struct, with misspelledWord in the string slot at
     * offset 24 and SpellCheckSuggestion elements in the array at 32.
     */
    static final class TextSuggestionHostShowSpellCheckSuggestionMenuParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = {new DataHeader(40, 0)};
        private static final DataHeader DEFAULT_VERSION = STRUCT_VERSIONS[0];
        public String misspelledWord;
        public double menuX = 0.0d;
        public double menuY = 0.0d;
        public SpellCheckSuggestion[] suggestions = null;

        private TextSuggestionHostShowSpellCheckSuggestionMenuParams(int i) {
            super(40, i);
        }

        public TextSuggestionHostShowSpellCheckSuggestionMenuParams() {
            this(0);
        }

        public static TextSuggestionHostShowSpellCheckSuggestionMenuParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static TextSuggestionHostShowSpellCheckSuggestionMenuParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(TextSuggestionHostShowSpellCheckSuggestionMenuParams.STRUCT_VERSIONS);
                TextSuggestionHostShowSpellCheckSuggestionMenuParams textSuggestionHostShowSpellCheckSuggestionMenuParams = new TextSuggestionHostShowSpellCheckSuggestionMenuParams(mainDataHeader.b);
                if (mainDataHeader.b >= 0) {
                    textSuggestionHostShowSpellCheckSuggestionMenuParams.menuX = decoder.h(8);
                }
                if (mainDataHeader.b >= 0) {
                    textSuggestionHostShowSpellCheckSuggestionMenuParams.menuY = decoder.h(16);
                }
                if (mainDataHeader.b >= 0) {
                    textSuggestionHostShowSpellCheckSuggestionMenuParams.misspelledWord = decoder.k(24, false);
                }
                if (mainDataHeader.b >= 0) {
                    // Same pointer-and-count walk as the text params struct, with each element
                    // decoded by SpellCheckSuggestion.decode.
                    Decoder suggestionsDecoder = decoder.a(32, false);
                    DataHeader suggestionsHeader = suggestionsDecoder.b(-1);
                    textSuggestionHostShowSpellCheckSuggestionMenuParams.suggestions = new SpellCheckSuggestion[suggestionsHeader.b];
                    for (int i = 0; i < suggestionsHeader.b; i++) {
                        textSuggestionHostShowSpellCheckSuggestionMenuParams.suggestions[i] = SpellCheckSuggestion.decode(suggestionsDecoder.a((i * 8) + 8, false));
                    }
                }
                return textSuggestionHostShowSpellCheckSuggestionMenuParams;
            } finally {
                decoder.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            Encoder mainEncoder = encoder.a(TextSuggestionHostShowSpellCheckSuggestionMenuParams.DEFAULT_VERSION);
            mainEncoder.a(this.menuX, 8);
            mainEncoder.a(this.menuY, 16);
            mainEncoder.a(this.misspelledWord, 24, false);
            SpellCheckSuggestion[] spellCheckSuggestionArr = this.suggestions;
            // Null suggestions become a null pointer at offset 32, and the early return leaves
            // nothing unwritten since this is the last field.
            if (spellCheckSuggestionArr == null) {
                mainEncoder.a(32, false);
                return;
            }
            Encoder suggestionsEncoder = mainEncoder.a(spellCheckSuggestionArr.length, 32, -1);
            for (int i = 0; i < this.suggestions.length; i++) {
                suggestionsEncoder.a(this.suggestions[i], (i * 8) + 8, false);
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            TextSuggestionHostShowSpellCheckSuggestionMenuParams textSuggestionHostShowSpellCheckSuggestionMenuParams = (TextSuggestionHostShowSpellCheckSuggestionMenuParams) obj;
            // Same field-by-field rule as the text params struct, with == on the doubles and
            // Arrays.deepEquals on the array.
            return this.menuX == textSuggestionHostShowSpellCheckSuggestionMenuParams.menuX && this.menuY == textSuggestionHostShowSpellCheckSuggestionMenuParams.menuY && BindingsHelper.a(this.misspelledWord, textSuggestionHostShowSpellCheckSuggestionMenuParams.misspelledWord) && Arrays.deepEquals(this.suggestions, textSuggestionHostShowSpellCheckSuggestionMenuParams.suggestions);
        }

        public int hashCode() {
            return ((((((((getClass().hashCode() + 31) * 31) + BindingsHelper.a(this.menuX)) * 31) + BindingsHelper.a(this.menuY)) * 31) + BindingsHelper.a(this.misspelledWord)) * 31) + Arrays.deepHashCode(this.suggestions);
        }
    }

    /**
     * Has no fields: the 8-byte size in STRUCT_VERSIONS covers only the header, so encoding writes
     * just the header and decoding reads it and returns an empty struct.
     */
    static final class TextSuggestionHostStartSuggestionMenuTimerParams extends Struct {
        private static final DataHeader[] STRUCT_VERSIONS = {new DataHeader(8, 0)};
        private static final DataHeader DEFAULT_VERSION = STRUCT_VERSIONS[0];

        private TextSuggestionHostStartSuggestionMenuTimerParams(int i) {
            super(8, i);
        }

        public TextSuggestionHostStartSuggestionMenuTimerParams() {
            this(0);
        }

        public static TextSuggestionHostStartSuggestionMenuTimerParams deserialize(Message message) {
            return deserialize(new Decoder(message));
        }

        public static TextSuggestionHostStartSuggestionMenuTimerParams deserialize(Decoder decoder) {
            if (decoder == null) {
                return null;
            }
            decoder.c();
            try {
                DataHeader mainDataHeader = decoder.a(TextSuggestionHostStartSuggestionMenuTimerParams.STRUCT_VERSIONS);
                // Nothing follows the header, so the struct is built straight from it.
                return new TextSuggestionHostStartSuggestionMenuTimerParams(mainDataHeader.b);
            } finally {
                decoder.d();
            }
        }

        @Override // org.chromium.mojo.bindings.Struct
        protected final void a(Encoder encoder) {
            encoder.a(TextSuggestionHostStartSuggestionMenuTimerParams.DEFAULT_VERSION);
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // With no fields, any two instances of this class are equal, and hashCode below gives
            // all of them the same value to match.
            return obj != null && getClass() == obj.getClass();
        }

        public int hashCode() {
            return getClass().hashCode() + 31;
        }
    }

    /**
     * Package-private constructor; the class has no instance members and only holds MANAGER and
     * the nested types.
     */
    TextSuggestionHost_Internal() {
    }
}
