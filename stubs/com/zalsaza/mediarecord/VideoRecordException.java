// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.mediarecord;

public class VideoRecordException extends Exception {
    public VideoRecordException(String message) {
        super(message);
    }
}
