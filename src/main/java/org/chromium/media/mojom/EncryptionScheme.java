/*
 * Serializes an encryption scheme, made of a cipher-mode enum value and a nested Pattern struct,
 * to and from a 24-byte mojo struct. decode reads the header, then the int at offset 8 and the
 * Pattern pointer at offset 16. encode writes the same two offsets, so both methods must change
 * together. equals and hashCode cover the same two fields.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class EncryptionScheme extends Struct {

    /**
     * The 8-byte header is followed by the 4-byte int at offset 8, padded up to the 8-byte pointer
     * at offset 16: 8 + 8 + 8 = 24.
     */
    private static final int STRUCT_SIZE = 24;
    /**
     * Only version 0 is listed, and readAndValidateDataHeader checks each incoming header against
     * this array.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[] {
            new DataHeader(24, 0)
            };
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public  int cipherMode;
    public  Pattern pattern;

    public EncryptionScheme() {
        this(0);
    }

    private EncryptionScheme(int version) {
        super(STRUCT_SIZE, version);
    }

    public static EncryptionScheme decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.increaseStackDepth();
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            EncryptionScheme result = new EncryptionScheme(mainDataHeader.elementsOrVersion);

            // Both field blocks test version >= 0 because each field exists from version 0 on.
            if (mainDataHeader.elementsOrVersion >= 0) {

                result.cipherMode = decoder0.readInt(8);

                // An enum value that isValid rejects throws DeserializationException before the
                // Pattern is read.
                CipherMode.validate( result.cipherMode);

            }

            if (mainDataHeader.elementsOrVersion >= 0) {


                // The false argument is the nullable flag, so the Pattern pointer is read as
                // required and then decoded as a nested struct.
                Decoder decoder1 = decoder0.readPointer(16, false);
                result.pattern = Pattern.decode(decoder1);
            }

            return result;
        } finally {
            // This runs even when decoding throws, keeping the decoder's depth count balanced with
            // the increase above.
            decoder0.decreaseStackDepth();
        }
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder encoder0 = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);


        encoder0.encode(cipherMode, 8);



        encoder0.encode(pattern, 16, false);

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
        EncryptionScheme other = (EncryptionScheme) object;

        if (this.cipherMode != other.cipherMode) {
            return false;
        }

        if (!org.chromium.mojo.bindings.BindingsHelper.equals(pattern, other.pattern)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The class hash and then each field are folded in with multiplier 31, so objects that
        // equals accepts hash the same.
        result = 31 * result + getClass().hashCode();


        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(cipherMode);


        result = 31 * result + org.chromium.mojo.bindings.BindingsHelper.hashCode(pattern);

        return result;
    }

    public static final class CipherMode {

        public static void validate(int value) {
            if (!isValid(value)) {
                throw new DeserializationException("Invalid enum value.");
            }
        }

        public static boolean isValid(int value) {
            return false;
        }

        private CipherMode() {}
    }
}
