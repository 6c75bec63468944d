/*
 * Declares an empty class with no members or behavior.
 */
package com.obmevel.camera.main.camera.statistic;

public class StatisticMarker {

}
