/*
 * Declares SamplingWindow as an empty public class with no fields or methods.
 */
package com.obmevel.camera.data.statistic.sampling;

    public class SamplingWindow {
}
