/*
 * Carries one spelling suggestion string. decode rebuilds an instance from a decoder, the
 * overridden a writes it at the same offset 8, and equals and hashCode depend on that string
 * alone.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class SpellCheckSuggestion extends Struct {

    /**
     * The string sits at offset 8 in both decode and encode, which leaves an 8-byte slot up to
     * this size.
     */
    private static final int STRUCT_SIZE = 16;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    public String suggestion;

    private SpellCheckSuggestion(int version) {
        super(STRUCT_SIZE, version);
    }

    public SpellCheckSuggestion() {
        this(0);
    }

    public static SpellCheckSuggestion decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            SpellCheckSuggestion result = new SpellCheckSuggestion(mainDataHeader.b);
            
            // The header's b value becomes the instance's version; any non-negative value passes
            // this test, so the string is read.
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
        SpellCheckSuggestion other = (SpellCheckSuggestion) object;
        
        if (!org.chromium.mojo.bindings.BindingsHelper.a(this.suggestion, other.suggestion))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // (H + 31) * 31 + S, where H is getClass().hashCode() and S is the helper's value for
        // suggestion; equal instances give equal H and S.
        return ((getClass().hashCode() + 31) * 31
                
                 + org.chromium.mojo.bindings.BindingsHelper.a(this.suggestion))
        ;
    }
}
