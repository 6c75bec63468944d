/*
 * Response envelope with a status code, a message, a list of album snapshots and metadata naming a
 * data bucket; the cycle constants give the string values for daily, weekly and monthly periods.
 */
package com.obmevel.camera.data.bean;

import com.obmevel.camera.main.camera.capture.component.slidealbum.AlbumSnapshot;
import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class AlarmListPushResp {
    public int code;
    public String message;
    public List<AlbumSnapshot> data;
    public MetaData metaData;

    public static class MetaData {
        public String dataBucket;
    }

    public static final String CYCLE_DAYLY = "DAILY"; // 1
    public static final String CYCLE_WEEKLY = "WEEKLY"; // 7
    public static final String CYCLE_MONTHLY = "MONTHLY"; // 30
}
