/*
 * Declares an empty public class with no fields or methods.
 */
package com.obmevel.camera.data.statistic;

public class StatisticEventExtra {
}
