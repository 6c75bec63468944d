/*
 * Reads uncompressed 16-bit PCM WAV files for the base audio reader. open parses the RIFF header
 * by walking chunks until "data", records the format fields and where the samples start, then
 * returns the duration in milliseconds. After that, read streams raw bytes from the current file
 * position, and seek turns a time into a frame-aligned byte offset. headerValid is set only when
 * parsing succeeds and gates read and seek.
 */
package com.zalsaza.audio;

import com.zalsaza.utils.YYLog;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 该类提供读取并解析WAV文件的功能， 仅支持非压缩的PCM波形文件
 */
public class WavFileReader extends AudioFileReader {
    private final static String TAG = "WavFileReader";
    private RandomAccessFile file;
    private boolean headerValid;
    private long fileSize;
    private int sampleRate;
    private int channels;
    private int bitsPerSample;
    /**
     * File position just past the data chunk's size field, where sample bytes begin.
     */
    private int dataOffset;
    /**
     * Bytes per frame, channels * bitsPerSample / 8, e.g. 4 for 16-bit stereo.
     */
    private int blockAlign;
    private long dataSize;
    private long riffSize;

    @Override
    public long open(String path) {
        try {
            file = new RandomAccessFile(path, "r");
            fileSize = file.length();
            if (!parseHeader()) {
                return 0l;
            }
            // Assumes 2 bytes per sample, which parseHeader enforces; 176400 data bytes at 44100
            // Hz stereo gives 176400 * 1000 / 176400 = 1000 ms.
            return dataSize * 1000 / (sampleRate * channels * 2);
        } catch (Exception e) {
            YYLog.e(TAG, e.toString());
            return 0;
        }
    }


    /**
     * 返回采样率
     * 
     * @return 采样率
     */
    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * 返回通道个数
     * 
     * @return 通道个数
     */
    @Override
    public int getChannels() {
        return channels;
    }

    @Override
    public void close() {
        super.close();
        try {
            if (file != null) {
                file.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int read(byte[] buffer, int length) {
        if (!headerValid)
            return -1;
        try {
            // Parsing stops right after the data chunk header, so the first read starts at the
            // first sample.
            return file.read(buffer, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void seek(long milliseconds) {
        try{
            // Errors from the base class are printed and swallowed so the file position is still
            // moved.
            super.seek(milliseconds);
        }catch(Exception e){
            e.printStackTrace();
        }
        if (!headerValid)
            return;
        long offset = milliseconds * sampleRate * channels * 2 / 1000;
        // Rounds down to a whole frame, then adds the header length; with blockAlign 4, a raw
        // offset of 7 becomes 4 + dataOffset.
        offset = offset / blockAlign * blockAlign + dataOffset;
        // Offsets past the end of the file are ignored, leaving the position unchanged.
        if (offset > fileSize) {
            return;
        }
        try {
            if (file != null) {
                file.seek(offset);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Little-endian 32-bit value, computed as a signed int and widened to long
    private static long readLeInt32(byte[] buffer, int offset) {
        return (buffer[offset] & 0xff)
                | (buffer[offset + 1] & 0xff) << 8
                | (buffer[offset + 2] & 0xff) << 16
                | (buffer[offset + 3] & 0xff) << 24;
    }

    private void parseFmtChunk(byte[] buffer, int offset, int chunkSize) {
        // Fixed offsets in the fmt body: only the low byte of the 16-bit channel and bit-depth
        // fields is taken.
        channels = buffer[2];
        sampleRate = (int) readLeInt32(buffer, 4);
        bitsPerSample = buffer[14];
    }
    
    private boolean parseHeader() throws IOException {
        byte[] buf = new byte[8];
        int value;
        boolean found = false;
        headerValid = false;
        // The do/while(false) lets any failed check break straight to the final validation.
        do {
            // RIFF
            value = file.read(buf, 0, 4);
            if (value != 4)
                break;
            String s = new String(buf, 0, 4);
            if (!s.equals("RIFF"))
                break;
            value = file.read(buf, 0, 4);
            if (value != 4)
                break;
            riffSize = readLeInt32(buf, 0);
            value = file.read(buf, 0, 4);
            if (value != 4)
                break;
            s = new String(buf, 0, 4);
            if (!s.equals("WAVE"))
                break;
            while (true) {
                value = file.read(buf, 0, 4);
                if (value != 4)
                    break;
                s = new String(buf, 0, 4);
                value = file.read(buf, 0, 4);
                if (value != 4)
                    break;
                long size = readLeInt32(buf, 0);
                if (s.equals("data")) {
                    dataSize = size;
                    dataOffset = (int) (file.getFilePointer());
                    // the data chunk is taken to extend to the end of the file
                    dataSize = fileSize - dataOffset;
                    found = true;
                    break;
                }

                // A size with the top bit set reads as negative from readLeInt32 and stops
                // parsing.
                if (size < 0 || size > fileSize)
                    break;
                if (s.equals("fmt ")) {
                    // The fmt body must hold the 16 bytes parseFmtChunk indexes.
                    if (size < 16)
                        break;
                    byte[] buffer = new byte[(int) size];
                    int n = file.read(buffer);
                    if (n != buffer.length)
                        break;
                    parseFmtChunk(buffer, 0, buffer.length);
                } else {
                    file.skipBytes((int) size);
                }
            }
        } while (false);
        // A file without a data chunk, not 16-bit, or with no channels, rate or data is rejected,
        // so open returns 0.
        if (!found || (channels <= 0) || bitsPerSample != 16
                || sampleRate <= 0 || dataSize <= 0) {
            return false;
        }
        blockAlign = (channels * bitsPerSample / 8);
        headerValid = true;
        return true;
    }
}
