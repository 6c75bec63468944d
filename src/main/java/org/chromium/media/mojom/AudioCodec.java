package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Values, in order: UNKNOWN, AAC, MP3, PCM, VORBIS, FLAC, AMR_NB, AMR_WB, PCM_MULAW, GSM_MS, PCM_S16BE, PCM_S24BE, OPUS, EAC3, PCM_ALAW, ALAC, AC3, MPEG_H_AUDIO. Decoding rejects any other number.
 */
public final class AudioCodec {
    private AudioCodec() {
    }

    /**
     * True for 0 through 17, one per listed codec. Any other number fails validate.
     */
    public static boolean isKnownValue(int value) {
        return value >= 0 && value <= 17;
    }

    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
