/*
 * Declares an interface whose calls carry DecoderBuffer inputs and return results through the
 * nested callback types. initialize passes four data pipe handles, and most other calls select a
 * stream with an int checked by StreamType. The manager field is named a. StreamType accepts 0 to
 * 1 and Status accepts 0 to 3; validate throws DeserializationException for anything else.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.Callbacks;
import org.chromium.mojo.bindings.DeserializationException;
import org.chromium.mojo.bindings.Interface;
import org.chromium.mojo.system.DataPipe;

public interface Decryptor extends Interface {

    interface Proxy extends Decryptor, Interface.Proxy {
    }

    Manager<Decryptor, Decryptor.Proxy> a = Decryptor_Internal.MANAGER;

    /**
     * Three consumer ends are passed for this side to read from, and one producer end,
     * decryptOutputPipe, for this side to write into.
     */
    void initialize(DataPipe.ConsumerHandle audioBufferPipe, DataPipe.ConsumerHandle videoBufferPipe, DataPipe.ConsumerHandle decryptInputPipe, org.chromium.mojo.system.DataPipe.ProducerHandle decryptOutputPipe);

    /**
     * The callback receives an Integer and a DecoderBuffer through DecryptResponse.
     */
    void decrypt(int streamType, DecoderBuffer encryptedBuffer, Decryptor.DecryptResponse callback);

    void cancelDecrypt(int streamType);

    void initializeAudioDecoder(AudioDecoderConfig config, Decryptor.InitializeAudioDecoderResponse callback);

    void initializeVideoDecoder(VideoDecoderConfig config, Decryptor.InitializeVideoDecoderResponse callback);

    void decryptAndDecodeAudio(DecoderBuffer encryptedBuffer, Decryptor.DecryptAndDecodeAudioResponse callback);

    /**
     * The callback receives three values: an Integer, a VideoFrame and a FrameResourceReleaser.
     */
    void decryptAndDecodeVideo(DecoderBuffer encryptedBuffer, Decryptor.DecryptAndDecodeVideoResponse callback);

    void resetDecoder(int streamType);

    void deinitializeDecoder(int streamType);

    interface DecryptAndDecodeAudioResponse extends Callbacks.Callback2<Integer, AudioBuffer[]> {
    }

    interface DecryptAndDecodeVideoResponse extends Callbacks.Callback3<Integer, VideoFrame, FrameResourceReleaser> {
    }

    interface DecryptResponse extends Callbacks.Callback2<Integer, DecoderBuffer> {
    }

    /**
     * Each decoder initialization reports back a single Boolean.
     */
    interface InitializeAudioDecoderResponse extends Callbacks.Callback1<Boolean> {
    }

    interface InitializeVideoDecoderResponse extends Callbacks.Callback1<Boolean> {
    }

    /** Values, in order: AUDIO, VIDEO. */
    final class StreamType {
        private StreamType() {
        }

        public static boolean isKnownValue(int value) {
            // Two values, 0 and 1; for example, 2 is unknown.
            return value >= 0 && value <= 1;
        }

        public static void validate(int value) {
            if (!isKnownValue(value)) {
                throw new DeserializationException("Invalid enum value.");
            }
        }
    }

    /** Values, in order: SUCCESS, NO_KEY, NEED_MORE_DATA, ERROR. */
    final class Status {
        private Status() {
        }

        public static boolean isKnownValue(int value) {
            // Four values, 0 through 3; for example, 4 makes validate throw.
            return value >= 0 && value <= 3;
        }

        public static void validate(int value) {
            if (!isKnownValue(value)) {
                throw new DeserializationException("Invalid enum value.");
            }
        }
    }
}
