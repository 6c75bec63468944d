/*
 * Provides a fixed default sample size of 8 through one static method.
 */
package com.obmevel.camera.data.statistic.sampling;

public class SamplingDefaults {

    public static int getDefaultSampleSize() {
        return 8;
    }
}
