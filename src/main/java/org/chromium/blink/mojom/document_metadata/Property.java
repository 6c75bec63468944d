/*
 * Property pairs a name with a Values union in a 32-byte struct: the name at offset 8 and the
 * union at 16. The union is read from this struct's own decoder at offset 16 rather than through a
 * child decoder, so it takes 16 bytes inside the struct (8 + 8 + 16 = 32). The encoder uses the
 * same two offsets, and equals and hashCode compare both fields through BindingsHelper.
 */
package org.chromium.blink.mojom.document_metadata;

public final class Property extends org.chromium.mojo.bindings.Struct {

    private static final int STRUCT_SIZE = 32;
    private static final org.chromium.mojo.bindings.DataHeader[] ARRAY_HEADERS = new org.chromium.mojo.bindings.DataHeader[] {
        new org.chromium.mojo.bindings.DataHeader(32, 0)};
    private static final org.chromium.mojo.bindings.DataHeader HEADER = ARRAY_HEADERS[0];

    public  String name;
    public Values value;

    private Property(int elementsOrVersion) {
        super(STRUCT_SIZE, elementsOrVersion);
    }

    public Property() {
        this(0);
    }

    public static Property deserialize(org.chromium.mojo.bindings.Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(ARRAY_HEADERS);
            Property result = new Property(mainDataHeader.b);
            if (mainDataHeader.b >= 0) {
                result.name = decoder.k(8, false);
            }
            if (mainDataHeader.b >= 0) {
                 {
                                    // Values.deserialize returns null when the a field of the
                                    // union's header is 0, so value can be null after decoding.
                                    result.value =
                            
                                Values.deserialize(decoder, 16);
                    
                }

            }
            return result;
        } finally {
            decoder.d();
        }
    }

    @Override
    protected final void a(org.chromium.mojo.bindings.Encoder encoder) {
        org.chromium.mojo.bindings.Encoder encoder0 = encoder.a(HEADER);
        encoder0.a(name, 8, false);
        
        
        // This 16 must match the one passed to Values.deserialize. When Values.a gets offset 16,
        // it writes at 16, 20 and 24, and the 8-byte payload at 24 ends exactly at STRUCT_SIZE 32.
        encoder0.a(value, 16, false);
        
        
    }


    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Property other = (Property) object;
        
        
        return
            org.chromium.mojo.bindings.BindingsHelper.a(this.name, other.name)
            
            
            
            && org.chromium.mojo.bindings.BindingsHelper.a(this.value, other.value)
            
        ;
    }

    @Override
    public int hashCode() {
        int result = 1;
        
        result = 31 * result + getClass().hashCode();
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(name);
        // Both fields feed the hash in the same order in which equals compares them, so equal
        // properties hash equally.
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(value);
        
        return result;
    }
}
