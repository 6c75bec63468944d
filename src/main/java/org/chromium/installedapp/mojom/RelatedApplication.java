/*
 * Holds one related application as three strings and converts it to and from its wire form: a
 * 32-byte struct whose string pointers sit at offsets 8, 16 and 24. deserialize and encode use
 * those same offsets and nullability, and equals and hashCode cover all three fields.
 */
package org.chromium.installedapp.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class RelatedApplication extends Struct {

    /**
     * 32 bytes is the 8-byte struct header plus three 8-byte string pointers.
     */
    private static final int STRUCT_SIZE = 32;
    private static final DataHeader[] STRUCT_VERSIONS = new DataHeader[] {
            new DataHeader(STRUCT_SIZE, 0)
            };
    private static final DataHeader STRUCT_HEADER = STRUCT_VERSIONS[0];
    /**
     * Read and written as non-nullable at offset 8.
     */
    public String platform;

    /**
     * url and appId are both nullable on the wire, at offsets 16 and 24.
     */
    public String url;

    public String appId;


    private RelatedApplication(int version) {
        super(STRUCT_SIZE, version);
    }

    public RelatedApplication() {
        this(0);
    }

    /**
     * Returns null for a null decoder; each string is read at its fixed offset inside the depth
     * bracket, which the finally block always closes.
     */
    public static RelatedApplication deserialize(Decoder decoder) {
        if (decoder == null) {
            return null;
        }
        decoder.increaseStackDepth();
        RelatedApplication result;
        try {
            DataHeader mainDataHeader = decoder.readAndValidateDataHeader(STRUCT_VERSIONS);
            result = new RelatedApplication(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                result.platform = decoder.readString(8, false);
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                result.url = decoder.readString(16, true);
            }

            if (mainDataHeader.elementsOrVersion >= 0) {
                result.appId = decoder.readString(24, true);
            }
        } finally {
            decoder.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoderSI= encoder.getEncoderAtDataOffset(STRUCT_HEADER);
        // Offsets and nullability flags must match those in deserialize, or a round trip would
        // misplace or reject fields.
        encoderSI.encode(this.platform, 8, false);

        encoderSI.encode(this.url, 16, true);

        encoderSI.encode(this.appId, 24, true);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }

        RelatedApplication other = (RelatedApplication) object;

        // Compares field by field through BindingsHelper, after requiring the exact same class.
        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.platform, other.platform)) {
            return false;
        }

        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.url, other.url)) {
            return false;
        }

        if (!org.chromium.mojo.bindings.BindingsHelper.equals(this.appId, other.appId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines the class hash with platform, url and appId using the multiplier 31, consistent
        // with the fields that equals compares.
        result = 31 * result + getClass().hashCode();
        result = 31 * result +
                org.chromium.mojo.bindings.BindingsHelper.hashCode(platform);
        result = 31 * result +
                org.chromium.mojo.bindings.BindingsHelper.hashCode(url);
        result = 31 * result +
                org.chromium.mojo.bindings.BindingsHelper.hashCode(appId);
        return result;
    }

}
