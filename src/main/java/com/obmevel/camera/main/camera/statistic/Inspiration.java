/*
 * Records one creative element used in a recording: its id, name and thumb, its stage and type
 * stored as enum ordinals, and a startPts to endPts range.
 */
package com.obmevel.camera.main.camera.statistic;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class Inspiration {

    public String id = "";
    public String name = "";
    public String thumb = "";

    /**
     * These are stored as ordinals, so reordering InStage or InType changes what existing values
     * mean.
     */
    public int stage = InStage.NONE.ordinal();
    public int type = InType.NONE.ordinal();
    public long startPts = 0;
    public long endPts = 0;

    public enum InStage {
        NONE,
        PRE,
        POST
    }

    public enum InType {
        NONE,
        FILTER,
        EMOJI,
        EFFECT,
        GRAFFITI,
        SIGNATURE
    }
}
