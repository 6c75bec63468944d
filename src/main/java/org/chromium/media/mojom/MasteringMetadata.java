/*
 * Wire struct with four PointF points and two float luminance values at fixed offsets. decode and
 * encode read and write them in the same layout, and equals and hashCode cover every field.
 */
package org.chromium.media.mojom;

import org.chromium.gfx.mojom.PointF;
import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class MasteringMetadata extends Struct {

    /**
     * The layout follows from the offsets: four point entries at 8, 16, 24 and 32, then
     * luminanceMax at 40 and luminanceMin at 44, 4 bytes each, ending at 48.
     */
    private static final int STRUCT_SIZE = 48;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public PointF primaryRed;
    public PointF primaryGreen;
    public PointF primaryBlue;
    public PointF whitePoint;
    public float luminanceMax;
    public float luminanceMin;

    private MasteringMetadata(int version) {
        super(STRUCT_SIZE, version);
    }

    public MasteringMetadata() {
        this(0);
    }

    /**
     * Returns null for a null decoder. Each point is decoded from its own sub-decoder at its
     * offset, and the floats are read directly from 40 and 44; every field is guarded by the
     * version that was passed to the constructor, and decoder0.d() in finally runs even if a point
     * fails to decode.
     */
    public static MasteringMetadata decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        MasteringMetadata result;
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            result = new MasteringMetadata(mainDataHeader.b);
            
            if (mainDataHeader.b >= 0) {
                
                {
                    
                    Decoder decoder1 = decoder0.a(8, false);
                    result.primaryRed = PointF.decode(decoder1);
                }
            }
            if (mainDataHeader.b >= 0) {
                
                {
                    
                    Decoder decoder1 = decoder0.a(16, false);
                    result.primaryGreen = PointF.decode(decoder1);
                }
            }
            if (mainDataHeader.b >= 0) {
                
                {
                    
                    Decoder decoder1 = decoder0.a(24, false);
                    result.primaryBlue = PointF.decode(decoder1);
                }
            }
            if (mainDataHeader.b >= 0) {
                
                {
                    
                    Decoder decoder1 = decoder0.a(32, false);
                    result.whitePoint = PointF.decode(decoder1);
                }
            }
            if (mainDataHeader.b >= 0) {
                
                result.luminanceMax = decoder0.f(40);
            }
            if (mainDataHeader.b >= 0) {
                
                result.luminanceMin = decoder0.f(44);
            }
        } finally {
            decoder0.d();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) { 
        // Writes fields in offset order, matching decode; moving an offset means changing decode
        // too, and STRUCT_SIZE if the end moves past 48.
        Encoder encoder0 = encoder.a(DEFAULT_STRUCT_INFO);
        
        encoder0.a(this.primaryRed, 8, false);
        
        encoder0.a(this.primaryGreen, 16, false);
        
        encoder0.a(this.primaryBlue, 24, false);
        
        encoder0.a(this.whitePoint, 32, false);
        
        encoder0.a(this.luminanceMax, 40);
        
        encoder0.a(this.luminanceMin, 44);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (object == null || getClass() != object.getClass()) return false;
        MasteringMetadata other = (MasteringMetadata) object;
        if (!BindingsHelper.a(this.primaryRed, other.primaryRed))
            return false;
        if (!BindingsHelper.a(this.primaryGreen, other.primaryGreen))
            return false;
        if (!BindingsHelper.a(this.primaryBlue, other.primaryBlue))
            return false;
        if (!BindingsHelper.a(this.whitePoint, other.whitePoint))
            return false;
        // Plain != on floats means a NaN in either luminance field makes two separate instances
        // unequal, while 0.0f and -0.0f compare equal.
        if (this.luminanceMax != other.luminanceMax)
            return false;
        if (this.luminanceMin != other.luminanceMin)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the class hash and each field's BindingsHelper.a value with multiplier 31, in the
        // same field order that equals uses.
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.a(primaryRed);
        result = 31 * result + BindingsHelper.a(primaryGreen);
        result = 31 * result + BindingsHelper.a(primaryBlue);
        result = 31 * result + BindingsHelper.a(whitePoint);
        result = 31 * result + BindingsHelper.a(luminanceMax);
        result = 31 * result + BindingsHelper.a(luminanceMin);
        return result;
    }
}
