/*
 * Checks camera and microphone access by opening the hardware itself. checkCameraPermission picks
 * a camera with the requested facing and tries up to three times to open it and round-trip its
 * parameters. checkRecordPermission starts a recorder and needs a read that returns data. Both
 * release what they open before they return.
 */
package com.obmevel.basesdk.util;

import android.hardware.Camera;
import android.media.AudioRecord;

import com.yy.mobile.util.log.MLog;

public class PermissionUtils {
    public static boolean checkCameraPermission(boolean front) {
        boolean isCanUse = true;
        int cameraId = -1;
        Camera mCamera = null;
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numCameras = Camera.getNumberOfCameras();
            // Takes the first camera whose facing matches; if none matches or the query throws,
            // cameraId stays -1 and camera 0 is used.
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (front && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                } else if (!front && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
        } catch (Exception e) {
            MLog.info("PermissionUtils", "CameraInfo:" + e);
        }
        if (cameraId == -1) {
            cameraId = 0;
        }

        // Up to three attempts; the finally block releases the camera after each one, including
        // after the successful return, so no camera is left open.
        for (int i = 0; i < 3; i++) {
            try {
                mCamera = Camera.open(cameraId);
                Camera.Parameters mPara = mCamera.getParameters();
                // Reading and writing back the parameters uses the opened camera beyond open
                // alone; any exception counts as a failed attempt.
                mCamera.setParameters(mPara);
                MLog.info("PermissionUtils", "openCamera OK cameraID:" + cameraId + " try time=" + i);
                return isCanUse;
            } catch (Exception e) {
                MLog.error("PermissionUtils", "openCamera cameraID:" + cameraId + " try time=" + i + " " + e);
            } finally {
                if (null != mCamera) {
                    try {
                        mCamera.release();
                        mCamera = null;
                    } catch (Exception releaseError) {
                        MLog.error("PermissionUtils", "checkRecordAuth release IOException " + releaseError);
                    }
                }
            }
        }

        isCanUse = false;
        return isCanUse;
    }

    public static boolean checkRecordPermission() {
        // The buffer size is asked for the same 44100 Hz configuration the recorder below is built
        // with.
        int bufferSize = AudioRecord.getMinBufferSize(44100, 12, 2);
        boolean startError = false;
        AudioRecord audioRecord = null;

        try {
            // A throw from construction or from startRecording means no access; the recorder is
            // released if it was created.
            audioRecord = new AudioRecord(1, 44100, 12, 2, bufferSize);
            audioRecord.startRecording();
        } catch (Throwable e) {
            MLog.error("PermissionUtils", e);
            if (audioRecord != null) {
                audioRecord.release();
            }
            return false;
        }

        // Any state other than 3 or 1 counts as a failure; state 1 is handled just below.
        if (audioRecord.getRecordingState() != 3 && audioRecord.getRecordingState() != 1) {
            startError = true;
        } else {
            // A recorder still stopped after startRecording never started (recording refused), so
            // it is released and the check fails without reading.
            if (audioRecord.getRecordingState() == 1) {
                audioRecord.release();
                return false;
            }

            byte[] bytes = new byte[bufferSize];
            // Reads at most 1024 bytes; only a positive count proves data arrived, and then the
            // recorder is stopped and released before returning true.
            int size = audioRecord.read(bytes, 0, 1024);
            if (size != -3 && size > 0) {
                audioRecord.stop();
                audioRecord.release();
                return true;
            }
            startError = true;
        }

        // Reached after an unexpected state or a failed read; startError is true on both of these
        // paths, so false is returned.
        audioRecord.release();
        return !startError;
    }
}
