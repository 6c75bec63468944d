/*
 * Same envelope shape as AlarmListPushResp, except that data is one album snapshot instead of a
 * list; it repeats the same three cycle string constants.
 */
package com.obmevel.camera.data.bean;

import com.obmevel.camera.main.camera.capture.component.slidealbum.AlbumSnapshot;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class AlarmPushResp {
    public int code;
    public String message;
    public AlbumSnapshot data;
    public MetaData metaData;

    public static class MetaData {
        public String dataBucket;
    }

    public static final String CYCLE_DAYLY = "DAILY"; // 1
    public static final String CYCLE_WEEKLY = "WEEKLY"; // 7
    public static final String CYCLE_MONTHLY = "MONTHLY"; // 30
}
