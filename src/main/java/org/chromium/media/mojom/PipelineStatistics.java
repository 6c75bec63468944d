/*
 * Carries six media pipeline counters (decoded audio and video bytes, decoded and dropped video
 * frames, and two decode-time values) as a fixed 48-byte Mojo struct. decode reads each field from
 * a fixed byte offset and encode writes to the same offsets, so the two methods must change
 * together. equals and hashCode cover the same six fields, so equal structs hash alike.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;

public final class PipelineStatistics extends Struct {

    /**
     * Total encoded size in bytes, header included; the last field, videoDecodeTime, sits at
     * offsets 40 to 47 and ends exactly at 48.
     */
    private static final int STRUCT_SIZE = 48;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];
    public long audioBytesDecoded;
    public long videoBytesDecoded;
    /**
     * The two int fields share one 8-byte slot, videoFramesDecoded at offset 24 and
     * videoFramesDropped at 28, which keeps the longs that follow aligned at 32 and 40.
     */
    public int videoFramesDecoded;
    public int videoFramesDropped;
    public long audioDecodeTime;
    public long videoDecodeTime;

    private PipelineStatistics(int version) {
        super(STRUCT_SIZE, version);
    }

    public PipelineStatistics() {
        this(0);
    }

    public static PipelineStatistics decode(Decoder decoder0) {
        // A null decoder yields null instead of throwing.
        if (decoder0 == null) {
            return null;
        }
        // Depth is raised before any read and lowered in the finally block, so it is restored even
        // when header validation or a read throws.
        decoder0.increaseStackDepth();
        PipelineStatistics result;
        try {
            DataHeader mainDataHeader = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            result = new PipelineStatistics(mainDataHeader.elementsOrVersion);
            // Every field belongs to version 0, so each guard passes whenever the validated header
            // reports a non-negative version.
            if (mainDataHeader.elementsOrVersion >= 0) {
                long audioBytesDecoded = decoder0.readLong(8);
                result.audioBytesDecoded = audioBytesDecoded;
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                long videoBytesDecoded = decoder0.readLong(16);
                result.videoBytesDecoded = videoBytesDecoded;
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                int videoFramesDecoded = decoder0.readInt(24);
                result.videoFramesDecoded = videoFramesDecoded;
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                int videoFramesDropped = decoder0.readInt(28);
                result.videoFramesDropped = videoFramesDropped;
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                long audioDecodeTime = decoder0.readLong(32);
                result.audioDecodeTime = audioDecodeTime;
            }
            if (mainDataHeader.elementsOrVersion >= 0) {
                long videoDecodeTime = decoder0.readLong(40);
                result.videoDecodeTime = videoDecodeTime;
            }
        } finally {
            decoder0.decreaseStackDepth();
        }
        return result;
    }

    @Override
    protected final void encode(Encoder encoder) {
        // These offsets must match the ones read in decode; moving a field in only one of the two
        // methods would corrupt round trips.
        Encoder dataEncoder = encoder.getEncoderAtDataOffset(DEFAULT_STRUCT_INFO);
        dataEncoder.encode(this.audioBytesDecoded, 8);
        dataEncoder.encode(this.videoBytesDecoded, 16);
        dataEncoder.encode(this.videoFramesDecoded, 24);
        dataEncoder.encode(this.videoFramesDropped, 28);
        dataEncoder.encode(this.audioDecodeTime, 32);
        dataEncoder.encode(this.videoDecodeTime, 40);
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
        PipelineStatistics other = (PipelineStatistics) object;
        return this.audioBytesDecoded == other.audioBytesDecoded && this.videoBytesDecoded == other.videoBytesDecoded && this.videoFramesDecoded == other.videoFramesDecoded && this.videoFramesDropped == other.videoFramesDropped && this.audioDecodeTime == other.audioDecodeTime && this.videoDecodeTime == other.videoDecodeTime;
    }

    @Override
    public int hashCode() {
        // Starts from the class hash plus 31, then for each field in declaration order multiplies
        // the running total by 31 and adds that field's hash; int overflow simply wraps.
        int result = (31 * ((31 * ((31 * ((31 * ((31 * ((31 * (getClass().hashCode() + 31)) + BindingsHelper.hashCode(this.audioBytesDecoded))) + BindingsHelper.hashCode(this.videoBytesDecoded))) + BindingsHelper.hashCode(this.videoFramesDecoded))) + BindingsHelper.hashCode(this.videoFramesDropped))) + BindingsHelper.hashCode(this.audioDecodeTime))) + BindingsHelper.hashCode(this.videoDecodeTime);
        return result;
    }
}
