/*
 * WebPage is the payload that a getEntities reply carries: a 32-byte struct with a Url at offset
 * 8, a title string at 16 and an Entity array at 24. deserialize reads the three slots in that
 * order, decoding url through Url.decode and each entity through Entity.deserialize. The encoder
 * writes the same offsets, and equals and hashCode use url, title and every element of entities.
 */
package org.chromium.blink.mojom.document_metadata;

import org.chromium.url.mojom.Url;

public final class WebPage extends org.chromium.mojo.bindings.Struct {

    private static final int STRUCT_SIZE = 32;
    private static final org.chromium.mojo.bindings.DataHeader[] ARRAY_HEADERS = new org.chromium.mojo.bindings.DataHeader[] {
        new org.chromium.mojo.bindings.DataHeader(32, 0)};
    private static final org.chromium.mojo.bindings.DataHeader HEADER = ARRAY_HEADERS[0];

    public  Url url;
    public  String title;
    public Entity[] entities;

    private WebPage(int elementsOrVersion) {
        super(STRUCT_SIZE, elementsOrVersion);
    }

    public WebPage() {
        this(0);
    }

    public static WebPage deserialize(org.chromium.mojo.bindings.Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        // The try/finally keeps decoder.c() and decoder.d() paired around the whole read, so d
        // runs even if a nested Url or Entity decode throws.
        decoder.c();
        try {
            org.chromium.mojo.bindings.DataHeader mainDataHeader = decoder.a(ARRAY_HEADERS);
            WebPage result = new WebPage(mainDataHeader.b);
            if (mainDataHeader.b >= 0) {
                
                        // url is read through a child decoder at offset 8 and handed to
                        // Url.decode, unlike title, which is read by k directly at offset 16.
                        result.url = org.chromium.url.mojom.Url.decode(
                                decoder.a(8, false));
                
            }
            if (mainDataHeader.b >= 0) {
                 {
                                    result.title = decoder.k(16, false);
                    
                }

            }
            if (mainDataHeader.b >= 0) {
                 {
                                    org.chromium.mojo.bindings.Decoder decoder1 = decoder.a(24, false);
                                    {
                                        // The b field of that header is the entity count, and
                                        // entity i1 is read at 8 + 8 * i1 in the array block, so
                                        // three entities sit at 8, 16 and 24.
                                        org.chromium.mojo.bindings.DataHeader si1 = decoder1.b(-1);
                                        result.entities = new Entity[si1.b];
                                        for (int i1 = 0; i1 < si1.b; ++i1) {
                                            org.chromium.mojo.bindings.Decoder decoder2 = decoder1.a(8 + 8 * i1, false);
                                            
                                                result.entities[i1] = Entity.deserialize(decoder2);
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
        
        encoder0.a(url, 8, false);
        
        
        encoder0.a(title, 16, false);
        
        
        // A null entities array skips the array encoder and passes only offset 24 with false. A
        // non-null array opens an array of entities.length elements at 24 and writes element i0 at
        // 8 + 8 * i0.
        if (entities == null) {
            encoder0.a(24, false);
        } else {
            org.chromium.mojo.bindings.Encoder encoder1 = encoder0.a(entities.length, 24, -1);
            for (int i0 = 0; i0 < entities.length; ++i0) {
                 encoder1.a(entities[i0], 8 + 8 * i0, false);
                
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
        WebPage other = (WebPage) object;
        
        
        return
            org.chromium.mojo.bindings.BindingsHelper.a(this.url, other.url)
            
            
            
            && org.chromium.mojo.bindings.BindingsHelper.a(this.title, other.title)
            
            
            
            && java.util.Arrays.deepEquals(this.entities, other.entities)
            
        ;
    }

    @Override
    public int hashCode() {
        int result = 1;
        
        // Each step multiplies by 31 before adding, so the order of class, url, title and entities
        // affects the result. deepHashCode matches the deepEquals used in equals.
        result = 31 * result + getClass().hashCode();
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(url);
        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.a(title);
        result = 31 * result + java.util.Arrays.deepHashCode(entities);
        
        return result;
    }
}
