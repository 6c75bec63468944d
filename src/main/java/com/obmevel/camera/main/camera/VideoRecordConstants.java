/*
 * Groups record settings as mutable public statics, plus a one-value enum and empty nested
 * interfaces and class. Nothing here keeps minCount at or below maxCount.
 */
package com.obmevel.camera.main.camera;

public class VideoRecordConstants {


    public enum VideoPlayType {
        NORMAL
    }


    public static String defaultTitle = "";
    public static String defaultCover = "";
    public static int minCount  = 2;



    public static int maxCount = 20;

    public static int maxDuration = 13;

    public interface RecordCallbackB {

    }


    public interface RecordCallbackC{

    }


    public static class RecordPlaceholder {

    }
}
