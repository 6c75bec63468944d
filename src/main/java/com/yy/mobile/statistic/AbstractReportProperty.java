package com.yy.mobile.statistic;

/** Facts about the reporting user that every statistics upload carries. */
public abstract class AbstractReportProperty {
    /** The user id the records are reported for (0 when not logged in). */
    public abstract long getUid();
}
