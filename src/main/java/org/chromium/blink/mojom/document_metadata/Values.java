/*
 * Values is a tagged union holding at most one of four arrays: booleans for tag 0, longs for tag
 * 1, strings for tag 2 and entities for tag 3. The private tag field decides which array encoding,
 * decoding, equals and hashCode read; it starts at -1 until deserialize sets it. The encoder
 * passes 16 with offset, the tag with offset + 4 and the chosen array with offset + 8. deserialize
 * reads a header at offset, returns null when its a field is 0, and otherwise picks the case from
 * its b field. Entity arrays recurse into Entity.deserialize, which can reach Property and, in
 * turn, Values again.
 */
package org.chromium.blink.mojom.document_metadata;

public final class Values extends org.chromium.mojo.bindings.Union {

    public static final class Tag {
    }
    
    /**
     * -1 matches no case, so a union whose tag was never set encodes only the 16 and the tag, with
     * no payload.
     */
    private int tag = -1;
     private boolean[] booleanValues;
     private long[] longValues;
     private String[] stringValues;
     private Entity[] entityValues;

    @Override
    protected final void a(org.chromium.mojo.bindings.Encoder encoder, int offset) {
        encoder.a(16, offset);
        encoder.a(tag, offset + 4);
        switch (tag) {
            case 0:
                 // Boolean and long arrays are written in a single call with 0 and -1. String and
                 // entity arrays are written element by element at 8 + 8 * i1 inside an array
                 // encoder.
                 encoder.a(booleanValues, offset + 8, 0, -1);
                 return;
            case 1:
                 encoder.a(longValues, offset + 8, 0, -1);
                 return;
            case 2:
                 {
                    // A null array takes the two-argument call at offset + 8 instead of opening an
                    // array encoder; deserialize reads the same offset + 8 with false for these
                    // cases.
                    if (stringValues == null) {
                        encoder.a(offset + 8, false);
                    } else {
                        org.chromium.mojo.bindings.Encoder encoder1 = encoder.a(stringValues.length, offset + 8, -1);
                        for (int i1 = 0; i1 < stringValues.length; ++i1) {
                            encoder1.a(stringValues[i1], 8 + 8 * i1, false);
                        }
                    }
                 }
                 return;
            case 3:
                 {
                    if (entityValues == null) {
                        encoder.a(offset + 8, false);
                    } else {
                        org.chromium.mojo.bindings.Encoder encoder1 = encoder.a(entityValues.length, offset + 8, -1);
                        for (int i1 = 0; i1 < entityValues.length; ++i1) {
                            encoder1.a(entityValues[i1], 8 + 8 * i1, false);
                        }
                    }
                 }
                 return;
            default:
                 return;
        }
    }

    public static final Values deserialize(org.chromium.mojo.bindings.Decoder decoder, int offset) {
        // When a is 0, the result is null rather than a union with tag -1; Property.value then
        // stays null.
        org.chromium.mojo.bindings.DataHeader header = decoder.a(offset);
        if (header.a == 0) {
            return null;
        } else {
            Values result = new Values();
            // An unknown b value falls to default and returns a Values whose tag is still -1 and
            // whose arrays are all null.
            switch (header.b) {
                case 0:
                     // Each case sets its array before the tag, and only the tag decides which
                     // array the other methods read.
                     result.booleanValues = decoder.a(offset + 8, 0, -1);
                     result.tag = 0;
                     return result;
                case 1:
                     result.longValues = decoder.e(offset + 8, 0, -1);
                     result.tag = 1;
                     return result;
                case 2:
                     {
                        org.chromium.mojo.bindings.Decoder decoder1 = decoder.a(offset + 8, false);
                        {
                            // The b field of that header gives the string count, and string i1 is
                            // read at 8 + 8 * i1; for example, the second string is at 16.
                            org.chromium.mojo.bindings.DataHeader si1 = decoder1.b(-1);
                            result.stringValues = new String[si1.b];
                            for (int i1 = 0; i1 < si1.b; ++i1) {
                                
                                    result.stringValues[i1] = decoder1.k(8 + 8 * i1, false);
                                
                            }
                        }
                     }
                     result.tag = 2;
                     return result;
                case 3:
                     {
                        org.chromium.mojo.bindings.Decoder decoder1 = decoder.a(offset + 8, false);
                        {
                            org.chromium.mojo.bindings.DataHeader si1 = decoder1.b(-1);
                            result.entityValues = new Entity[si1.b];
                            for (int i1 = 0; i1 < si1.b; ++i1) {
                                // Each entity is read through its own child decoder at 8 + 8 * i1,
                                // and Entity.deserialize brackets its reads with c and d on that
                                // decoder.
                                org.chromium.mojo.bindings.Decoder decoder2 = decoder1.a(8 + 8 * i1, false);
                                
                                    result.entityValues[i1] = Entity.deserialize(decoder2);
                                
                            }
                        }
                     }
                     result.tag = 3;
                     return result;
                default:
                     return result;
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
        Values other = (Values) object;
        
        // Unions with different tags never compare equal, even when both chosen arrays are empty.
        if (tag != other.tag) {
            return false;
        }
        switch (tag) {
            case 0:
                // Primitive arrays use Arrays.equals. String and entity arrays use
                // Arrays.deepEquals, which calls equals on each element, so nested Entity objects
                // compare by content.
                return java.util.Arrays.equals(this.booleanValues, other.booleanValues);
            case 1:
                return java.util.Arrays.equals(this.longValues, other.longValues);
            case 2:
                return java.util.Arrays.deepEquals(this.stringValues, other.stringValues);
            case 3:
                return java.util.Arrays.deepEquals(this.entityValues, other.entityValues);
            default:
                return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        
        result = 31 * result + getClass().hashCode();
        // The tag is mixed in before the chosen array's hash, so the result depends on which case
        // is active as well as on its contents. For tag -1, only the class and the tag contribute.
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.d(tag);
        switch (tag) {
            case 0:
                result = 31 * result + java.util.Arrays.hashCode(this.booleanValues);
                break;
            case 1:
                result = 31 * result + java.util.Arrays.hashCode(this.longValues);
                break;
            case 2:
                result = 31 * result + java.util.Arrays.deepHashCode(this.stringValues);
                break;
            case 3:
                result = 31 * result + java.util.Arrays.deepHashCode(this.entityValues);
                break;
            default:
                break;
        }
        
        return result;
    }
}
