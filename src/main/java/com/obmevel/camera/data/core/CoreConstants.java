/*
 * Holds one shared integer constant used as a default count.
 */
package com.obmevel.camera.data.core;

public class CoreConstants {
    public static final int DEFAULT_COUNT = 20;
}
