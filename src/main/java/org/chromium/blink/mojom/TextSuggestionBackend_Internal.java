/*
 * Connects TextSuggestionBackend to the Mojo message layer. The Proxy turns each of the six
 * interface calls into a params struct sent with header ordinal 0 to 5. The Stub matches the
 * incoming ordinal, decodes the same params struct and calls the implementation with its fields.
 * MANAGER ties these together by creating Stubs and Proxies and reporting the interface name and
 * version. For each method, the ordinal, the params struct and the field offsets must agree on
 * both sides, or a message would reach the wrong method or decode into the wrong fields.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Message;
import org.chromium.mojo.bindings.MessageHeader;
import org.chromium.mojo.bindings.MessageReceiver;
import org.chromium.mojo.bindings.MessageReceiverWithResponder;
import org.chromium.mojo.bindings.ServiceMessage;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.system.Core;

class TextSuggestionBackend_Internal {
    /**
     * Shared factory, exposed as TextSuggestionBackend.MANAGER and passed by the Stub to the
     * control-message helper.
     */
    public static final org.chromium.mojo.bindings.Interface.Manager<TextSuggestionBackend, TextSuggestionBackend.Proxy> MANAGER = new org.chromium.mojo.bindings.Interface.Manager<TextSuggestionBackend, TextSuggestionBackend.Proxy>() {

        // Wraps a local implementation in a new Stub so that incoming messages reach it.
        @Override
        public Stub a(Core core, TextSuggestionBackend impl) {
            return new Stub(core, impl);
        }

        // Makes an empty array of the requested length; a negative size makes the array
        // constructor throw NegativeArraySizeException.
        @Override
        public TextSuggestionBackend[] b(int size) {
            return new TextSuggestionBackend[size];
        }

        // Wraps a receiver in a new Proxy, through which interface calls are sent out.
        @Override
        public Proxy b(Core core, MessageReceiverWithResponder messageReceiver) {
            return new Proxy(core, messageReceiver);
        }

        // Interface name
        @Override
        public String a() {
            return "blink::mojom::TextSuggestionBackend";
        }

        // Interface version
        @Override
        public int b() {
            // Reports version 0; each params struct below likewise lists a single header with
            // version 0.
            return 0;
        }
    };

    /**
     * Params for suggestionMenuTimeout, ordinal 5: one int at offset 8 within a 16-byte size.
     */
    static final class TextSuggestionBackendSuggestionMenuTimeoutCallbackParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int timeout;

        private TextSuggestionBackendSuggestionMenuTimeoutCallbackParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public TextSuggestionBackendSuggestionMenuTimeoutCallbackParams() {
            this(0);
        }

        /**
         * Wraps the message in a fresh Decoder and delegates to the Decoder overload; every params
         * class below has the same pair.
         */
        public static TextSuggestionBackendSuggestionMenuTimeoutCallbackParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static TextSuggestionBackendSuggestionMenuTimeoutCallbackParams decode(Decoder decoder0) {
            // A null decoder yields null instead of throwing; the Message overload always passes a
            // new Decoder, so only direct callers reach this branch.
            if (decoder0 == null) {
                return null;
            }
            // The calls before and after the try bracket the read; the finally makes the closing
            // call run even when reading throws.
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                TextSuggestionBackendSuggestionMenuTimeoutCallbackParams result = new TextSuggestionBackendSuggestionMenuTimeoutCallbackParams(mainDataHeader.b);
                
                // Any non-negative header value reads the int at offset 8; otherwise timeout keeps
                // its default of 0.
                if (mainDataHeader.b >= 0) {
                    result.timeout =  decoder0.e(8);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) { 
            Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
            
            // Writes at offset 8, the same offset decode reads from.
            encoder0.a(this.timeout, 8);
            
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass())
                return false;
            TextSuggestionBackendSuggestionMenuTimeoutCallbackParams other = (TextSuggestionBackendSuggestionMenuTimeoutCallbackParams) object;
            
            if (this.timeout != other.timeout)
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // (H + 31) * 31 + T, with H the class hash and T the helper's value for timeout; equal
            // timeouts give equal hashes.
            return ((getClass().hashCode() + 31) * 31
                    
                     + org.chromium.mojo.bindings.BindingsHelper.d(this.timeout))
            ;
        }
    }

    /**
     * Params for onSuggestionMenuClosed, ordinal 4: no fields and size 8, so only the DataHeader
     * is written.
     */
    static final class TextSuggestionBackendOnSuggestionMenuClosedParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private TextSuggestionBackendOnSuggestionMenuClosedParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public TextSuggestionBackendOnSuggestionMenuClosedParams() {
            this(0);
        }

        public static TextSuggestionBackendOnSuggestionMenuClosedParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static TextSuggestionBackendOnSuggestionMenuClosedParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                // With no fields, the instance only records the header's b value as its version.
                TextSuggestionBackendOnSuggestionMenuClosedParams result = new TextSuggestionBackendOnSuggestionMenuClosedParams(mainDataHeader.b);
                
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) { 
            // The returned encoder is not kept, since there are no fields to write.
            encoder.a(DEFAULT_STRUCT_INFO);
            
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass())
                return false;
            
            // With no fields, any two instances of this class are equal.
            return true;
        }

        @Override
        public int hashCode() {
            // Constant for the class, which is consistent with equals treating all instances as
            // equal.
            return getClass().hashCode() + 31;
        }
    }

    /**
     * Params for onNewWordAddedToDictionary, ordinal 3: the word string at offset 8, read and
     * written at that same offset.
     */
    static final class TextSuggestionBackendOnNewWordAddedToDictionaryParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String word;

        private TextSuggestionBackendOnNewWordAddedToDictionaryParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public TextSuggestionBackendOnNewWordAddedToDictionaryParams() {
            this(0);
        }

        public static TextSuggestionBackendOnNewWordAddedToDictionaryParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static TextSuggestionBackendOnNewWordAddedToDictionaryParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                TextSuggestionBackendOnNewWordAddedToDictionaryParams result = new TextSuggestionBackendOnNewWordAddedToDictionaryParams(mainDataHeader.b);
                
                if (mainDataHeader.b >= 0) {
                    result.word = decoder0.k(8 , false);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) { 
            Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
            
            encoder0.a(this.word, 8, false);
            
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass())
                return false;
            TextSuggestionBackendOnNewWordAddedToDictionaryParams other = (TextSuggestionBackendOnNewWordAddedToDictionaryParams) object;
            
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.word, other.word))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31
                    
                     + org.chromium.mojo.bindings.BindingsHelper.a(this.word))
            ;
        }
    }

    /**
     * Params for deleteActiveSuggestionRange, ordinal 2; like the menu-closed params it has no
     * fields and size 8, any two instances are equal, and its hash is constant.
     */
    static final class TextSuggestionBackendDeleteActiveSuggestionRangeParams extends Struct {

        private static final int STRUCT_SIZE = 8;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];


        private TextSuggestionBackendDeleteActiveSuggestionRangeParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public TextSuggestionBackendDeleteActiveSuggestionRangeParams() {
            this(0);
        }

        public static TextSuggestionBackendDeleteActiveSuggestionRangeParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static TextSuggestionBackendDeleteActiveSuggestionRangeParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                TextSuggestionBackendDeleteActiveSuggestionRangeParams result = new TextSuggestionBackendDeleteActiveSuggestionRangeParams(mainDataHeader.b);
                
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) { 
            encoder.a(DEFAULT_STRUCT_INFO);
            
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass())
                return false;
            
            return true;
        }

        @Override
        public int hashCode() {
            return getClass().hashCode() + 31;
        }
    }

    /**
     * Params for applyTextSuggestion, ordinal 1: markerTag at offset 8 and suggestionIndex at 12,
     * the same offsets TextSuggestion uses for these two ints.
     */
    static final class TextSuggestionBackendApplyTextSuggestionParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public int markerTag;
        public int suggestionIndex;

        private TextSuggestionBackendApplyTextSuggestionParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public TextSuggestionBackendApplyTextSuggestionParams() {
            this(0);
        }

        public static TextSuggestionBackendApplyTextSuggestionParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static TextSuggestionBackendApplyTextSuggestionParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                TextSuggestionBackendApplyTextSuggestionParams result = new TextSuggestionBackendApplyTextSuggestionParams(mainDataHeader.b);
                
                // Both ints are read when the header value is non-negative; a negative value
                // leaves both at 0.
                if (mainDataHeader.b >= 0) {
                    result.markerTag =  decoder0.e(8);
                }
                if (mainDataHeader.b >= 0) {
                    result.suggestionIndex =  decoder0.e(12);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) { 
            Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
            
            // markerTag must stay at 8 and suggestionIndex at 12 to match decode; swapping them
            // would swap the values the Stub passes on.
            encoder0.a(this.markerTag, 8);
            
            encoder0.a(this.suggestionIndex, 12);
            
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass())
                return false;
            TextSuggestionBackendApplyTextSuggestionParams other = (TextSuggestionBackendApplyTextSuggestionParams) object;
            
            if (this.markerTag != other.markerTag)
                return false;
            
            if (this.suggestionIndex != other.suggestionIndex)
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // ((H + 31) * 31 + m) * 31 + i, with H the class hash and m, i the helper's values for
            // markerTag and suggestionIndex, the same fields equals compares.
            return (((getClass().hashCode() + 31) * 31
                    
                     + org.chromium.mojo.bindings.BindingsHelper.d(this.markerTag))
                     * 31
                    
                     + org.chromium.mojo.bindings.BindingsHelper.d(this.suggestionIndex))
            ;
        }
    }

    /**
     * Params for applySpellCheckSuggestion, ordinal 0: a single suggestion string at offset 8, the
     * same layout SpellCheckSuggestion uses.
     */
    static final class TextSuggestionBackendApplySpellCheckSuggestionParams extends Struct {

        private static final int STRUCT_SIZE = 16;
        private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
        private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

        public String suggestion;

        private TextSuggestionBackendApplySpellCheckSuggestionParams(int version) {
            super(STRUCT_SIZE, version);
        }

        public TextSuggestionBackendApplySpellCheckSuggestionParams() {
            this(0);
        }

        public static TextSuggestionBackendApplySpellCheckSuggestionParams decode(Message message) {
            return decode(new Decoder(message));
        }

        public static TextSuggestionBackendApplySpellCheckSuggestionParams decode(Decoder decoder0) {
            if (decoder0 == null) {
                return null;
            }
            decoder0.c();
            try {
                DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
                TextSuggestionBackendApplySpellCheckSuggestionParams result = new TextSuggestionBackendApplySpellCheckSuggestionParams(mainDataHeader.b);
                
                if (mainDataHeader.b >= 0) {
                    result.suggestion = decoder0.k(8 , false);
                }
                return result;
            } finally {
                decoder0.d();
            }
        }

        @Override
        protected final void a(Encoder encoder) { 
            Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
            
            encoder0.a(this.suggestion, 8, false);
            
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass())
                return false;
            TextSuggestionBackendApplySpellCheckSuggestionParams other = (TextSuggestionBackendApplySpellCheckSuggestionParams) object;
            
            if (!org.chromium.mojo.bindings.BindingsHelper.a(this.suggestion, other.suggestion))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            return ((getClass().hashCode() + 31) * 31
                    
                     + org.chromium.mojo.bindings.BindingsHelper.a(this.suggestion))
            ;
        }
    }

    /**
     * Receives messages for a local implementation: the ordinal of each message selects a params
     * struct to decode and the interface method to call, and unhandled messages return false.
     */
    static final class Stub 
            extends org.chromium.mojo.bindings.Interface.Stub<TextSuggestionBackend> {

        Stub(Core core, TextSuggestionBackend impl) {
            super(core, impl);
        }

        /**
         * Handles messages that expect no reply. The header check with 0 must pass first. Ordinal
         * -2 goes to the control-message helper and 0 to 5 go to the six interface methods. Any
         * other ordinal, or a DeserializationException while decoding, yields false without
         * calling the implementation.
         */
        @Override
        public boolean a(Message message) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(0))
                    return false;
                switch(header.b()) {
                    // Interface control message
                    case -2:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper
                            .a(MANAGER, messageWithHeader);
                    // Each case number must equal the MessageHeader ordinal the Proxy uses for the
                    // same method.
                    case 0: {
                        
        
                        TextSuggestionBackendApplySpellCheckSuggestionParams data = 
                                TextSuggestionBackendApplySpellCheckSuggestionParams.decode(messageWithHeader.e());
                        
                        // The decoded field is passed straight to the implementation call.
                        b().applySpellCheckSuggestion(data.suggestion);
                        return true;
                    }
                    case 1: {
                        
        
                        TextSuggestionBackendApplyTextSuggestionParams data = 
                                TextSuggestionBackendApplyTextSuggestionParams.decode(messageWithHeader.e());
                        
                        b().applyTextSuggestion(data.markerTag, data.suggestionIndex);
                        return true;
                    }
                    case 2: {
                        
        
                        // The result is unused because there are no fields, but decoding still
                        // runs first; if it throws DeserializationException, the catch returns
                        // false and the method is not called.
                        TextSuggestionBackendDeleteActiveSuggestionRangeParams.decode(messageWithHeader.e());
                        
                        b().deleteActiveSuggestionRange();
                        return true;
                    }
                    case 3: {
                        
        
                        TextSuggestionBackendOnNewWordAddedToDictionaryParams data = 
                                TextSuggestionBackendOnNewWordAddedToDictionaryParams.decode(messageWithHeader.e());
                        
                        b().onNewWordAddedToDictionary(data.word);
                        return true;
                    }
                    case 4: {
                        
        
                        // As in case 2, decoding runs only so that a message that fails to decode
                        // ends in the catch before onSuggestionMenuClosed runs.
                        TextSuggestionBackendOnSuggestionMenuClosedParams.decode(messageWithHeader.e());
                        
                        b().onSuggestionMenuClosed();
                        return true;
                    }
                    case 5: {
                        
        
                        TextSuggestionBackendSuggestionMenuTimeoutCallbackParams data = 
                                TextSuggestionBackendSuggestionMenuTimeoutCallbackParams.decode(messageWithHeader.e());
                        
                        // The struct's timeout field becomes the delayMillis argument.
                        b().suggestionMenuTimeout(data.timeout);
                        return true;
                    }
                    // Unknown ordinals return false, the same result as a failed decode.
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                // Decode errors are printed to standard error and reported as false instead of
                // propagating; other exception types are not caught here.
                System.err.println(e.toString());
                return false;
            }}

        /**
         * Handles messages that expect a reply. Only ordinal -1, the control message with a
         * response, is served; none of the six interface methods appears here, so their ordinals
         * return false on this path.
         */
        @Override
        public boolean a(Message message, MessageReceiver responder) {
            try {
                ServiceMessage messageWithHeader = message.c();
                MessageHeader header = messageWithHeader.d();
                if (!header.b(1)) {
                    return false;
                }
                switch(header.b()) {
                    // Interface control message expecting a response
                    case -1:
                        return org.chromium.mojo.bindings.InterfaceControlMessagesHelper
                            .a(a(), MANAGER, messageWithHeader, responder);
                    default:
                        return false;
                }
            } catch (org.chromium.mojo.bindings.DeserializationException e) {
                System.err.println(e.toString());
                return false;
            }}
    }

    /**
     * Sends calls to a remote implementation: each method fills a params struct and sends it with
     * that method's ordinal, without waiting for a reply.
     */
    static final class Proxy 
            extends org.chromium.mojo.bindings.Interface.AbstractProxy
            implements TextSuggestionBackend.Proxy {

        Proxy(Core core, MessageReceiverWithResponder messageReceiver) {
            super(core, messageReceiver);
        }

        @Override
        public void applySpellCheckSuggestion(String suggestion) {
            
            TextSuggestionBackendApplySpellCheckSuggestionParams _message = new TextSuggestionBackendApplySpellCheckSuggestionParams();
            
            _message.suggestion = suggestion;
            
            // The struct goes out with MessageHeader(0), which the Stub's case 0 expects for
            // applySpellCheckSuggestion; the methods below differ only in their struct and
            // ordinal.
            e().a().a(
                    _message.a(e().b(),
                              new MessageHeader(0)));
        }

        @Override
        public void applyTextSuggestion(int markerTag, int suggestionIndex) {
            
            TextSuggestionBackendApplyTextSuggestionParams _message = new TextSuggestionBackendApplyTextSuggestionParams();
            
            // The field names match the params struct, so the Stub's case 1 passes the values back
            // in the same order.
            _message.markerTag = markerTag;
            
            _message.suggestionIndex = suggestionIndex;
            
            e().a().a(
                    _message.a(e().b(),
                              new MessageHeader(1)));
        }

        @Override
        public void deleteActiveSuggestionRange() {
            
            // An empty struct is still sent, because for ordinal 2 the Stub decodes a params
            // struct before calling deleteActiveSuggestionRange.
            TextSuggestionBackendDeleteActiveSuggestionRangeParams _message = new TextSuggestionBackendDeleteActiveSuggestionRangeParams();
            
            e().a().a(
                    _message.a(e().b(),
                              new MessageHeader(2)));
        }

        @Override
        public void onNewWordAddedToDictionary(String word) {
            
            TextSuggestionBackendOnNewWordAddedToDictionaryParams _message = new TextSuggestionBackendOnNewWordAddedToDictionaryParams();
            
            _message.word = word;
            
            e().a().a(
                    _message.a(e().b(),
                              new MessageHeader(3)));
        }

        @Override
        public void onSuggestionMenuClosed() {
            
            TextSuggestionBackendOnSuggestionMenuClosedParams _message = new TextSuggestionBackendOnSuggestionMenuClosedParams();
            
            e().a().a(
                    _message.a(e().b(),
                              new MessageHeader(4)));
        }

        @Override
        public void suggestionMenuTimeout(int delayMillis) {
            
            TextSuggestionBackendSuggestionMenuTimeoutCallbackParams _message = new TextSuggestionBackendSuggestionMenuTimeoutCallbackParams();
            
            // delayMillis is stored under the name timeout; the Stub reads data.timeout back into
            // suggestionMenuTimeout.
            _message.timeout = delayMillis;
            
            e().a().a(
                    _message.a(e().b(),
                              new MessageHeader(5)));
        }

    }
}
