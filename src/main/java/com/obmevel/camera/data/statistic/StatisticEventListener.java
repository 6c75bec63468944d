/*
 * Declares an empty public interface with no methods declared.
 */
package com.obmevel.camera.data.statistic;

public interface StatisticEventListener {
}
