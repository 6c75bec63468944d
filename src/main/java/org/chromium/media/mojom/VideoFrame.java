/*
 * Describes one video frame as a 72-byte version-0 struct holding a pixel format, coded size,
 * visible rectangle, natural size, timestamp, frame data and metadata. decode reads each field at
 * the offset encode writes it to, so the two must change together. equals and hashCode cover all
 * seven fields in one order. Its instances are the frames carried by the encode request of
 * VideoEncodeAccelerator_Internal.
 */
package org.chromium.media.mojom;

import org.chromium.gfx.mojom.Rect;
import org.chromium.gfx.mojom.Size;
import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.common.mojom.DictionaryValue;
import org.chromium.mojo.common.mojom.TimeDelta;

public final class VideoFrame extends Struct {

    private static final int STRUCT_SIZE = 72;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE, 0)};
    private static final DataHeader VERSION_HEADER = VERSION_ARRAY[0];
    public int pixelFormat;
    public Size codedSize;
    public Rect visibleRect;
    public Size naturalSize;
    public TimeDelta timestamp;
    public VideoFrameData data;
    public DictionaryValue metadata;

    private VideoFrame(int version) {
        super(STRUCT_SIZE, version);
    }

    public VideoFrame() {
        this(0);
    }

    /**
     * Returns null for a null decoder. Otherwise c() runs first and d() sits in finally, so it
     * runs even if a field throws. Every field is read for any non-negative version, and
     * pixelFormat goes to VideoPixelFormat.validate before the sizes are read.
     */
    public static VideoFrame decode(Decoder decoder0) {
        if (decoder0 == null) {
            return null;
        }
        decoder0.c();
        try {
            DataHeader mainDataHeader = decoder0.a(VERSION_ARRAY);
            VideoFrame result = new VideoFrame(mainDataHeader.b);

            if (mainDataHeader.b >= 0) {
                result.pixelFormat = decoder0.e(8);
                VideoPixelFormat.validate(result.pixelFormat);
            }

            if (mainDataHeader.b >= 0) {
                result.codedSize = Size.decode(decoder0.a(16, false));
            }

            if (mainDataHeader.b >= 0) {
                result.visibleRect = Rect.decode(decoder0.a(24, false));
            }

            if (mainDataHeader.b >= 0) {
                result.naturalSize = Size.decode(decoder0.a(32, false));
            }

            if (mainDataHeader.b >= 0) {
                result.timestamp = TimeDelta.a(decoder0.a(40, false));
            }

            if (mainDataHeader.b >= 0) {
                // Unlike the other fields, data is decoded from decoder0 itself at offset 48
                // rather than from decoder0.a(offset, false). metadata starts at 64, which leaves
                // 16 bytes for it.
                result.data = VideoFrameData.decode(decoder0, 48);
            }

            if (mainDataHeader.b >= 0) {
                result.metadata = DictionaryValue.a(decoder0.a(64, false));
            }
            return result;
        } finally {
            decoder0.d();
        }
    }

    @Override
    protected final void a(Encoder encoder0) {
        // These offsets must equal those in decode: 8, 16, 24, 32, 40, 48 and 64, with the
        // reference fields from 16 to 40 spaced 8 apart.
        Encoder encoder1 = encoder0.a(VERSION_HEADER);

        encoder1.a(pixelFormat, 8);

        encoder1.a(codedSize, 16, false);

        encoder1.a(visibleRect, 24, false);

        encoder1.a(naturalSize, 32, false);

        encoder1.a(timestamp, 40, false);

        encoder1.a(data, 48, false);

        encoder1.a(metadata, 64, false);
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
        VideoFrame other = (VideoFrame) object;
        if (this.pixelFormat != other.pixelFormat) {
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
        if (!BindingsHelper.a(this.timestamp, other.timestamp)) {
            return false;
        }
        if (!BindingsHelper.a(this.data, other.data)) {
            return false;
        }
        if (!BindingsHelper.a(this.metadata, other.metadata)) {
            return false;
        }
        return true;
    }

    /**
     * Seven fields plus the class hash give eight multiply-by-31 steps. The class hash ends up
     * weighted by 31^7 and metadata's term by 1, with int overflow wrapping.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.d(pixelFormat);
        result = 31 * result + BindingsHelper.a(codedSize);
        result = 31 * result + BindingsHelper.a(visibleRect);
        result = 31 * result + BindingsHelper.a(naturalSize);
        result = 31 * result + BindingsHelper.a(timestamp);
        result = 31 * result + BindingsHelper.a(data);
        result = 31 * result + BindingsHelper.a(metadata);
        return result;
    }
}
