package com.zalsaza.audio;

/**
 * Reads the PCM samples of an audio file. A subclass opens its format (open returns the duration in
 * milliseconds, or a negative value on failure), and reads raw bytes; the base keeps the read
 * position, which seek moves.
 */
public abstract class AudioFileReader {
    /**
     * Only seek() and close() change it here, with no range check: a negative value is kept as
     * given.
     */
    protected long positionMs;

    public abstract long open(String path);

    public abstract int getSampleRate();

    public abstract int getChannels();

    protected abstract int read(byte[] buffer, int length);

    public void seek(long milliseconds) {
        positionMs = milliseconds;
    }

    public void close() {
        positionMs = 0;
    }
}
