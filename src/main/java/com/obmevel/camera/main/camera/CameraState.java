/*
 * Holds one mutable static path shared across the process.
 */
package com.obmevel.camera.main.camera;

public class CameraState {


    /**
     * Null until some caller assigns it.
     */
    public static String lastSamplePath;
}
