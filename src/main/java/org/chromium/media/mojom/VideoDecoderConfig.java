/*
 * Holds a video decoder configuration as an 88-byte struct whose only listed version is 0, and
 * converts it to and from its serialized form. deserialize reads each field in turn from a
 * Decoder, passing the five int fields through their enum classes before storing them. a(Encoder)
 * writes the same fields with the same numeric arguments, so the two methods must be edited
 * together. equals and hashCode cover every field and compare extraData by content.
 */
package org.chromium.media.mojom;

import java.util.Arrays;

import org.chromium.gfx.mojom.Rect;
import org.chromium.gfx.mojom.Size;
import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

/**
 * Serializable struct describing a video decoder configuration.
 */
public final class VideoDecoderConfig extends Struct {

    /**
     * Used both for the header and for the super constructor, so the declared size and the
     * constructor's size cannot drift apart.
     */
    private static final int STRUCT_SIZE = 88;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_VERSION = VERSION_ARRAY[0];

    /**
     * codec, profile, pixelFormat, colorSpace and rotation are raw ints; deserialize passes each
     * through its enum class before storing it, but assigning these fields directly involves no
     * such step.
     */
    public int codec;
    public int profile;
    public int pixelFormat;
    public int colorSpace;
    public int rotation;
    public Size codedSize;
    public Rect visibleRect;
    public Size naturalSize;
    /**
     * Compared and hashed by content, through Arrays.equals and Arrays.hashCode.
     */
    public byte[] extraData;
    public EncryptionScheme encryptionScheme;
    public VideoColorSpace videoColorSpace;
    /**
     * The only field in this struct read and written with the true flag; every other object field
     * uses false.
     */
    public HdrMetadata hdrMetadata;

    private VideoDecoderConfig(int version) {
        super(STRUCT_SIZE, version);
    }

    public VideoDecoderConfig() {
        this(0);
    }

    public static VideoDecoderConfig deserialize(Decoder decoder) {
        // A null decoder yields null rather than an exception.
        if (decoder == null) {
            return null;
        }
        // Declared outside the try block so it can be returned after the finally block has called
        // decoder.d().
        VideoDecoderConfig result = null;
        decoder.c();
        try {
            DataHeader mainDataHeader = decoder.a(VERSION_ARRAY);
            result = new VideoDecoderConfig(mainDataHeader.b);
            if (mainDataHeader.b >= 0) {
                int temp;
                temp = decoder.e(8);
                // The raw int goes to VideoCodec.b before it is stored; the following int fields
                // go through their own enum classes the same way, so an exception there propagates
                // with decoder.d() still run.
                VideoCodec.b(temp);
                result.codec = temp;
            }
            if (mainDataHeader.b >= 0) {
                int temp;
                temp = decoder.e(12);
                VideoCodecProfile.b(temp);
                result.profile = temp;
            }
            if (mainDataHeader.b >= 0) {
                int temp;
                temp = decoder.e(16);
                VideoPixelFormat.validate(temp);
                result.pixelFormat = temp;
            }
            if (mainDataHeader.b >= 0) {
                int temp;
                temp = decoder.e(20);
                ColorSpace.validate(temp);
                result.colorSpace = temp;
            }
            if (mainDataHeader.b >= 0) {
                int temp;
                temp = decoder.e(24);
                VideoRotation.validate(temp);
                result.rotation = temp;
            }
            if (mainDataHeader.b >= 0) {
                Size temp;
                // Each nested struct is decoded from decoder.a with its own number and the false
                // flag; only hdrMetadata, further down, uses true.
                temp = Size.decode(decoder.a(32, false));
                result.codedSize = temp;
            }
            if (mainDataHeader.b >= 0) {
                Rect temp;
                temp = Rect.decode(decoder.a(40, false));
                result.visibleRect = temp;
            }
            if (mainDataHeader.b >= 0) {
                Size temp;
                temp = Size.decode(decoder.a(48, false));
                result.naturalSize = temp;
            }
            if (mainDataHeader.b >= 0) {
                byte[] temp;
                // extraData is read through decoder.b with (56, 0, -1), matched by
                // encoder.a(extraData, 56, 0, -1) in a(Encoder).
                temp = decoder.b(56, 0, -1);
                result.extraData = temp;
            }
            if (mainDataHeader.b >= 0) {
                EncryptionScheme temp;
                temp = EncryptionScheme.decode(decoder.a(64, false));
                result.encryptionScheme = temp;
            }
            if (mainDataHeader.b >= 0) {
                VideoColorSpace temp;
                temp = VideoColorSpace.a(decoder.a(72, false));
                result.videoColorSpace = temp;
            }
            if (mainDataHeader.b >= 0) {
                HdrMetadata temp;
                temp = HdrMetadata.decode(decoder.a(80, true));
                result.hdrMetadata = temp;
            }
        } finally {
            decoder.d();
        }
        return result;
    }

