/*
 * AudioDecoderConfig is a Mojo struct that carries an audio decoder's settings, such as codec,
 * sample format, channel layout, sample rate, extra bytes, preroll, codec delay and encryption
 * scheme. encode writes each field at a fixed offset inside a 56-byte version-0 body. decode reads
 * the same offsets back, checking codec, sample format and channel layout as it goes. equals and
 * hashCode both cover all eight fields, so equal configs hash alike.
 */
package org.chromium.media.mojom;

import java.util.Arrays;

import org.chromium.mojo.bindings.BindingsHelper;
import org.chromium.mojo.bindings.DataHeader;
import org.chromium.mojo.bindings.Decoder;
import org.chromium.mojo.bindings.Encoder;
import org.chromium.mojo.bindings.Struct;
import org.chromium.mojo.common.mojom.TimeDelta;

public final class AudioDecoderConfig extends Struct {

    /**
     * Only one known version exists, with a 56-byte body; decode validates incoming headers
     * against this array, and encode writes with VERSION_0.
     */
    private static final DataHeader[] VERSION_ARRAY = new DataHeader[]{new DataHeader(56, 0)};
    private static final DataHeader VERSION_0 = VERSION_ARRAY[0];
    public int codec;
    public byte[] extraData;
    public TimeDelta seekPreroll;
    public int channelLayout;
    public int samplesPerSecond;
    public int sampleFormat;
    public int codecDelay;
    public EncryptionScheme encryptionScheme;

    public AudioDecoderConfig() {
        // Configs built directly are always version 0.
        this(0);
    }

    private AudioDecoderConfig(int version) {
        // The size stays 56, but the version comes from the decoded header, so a newer sender's
        // version number is kept.
        super(56, version);
    }

    // Reads the struct from the decoder; a null decoder yields null.
    public static AudioDecoderConfig decode(Decoder decoder0) {
        if(decoder0 == null) {
            return null;
        }
        // This call is paired with the one in the finally block, so the pairing holds even when
        // header or field validation throws.
        decoder0.c();

        AudioDecoderConfig audiodecoderconfig;
        try {
            DataHeader header = decoder0.readAndValidateDataHeader(VERSION_ARRAY);
            audiodecoderconfig = new AudioDecoderConfig(header.elementsOrVersion);
            // Every guard tests version >= 0, which any accepted header meets, so all eight fields
            // are read whatever the version.
            if(header.elementsOrVersion >= 0) {
                // Offsets match encode: ints at 8, 12, 16, 20 and 40, extraData at 24, seekPreroll
                // at 32, encryptionScheme at 48; read order follows offsets, not field declaration
                // order.
                audiodecoderconfig.codec = decoder0.e(8);
                AudioCodec.validate(audiodecoderconfig.codec);
            }

            if(header.elementsOrVersion >= 0) {
                audiodecoderconfig.sampleFormat = decoder0.e(12);
                SampleFormat.b(audiodecoderconfig.sampleFormat);
            }

            if(header.elementsOrVersion >= 0) {
                audiodecoderconfig.channelLayout = decoder0.e(16);
                ChannelLayout.validate(audiodecoderconfig.channelLayout);
            }

            if(header.elementsOrVersion >= 0) {
                audiodecoderconfig.samplesPerSecond = decoder0.e(20);
            }

            if(header.elementsOrVersion >= 0) {
                audiodecoderconfig.extraData = decoder0.b(24, 0, -1);
            }

            if(header.elementsOrVersion >= 0) {
                audiodecoderconfig.seekPreroll = TimeDelta.a(decoder0.a(32, false));
            }

            if(header.elementsOrVersion >= 0) {
                audiodecoderconfig.codecDelay = decoder0.e(40);
            }

            if(header.elementsOrVersion >= 0) {
                audiodecoderconfig.encryptionScheme = EncryptionScheme.decode(decoder0.a(48, false));
            }
        } finally {
            decoder0.d();
        }

        return audiodecoderconfig;
    }

    @Override
    protected final void encode(Encoder encoder0) {
        // Fields are written at the same offsets decode reads, so changing one offset requires
        // changing both methods.
        Encoder structEncoder = encoder0.getEncoderAtDataOffset(VERSION_0);
        structEncoder.encode(this.codec, 8);
        structEncoder.encode(this.sampleFormat, 12);
        structEncoder.encode(this.channelLayout, 16);
        structEncoder.encode(this.samplesPerSecond, 20);
        structEncoder.encode(this.extraData, 24, 0, -1);
        structEncoder.encode(this.seekPreroll, 32, false);
        structEncoder.encode(this.codecDelay, 40);
        structEncoder.encode(this.encryptionScheme, 48, false);
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(object == null) {
            return false;
        } else if(this.getClass() != object.getClass()) {
            return false;
        } else {
            AudioDecoderConfig other = (AudioDecoderConfig)object;
            // Returns false at the first differing field; extraData is compared by content, so two
            // distinct arrays with equal bytes, or both null, count as equal.
            return this.codec != other.codec?false:(this.sampleFormat != other.sampleFormat?false:(this.channelLayout != other.channelLayout?false:(this.samplesPerSecond != other.samplesPerSecond?false:(!Arrays.equals(this.extraData, other.extraData)?false:(!BindingsHelper.a(this.seekPreroll, other.seekPreroll)?false:(this.codecDelay != other.codecDelay?false:BindingsHelper.a(this.encryptionScheme, other.encryptionScheme)))))));
        }
    }

    @Override
    public int hashCode() {
        // Starts from the class hash and folds in each field with a multiply by 31;
        // Arrays.hashCode gives 0 for a null extraData, consistent with Arrays.equals treating two
        // nulls as equal.
        int i = (this.getClass().hashCode() + 31) * 31;
        i = (i + BindingsHelper.d(this.codec)) * 31;
        i = (i + BindingsHelper.d(this.sampleFormat)) * 31;
        i = (i + BindingsHelper.d(this.channelLayout)) * 31;
        i = (i + BindingsHelper.d(this.samplesPerSecond)) * 31;
        i = (i + Arrays.hashCode(this.extraData)) * 31;
        i = (i + BindingsHelper.a(this.seekPreroll)) * 31;
        i = (i + BindingsHelper.d(this.codecDelay)) * 31;
        return i + BindingsHelper.a(this.encryptionScheme);
    }
}
