/*
 * Carries one text suggestion, made of two ints and three strings (prefix, suggestion, suffix);
 * decode and the overridden a map each field to a fixed offset. Both directions must use the same
 * offsets, and equals and hashCode cover all five fields, so changing the field set means updating
 * all four methods together.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class TextSuggestion extends Struct {

    /**
     * Matches the field offsets: the two ints take 8 and 12, the three strings take 16, 24 and 32,
     * and the last string's slot ends at 40.
     */
    private static final int STRUCT_SIZE = 40;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public int markerTag;
    public int suggestionIndex;
    public String prefix;
    public String suggestion;
    public String suffix;

    private TextSuggestion(int version) {
        super(STRUCT_SIZE, version);
    }

    public TextSuggestion() {
        this(0);
    }

    public static TextSuggestion decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            TextSuggestion result = new TextSuggestion(mainDataHeader.b);
            
            // Each field is guarded separately by the same test against 0, so any non-negative
            // header value reads all five fields; a negative one leaves the ints at 0 and the
            // strings null.
            if (mainDataHeader.b >= 0) {
                result.markerTag =  decoder0.e(8);
            }
            if (mainDataHeader.b >= 0) {
                result.suggestionIndex =  decoder0.e(12);
            }
            if (mainDataHeader.b >= 0) {
                result.prefix = decoder0.k(16 , false);
            }
            if (mainDataHeader.b >= 0) {
                result.suggestion = decoder0.k(24 , false);
            }
            if (mainDataHeader.b >= 0) {
                result.suffix = decoder0.k(32 , false);
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder) { 
        Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
        
        // These offsets must mirror those in decode; swapping 16 and 24, for example, would make a
        // decoded prefix come back as the suggestion.
        encoder0.a(this.markerTag, 8);
        
        encoder0.a(this.suggestionIndex, 12);
        
        encoder0.a(this.prefix, 16, false);
        
        encoder0.a(this.suggestion, 24, false);
        
        encoder0.a(this.suffix, 32, false);
        
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass())
            return false;
        TextSuggestion other = (TextSuggestion) object;
        
        if (this.markerTag != other.markerTag)
            return false;
        
        if (this.suggestionIndex != other.suggestionIndex)
            return false;
        
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.prefix, other.prefix))
            return false;
        
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.suggestion, other.suggestion))
            return false;
        
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.suffix, other.suffix))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the class hash H and the helper's values m, i, p, s, x for the five fields left to
        // right, multiplying by 31 before each add: (((((H + 31) * 31 + m) * 31 + i) * 31 + p) *
        // 31 + s) * 31 + x.
        return ((((((getClass().hashCode() + 31) * 31
                
                 + org.chromium.mojo.bindings.BindingsHelper.d(this.markerTag))
                 * 31
                
                 + org.chromium.mojo.bindings.BindingsHelper.d(this.suggestionIndex))
                 * 31
                
                 + org.chromium.mojo.bindings.BindingsHelper.a(this.prefix))
                 * 31
                
                 + org.chromium.mojo.bindings.BindingsHelper.a(this.suggestion))
                 * 31
                
                 + org.chromium.mojo.bindings.BindingsHelper.a(this.suffix))
        ;
    }
}
