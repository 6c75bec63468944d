/*
 * Describes one playback's codecs, six boolean traits and natural video size as a 32-byte Mojo
 * struct. decode reads each field from a fixed offset, passes the two codec ints to
 * AudioCodec.validate and VideoCodec.b as soon as they are read, and decodes naturalSize through a
 * nested Size decoder. encode writes the same layout, and equals and hashCode walk all nine fields
 * in the same order.
 */
package org.chromium.media.mojom;

import org.chromium.gfx.mojom.Size;
import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class PlaybackProperties extends Struct {

    /**
     * 32 bytes hold the header, two ints at 8 and 12, the 8-byte slot at 16 for the boolean bits,
     * and the naturalSize pointer at 24.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(32, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public int audioCodec;
    public int videoCodec;
    /**
     * The six booleans are packed as bits 0 through 5 of the byte at offset 16, in declaration
     * order; for example, isVideoOnly is bit 3.
     */
    public boolean isEncrypted;
    public boolean isStreaming;
    public boolean isMediaSource;
    public boolean isVideoOnly;
    public boolean isAudioOnly;
    public boolean isLooping;
    public Size naturalSize;

    private PlaybackProperties(int version) {
        super(32, version);
    }

    public PlaybackProperties() {
        this(0);
    }

    /**
     * A null decoder gives null; this is the same entry point other structs use when this one is
     * nested in them.
     */
    public static PlaybackProperties decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.increaseStackDepth();
        PlaybackProperties result;
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new PlaybackProperties(mainDataHeader.elementsOrVersion);
            if (mainDataHeader.elementsOrVersion >= 0) {
                int audioCodec = decoder0.readInt(8);
                result.audioCodec = audioCodec;
                // The codec is checked right after it is stored, so if the check throws, decoding
                // stops before any later field is read.
                AudioCodec.validate(result.audioCodec);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                int videoCodec = decoder0.readInt(12);
                result.videoCodec = videoCodec;
                // The video codec value goes through VideoCodec.b right after it is read, just as
                // the audio codec goes through its own check.
                VideoCodec.b(result.videoCodec);
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                boolean isEncrypted = decoder0.readBoolean(16, 0);
                result.isEncrypted = isEncrypted;
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                boolean isStreaming = decoder0.readBoolean(16, 1);
                result.isStreaming = isStreaming;
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                boolean isMediaSource = decoder0.readBoolean(16, 2);
                result.isMediaSource = isMediaSource;
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                boolean isVideoOnly = decoder0.readBoolean(16, 3);
                result.isVideoOnly = isVideoOnly;
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                boolean isAudioOnly = decoder0.readBoolean(16, 4);
                result.isAudioOnly = isAudioOnly;
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                boolean isLooping = decoder0.readBoolean(16, 5);
                result.isLooping = isLooping;
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                // false marks the pointer non-nullable; the decoder returned for the pointed-to
                // data is handed straight to Size.decode.
                Decoder sizeDecoder = decoder0.readPointer(24, false);
                result.naturalSize = Size.decode(sizeDecoder);
            }
        } finally {
            // The finally block keeps the depth counter balanced when a codec check or the nested
            // Size decode throws.
            decoder0.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        dataEncoder.encode(this.audioCodec, 8);
        dataEncoder.encode(this.videoCodec, 12);
        // The bit indices 0 to 5 here must line up with the readBoolean calls in decode, or the
        // flags would swap on a round trip.
        dataEncoder.encode(this.isEncrypted, 16, 0);
        dataEncoder.encode(this.isStreaming, 16, 1);
        dataEncoder.encode(this.isMediaSource, 16, 2);
        dataEncoder.encode(this.isVideoOnly, 16, 3);
        dataEncoder.encode(this.isAudioOnly, 16, 4);
        dataEncoder.encode(this.isLooping, 16, 5);
        // naturalSize is written as a non-nullable pointer at offset 24, matching the readPointer
        // call in decode.
        dataEncoder.encode(this.naturalSize, 24, false);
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
        PlaybackProperties other = (PlaybackProperties) object;
        if (this.audioCodec != other.audioCodec) {
            return false;
        }
        if (this.videoCodec != other.videoCodec) {
            return false;
        }
        if (this.isEncrypted != other.isEncrypted) {
            return false;
        }
        if (this.isStreaming != other.isStreaming) {
            return false;
        }
        if (this.isMediaSource != other.isMediaSource) {
            return false;
        }
        if (this.isVideoOnly != other.isVideoOnly) {
            return false;
        }
        if (this.isAudioOnly != other.isAudioOnly) {
            return false;
        }
        if (this.isLooping != other.isLooping) {
            return false;
        }
        // naturalSize is an object, so it goes through BindingsHelper.equals rather than a
        // reference comparison.
        if (!BindingsHelper.equals(this.naturalSize, other.naturalSize)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Nine rounds, one per field in declaration order, each multiplying the running total by
        // 31 before adding that field's hash.
        int result = (31 * ((31 * ((31 * ((31 * ((31 * ((31 * ((31 * ((31 * ((31 * (getClass().hashCode() + 31)) + BindingsHelper.hashCode(this.audioCodec))) + BindingsHelper.hashCode(this.videoCodec))) + BindingsHelper.hashCode(this.isEncrypted))) + BindingsHelper.hashCode(this.isStreaming))) + BindingsHelper.hashCode(this.isMediaSource))) + BindingsHelper.hashCode(this.isVideoOnly))) + BindingsHelper.hashCode(this.isAudioOnly))) + BindingsHelper.hashCode(this.isLooping))) + BindingsHelper.hashCode(this.naturalSize);
        return result;
    }
}