    @Override
    protected final void a(Encoder encoder0) {
        // Writes fields in the same order and with the same numbers as deserialize: the int fields
        // step by 4 from 8 to 24, the rest by 8 from 32 to 80.
        Encoder encoder = encoder0.a(DEFAULT_VERSION);
        encoder.a(this.codec, 8);
        encoder.a(this.profile, 12);
        encoder.a(this.pixelFormat, 16);
        encoder.a(this.colorSpace, 20);
        encoder.a(this.rotation, 24);
        encoder.a(this.codedSize, 32, false);
        encoder.a(this.visibleRect, 40, false);
        encoder.a(this.naturalSize, 48, false);
        encoder.a(this.extraData, 56, 0, -1);
        encoder.a(this.encryptionScheme, 64, false);
        encoder.a(this.videoColorSpace, 72, false);
        encoder.a(this.hdrMetadata, 80, true);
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
        // Ints are compared directly, nested structs through BindingsHelper.a, and the byte array
        // by content.
        VideoDecoderConfig other = (VideoDecoderConfig) object;
        if (this.codec != other.codec) {
            return false;
        }
        if (this.profile != other.profile) {
            return false;
        }
        if (this.pixelFormat != other.pixelFormat) {
            return false;
        }
        if (this.colorSpace != other.colorSpace) {
            return false;
        }
        if (this.rotation != other.rotation) {
            return false;
        }
        if (!BindingsHelper.a(this.codedSize, other.codedSize)) {
            return false;
        }
        if (!BindingsHelper.a(this.visibleRect, other.visibleRect)) {
            return false;
        }
        if (!BindingsHelper.a(this.naturalSize, other.naturalSize)) {
            return false;
        }
        if (!Arrays.equals(this.extraData, other.extraData)) {
            return false;
        }
        if (!BindingsHelper.a(this.encryptionScheme, other.encryptionScheme)) {
            return false;
        }
        if (!BindingsHelper.a(this.videoColorSpace, other.videoColorSpace)) {
            return false;
        }
        if (!BindingsHelper.a(this.hdrMetadata, other.hdrMetadata)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeded with 1 and the class hash, then each field in equals order times 31;
        // Arrays.hashCode gives two configs with separate but identical extraData arrays the same
        // term, consistent with Arrays.equals.
        int result = 1;
        
        result = 31 * result + getClass().hashCode();
        
        result = 31 * result + BindingsHelper.d(this.codec);
        
        result = 31 * result + BindingsHelper.d(this.profile);
        
        result = 31 * result + BindingsHelper.d(this.pixelFormat);
        
        result = 31 * result + BindingsHelper.d(this.colorSpace);
        
        result = 31 * result + BindingsHelper.d(this.rotation);
        			
        result = 31 * result + BindingsHelper.a(this.codedSize);
        			
        result = 31 * result + BindingsHelper.a(this.visibleRect);
        			
        result = 31 * result + BindingsHelper.a(this.naturalSize);
        			
        result = 31 * result + Arrays.hashCode(this.extraData);
        			
        result = 31 * result + BindingsHelper.a(this.encryptionScheme);
        			
        result = 31 * result + BindingsHelper.a(this.videoColorSpace);
        			
        result = 31 * result + BindingsHelper.a(this.hdrMetadata);
        return result;
    }
}
