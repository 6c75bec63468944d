/*
 * Carries one encoded media buffer across the binding: timestamps, key-frame and end-of-stream
 * flags, a size, the bytes, optional decryption settings, discard padding and a duration. decode
 * reads each field with a numeric argument, and a(Encoder) writes it with the same argument, so
 * the two methods must be changed together. equals and hashCode cover all nine fields, though in a
 * different order from the declarations.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.common.mojom.TimeDelta;

/**
 * A mojo transport for media::DecoderBuffer.
 */
public final class DecoderBuffer extends Struct {

    /**
     * The value 64 sizes the lone version-0 header and is also passed to the superclass
     * constructor.
     */
    private static final int STRUCT_SIZE = 64;
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(STRUCT_SIZE,
            0)};
    private static final DataHeader DEFAULT_STRUCT_INFO = VERSION_ARRAY[0];

    /**
     * Decode timestamp.
     */
    public TimeDelta decodeTimestamp;

    /**
     * Presentation timestamp.
     */
    public TimeDelta timestamp;

    /**
     * Is this a keyframe?
     */
    public boolean isKeyFrame;

    /**
     * Is this buffer the end of stream buffer?
     */
    public boolean isEndOfStream;

    /**
     * Size of this frame in bytes.
     */
    public int size;

    /**
     * Contains the data of this encoded buffer.
     */
    public byte[] data;

    /**
     * Decryption configuration data; may be null.
     */
    public DecryptConfig decryptConfig;

    /**
     * Amount of padding to discard.
     */
    public TimeDelta discardPadding;

    /**
     * The buffer's duration.
     */
    public TimeDelta duration;

    private DecoderBuffer(int version) {
        super(STRUCT_SIZE, version);
    }

    /**
     * Default constructor.
     */
    public DecoderBuffer() {
        this(0);
    }

    /**
     * Deserializes a new instance of this struct from a given decoder.
     */
    public static DecoderBuffer decode(Decoder decoder) {
        // A null decoder yields null, so a caller passing a missing nested decoder gets no
        // instance back.
        if (decoder == null) {
            return null;
        }
        decoder.c();
        // The finally block below calls decoder.d() even when any of the nine reads throws,
        // keeping it paired with decoder.c().
        try {
            DataHeader si = decoder.a(VERSION_ARRAY);
            DecoderBuffer result = new DecoderBuffer(si.b);

            if (si.b >= 0) {
                result.decodeTimestamp = TimeDelta.a(decoder.a(8, false));
            }
            if (si.b >= 0) {
                result.timestamp = TimeDelta.a(decoder.a(16, false));
            }
            if (si.b >= 0) {
                // isKeyFrame and isEndOfStream both use 24 as the first argument and differ only
                // in the second argument, 0 and 1. The encoder uses the same pairs, so these
                // values must stay matched.
                result.isKeyFrame = decoder.a(24, 0);
            }
            if (si.b >= 0) {
                result.isEndOfStream = decoder.a(24, 1);
            }
            if (si.b >= 0) {
                // size is read on its own at 28. Nothing here checks it against the length of
                // data.
                result.size = decoder.e(28);
            }
            if (si.b >= 0) {
                result.data = decoder.b(32, 0, -1);
            }
            if (si.b >= 0) {
                // decryptConfig is the only field read and written with true as the last argument,
                // in line with its may-be-null doc. It is decoded through DecryptConfig.decode,
                // while the timestamps go through TimeDelta.a.
                result.decryptConfig = DecryptConfig.decode(decoder.a(40, true));
            }
            if (si.b >= 0) {
                result.discardPadding = TimeDelta.a(decoder.a(48, false));
            }
            if (si.b >= 0) {
                result.duration = TimeDelta.a(decoder.a(56, false));
            }
            return result;
        } finally {
            decoder.d();
        }
    }

    /**
     * Serializes this struct into a given encoder.
     */
    @Override
    protected final void a(Encoder encoder) {
        Encoder encoderCompleter = encoder.a(DEFAULT_STRUCT_INFO);
        encoderCompleter.a(decodeTimestamp, 8, false);
        encoderCompleter.a(timestamp, 16, false);
        encoderCompleter.a(isKeyFrame, 24, 0);
        encoderCompleter.a(isEndOfStream, 24, 1);
        // The arguments 24 and 28 here must match the decode reads for the flags and size.
        encoderCompleter.a(size, 28);
        encoderCompleter.a(data, 32, 0,
                -1);
        // The true flag here pairs with the true used in decode. Changing only one side would
        // break round trips for a null decryptConfig.
        encoderCompleter.a(decryptConfig, 40, true);
        encoderCompleter.a(discardPadding, 48, false);
        encoderCompleter.a(duration, 56, false);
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

        // Fields are compared in this order: timestamps, isKeyFrame, size, isEndOfStream, data,
        // then the rest. The first mismatch returns false, so the order affects cost but not the
        // result.
        DecoderBuffer other = (DecoderBuffer) object;
        if (!BindingsHelper.a(this.decodeTimestamp, other.decodeTimestamp)) {
          return false;
        }
        if (!BindingsHelper.a(this.timestamp, other.timestamp)) {
          return false;
        }
        if (this.isKeyFrame != other.isKeyFrame) {
          return false;
        }
        if (this.size != other.size) {
          return false;
        }
        if (this.isEndOfStream != other.isEndOfStream) {
          return false;
        }
        // Arrays.equals compares the buffer bytes by content, and two null arrays count as equal.
        if (!java.util.Arrays.equals(this.data, other.data)) {
          return false;
        }
        if (!BindingsHelper.a(this.decryptConfig, other.decryptConfig)) {
          return false;
        }
        if (!BindingsHelper.a(this.discardPadding, other.discardPadding)) {
          return false;
        }
        if (!BindingsHelper.a(this.duration, other.duration)) {
          return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        int result = 1;
        // Each field is mixed in with a factor of 31, in the same order as equals. data goes
        // through Arrays.hashCode, which yields 0 for null.
        result = 31 * result + getClass().hashCode();
        result = 31 * result + BindingsHelper.a(this.decodeTimestamp);
        result = 31 * result + BindingsHelper.a(this.timestamp);
        result = 31 * result + BindingsHelper.a(this.isKeyFrame);
        result = 31 * result + BindingsHelper.d(this.size);
        result = 31 * result + BindingsHelper.a(this.isEndOfStream);
        result = 31 * result + java.util.Arrays.hashCode(this.data);
        result = 31 * result + BindingsHelper.a(this.decryptConfig);
        result = 31 * result + BindingsHelper.a(this.discardPadding);
        result = 31 * result + BindingsHelper.a(this.duration);
        return result;
    }
}
