/*
 * Static defaults EMPTY_TEXT, DEFAULT_ID and DEFAULT_MODE, which are not final, so any code can
 * reassign them. Six empty nested interfaces sit beside them.
 */
package com.obmevel.basesdk;

public class BusConfig {
    public static String EMPTY_TEXT = "";

    public static String DEFAULT_ID = "0";

    public static int DEFAULT_MODE = 1;

    public interface BusListener {
    }

    public interface BusHandler {
    }

    public interface BusCallback {
    }

    public interface BusSubscriber {
    }

    public interface BusFilter {
    }

    public interface BusTransformer {
    }
}
