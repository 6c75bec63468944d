/*
 * Wraps a native LZMA decompressor from the kcmlzma library, which is loaded when the class is
 * first initialized. decompress returns 1001 without any native call if either path is null. It
 * returns 1002 if the native call throws, and otherwise the native result. Native code calls
 * readData to pull bytes from the shared static stream.
 */
package com.welsaro;

import java.io.IOException;
import java.io.InputStream;

import org.chromium.base.annotations.CalledByNative;

public class UnLzma {

    private static InputStream inputStream;

    private native int unLzma(String path, String dst);

    private static native int unLzmaDirectly(String path);

    public UnLzma() {
    }

    public int decompress(String path, String dst) {
        int ret = 1001;
        if (null != path && null != dst) {
            try {
                ret = unLzma(path, dst);
            } catch (Throwable tt) {
                ret = 1002;
                tt.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * @param length ndk输入的字节数大小
     */
    @CalledByNative
    public static byte[] readData(int length) {
        byte[] bytes;
        try {
            int available = inputStream.available();
            // Asks for no more than the stream reports as available, so the array may be shorter
            // than requested, or empty. An IOException gives null.
            if (length < available) {
                bytes = new byte[length];
                inputStream.read(bytes, 0, length);
            } else {
                bytes = new byte[available];
                inputStream.read(bytes, 0, available);
            }

        } catch (IOException e) {
            bytes = null;
        }
        return bytes;
    }

    static {
        System.loadLibrary("kcmlzma");
    }

}
