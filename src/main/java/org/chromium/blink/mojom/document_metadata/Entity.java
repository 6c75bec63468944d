/*
 * Entity is a named list of Property values, encoded as a 24-byte struct with the name at offset 8
 * and the properties array at offset 16, one 8-byte slot each after the first 8 bytes. deserialize
 * reads both fields back from the same offsets and decodes each element through
 * Property.deserialize, and the encoder writes them in the same order. A Property's Values can
 * hold Entity arrays, so decoding and encoding recurse through Entity, Property and Values. equals
 * and hashCode cover name and every element of properties.
 */
package org.chromium.blink.mojom.document_metadata;

public final class Entity extends org.chromium.mojo.bindings.Struct {

    private static final int STRUCT_SIZE = 24;
    private static final org.chromium.mojo.bindings.DataHeader[] ARRAY_HEADERS = new org.chromium.mojo.bindings.DataHeader[] {
        new org.chromium.mojo.bindings.DataHeader(24, 0)};
    private static final org.chromium.mojo.bindings.DataHeader HEADER = ARRAY_HEADERS[0];

    public  String name;
    public Property[] properties;

    private Entity(int elementsOrVersion) {
        super(STRUCT_SIZE, elementsOrVersion);
    }

    public Entity() {
        this(0);
    }

    public static Entity deserialize(org.chromium.mojo.bindings.Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.c();
        try {
            org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(ARRAY_HEADERS);
            Entity result = new Entity(mainDataHeader.b);
            if (mainDataHeader.b >= 0) {
                result.name = decoder.k(8, false);
            }
            if (mainDataHeader.b >= 0) {
                 {
                                    org.chromium.mojo.bindings.Decoder decoder1 = decoder.a(16, false);
                                    {
                                        // The b field of the header from decoder1.b(-1) sets both
                                        // the array length and the loop bound, so a count of zero
                                        // gives an empty array, not null.
                                        org.chromium.mojo.bindings.DataHeader si1 = decoder1.b(-1);
                                        result.properties = new Property[si1.b];
                                        for (int i1 = 0; i1 < si1.b; ++i1) {
                                            // Element i is read at 8 + 8 * i1 within the array
                                            // block: the first at 8, the third at 24. Each element
                                            // gets its own child decoder.
                                            org.chromium.mojo.bindings.Decoder decoder2 = decoder1.a(8 + 8 * i1, false);
                                            
                                                result.properties[i1] = Property.deserialize(decoder2);
                                        }
                                    }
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
        
        
        // A null properties array takes the two-argument call with offset 16 and skips the loop.
        // Otherwise an array encoder for properties.length elements is opened at 16, and element
        // i0 is written at 8 + 8 * i0.
        if (properties == null) {
            encoder0.a(16, false);
        } else {
            org.chromium.mojo.bindings.Encoder encoder1 = encoder0.a(properties.length, 16, -1);
            for (int i0 = 0; i0 < properties.length; ++i0) {
                 encoder1.a(properties[i0], 8 + 8 * i0, false);
                
            }
            
        }
        
        
        
    }


    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Entity other = (Entity) object;
        
        
        return
            org.chromium.mojo.bindings.BindingsHelper.a(this.name, other.name)
            
            
            
            && java.util.Arrays.deepEquals(this.properties, other.properties)
            
        ;
    }

    @Override
    public int hashCode() {
        int result = 1;
        
        result = 31 * result + getClass().hashCode();
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(name);
        // deepHashCode hashes each Property by content, which matches the deepEquals used in
        // equals.
        result = 31 * result + java.util.Arrays.deepHashCode(properties);
        
        return result;
    }
}
