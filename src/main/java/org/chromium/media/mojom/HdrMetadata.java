/*
 * Carries HDR metadata, made of a required MasteringMetadata struct and two int light levels, in a
 * 24-byte mojo struct. decode and encode use the same offsets: the pointer at 8, maxLevel at 16
 * and averageLevel at 20, so both must change together. equals and hashCode cover the same three
 * fields.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class HdrMetadata extends Struct {

    /**
     * The 8-byte header is followed by an 8-byte pointer at offset 8 and two 4-byte ints at 16 and
     * 20: 8 + 8 + 4 + 4 = 24.
     */
    private static final int STRUCT_SIZE = 24;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
            new DataHeader(24, 0)
            };
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public  MasteringMetadata masteringMetadata;
    public  int maxLevel;
    public  int averageLevel;

    public HdrMetadata() {
        this(0);
    }

    private HdrMetadata(int version) {
        super(STRUCT_SIZE, version);
    }

    public static HdrMetadata decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            HdrMetadata result = new HdrMetadata(mainDataHeader.elementsOrVersion);

            // Each field block tests version >= 0 because all three fields exist from version 0
            // on.
            if (mainDataHeader.elementsOrVersion >= 0) {


                // The nullable flag is false, so the mastering metadata pointer is read as
                // required and then decoded recursively.
                Decoder decoder1 = decoder0.readPointer(8, false);
                result.masteringMetadata = MasteringMetadata.decode(decoder1);
            }

            if (mainDataHeader.elementsOrVersion >= 0) {

                result.maxLevel = decoder0.readInt(16);

            }

            if (mainDataHeader.elementsOrVersion >= 0) {

                // averageLevel packs right after maxLevel, so the two ints share the last 8-byte
                // slot.
                result.averageLevel = decoder0.readInt(20);

            }

            return result;
        } finally {
            // finally keeps the depth count balanced even when a nested decode throws.
            decoder0.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


        encoder0.encode(masteringMetadata, 8, false);



        encoder0.encode(maxLevel, 16);



        encoder0.encode(averageLevel, 20);

    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        HdrMetadata other = (HdrMetadata) object;

        if (!org.chromium.mojo.bindings.BindingsHelper.equals(masteringMetadata, other.masteringMetadata)) {
            return false;
        }

        if (this.maxLevel != other.maxLevel) {
            return false;
        }

        if (this.averageLevel != other.averageLevel) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The fields are folded in with multiplier 31 in the same order that equals compares them,
        // so equal objects hash equally.
        result = 31 * result + getClass().hashCode();


        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(masteringMetadata);


        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(maxLevel);


        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(averageLevel);

        return result;
    }
}
