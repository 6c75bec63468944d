/*
 * Describes one replay work entry built from a string map by fromMap, with each field copied from
 * a snake_case key. Keys that are absent leave their field null. fromMap also derives count from
 * two viewer values, parses dpi through the shared base class, and logs the result at debug level.
 */
package com.obmevel.camera.profile;

import com.yy.mobile.util.log.MLog;

import java.util.Map;

public class RePlayWorksInfo extends WorksInfo {
    public String flag = null;//作品标签
    public String uid = null;//用户id
    public String cid = null;
    public String sid = null;
    public String tBegin = null;//开始时间
    public String tEnd = null;//结束时间
    public String ballot = null;

    public String viewer = null;
    public String recordViewer = null;

    /**
     * These two raw strings are private and appear only in toString; callers read their numeric
     * sum through count.
     */
    private String exViewer = null;
    private String exRecordViewer = null;

    public int count = 0;//exViewer 与 exRecordViewer 之和

    public String imageUrl = null;//图片地址
    public String snapshot = null;
    public String vr = null;
    public String vrPids = null;

    public String position = null;//作品的排序字段

    public String title = null;//标题
    public String videoQuality = null;//画质
    public String liveId = null;
    public String videoUrl = null;//播放地址

    public String flowflag = null;
    public String storeReason = null;

    public static RePlayWorksInfo fromMap(
            Map<String, String> map) {
        RePlayWorksInfo info = new RePlayWorksInfo();
        // map.get returns null for an absent key, so each missing key leaves its field null; the
        // map itself must be non-null.
        info.worksType = map.get("type");
        // A dpi such as "720*1280" becomes 1280/720; a missing or malformed value logs an error
        // and falls back to 0.75.
        info.dpi = info.parseDpiRatio(map.get("dpi"));
        info.flag = map.get("flag");
        info.uid = map.get("uid");
        info.cid = map.get("cid");
        info.sid = map.get("sid");
        info.tBegin = map.get("t_begin");
        info.tEnd = map.get("t_end");
        info.ballot = map.get("ballot");

        info.viewer = map.get("viewer");
        info.recordViewer = map.get("record_viewer");
        info.imageUrl = map.get("image_url");
        info.position = map.get("position");

        info.title = map.get("title");
        info.videoQuality = map.get("video_quality");
        info.liveId = map.get("live_id");
        info.videoUrl = map.get("video_url");

        info.flowflag = map.get("flowflag");

        info.exViewer =  map.get("ex_viewer");
        info.exRecordViewer =  map.get("ex_record_viewer");
        // With "12" and "30" the count is 42. If either key is missing or not an integer, a
        // NumberFormatException leaves fromMap before snapshot, vr, vrPids and storeReason are
        // read, and no info is returned.
        info.count = Integer.valueOf(info.exViewer) + Integer.valueOf(info.exRecordViewer);

        info.snapshot = map.get("snapshot");
        info.vr = map.get("vr");
        info.vrPids = map.get("vr_pids");

        info.storeReason = map.get("store_reason");

        // toString runs only when debug logging is enabled, so the long string is not built
        // otherwise.
        if(!MLog.isLogLevelAboveDebug()) {
            MLog.debug("RePlayWorksInfo", info.toString());
        }
        return info;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null fields print as "null", and the output opens with "{,". storeReason is the only
        // field that is not printed.
        sb.append("RePlayWorksInfo:").append("{,")
                .append("worksType = ").append(worksType).append(",")
                .append("dpi = ").append(dpi).append(",")
                .append("flag = ").append(flag).append(",")
                .append("uid = ").append(uid).append(",")
                .append("cid = ").append(cid).append(",")
                .append("sid = ").append(sid).append(",")
                .append("tBegin = ").append(tBegin).append(",")
                .append("tEnd = ").append(tEnd).append(",")
                .append("ballot = ").append(ballot).append(",")

                .append("viewer = ").append(viewer).append(",")
                .append("recordViewer = ").append(recordViewer).append(",")
                .append("imageUrl = ").append(imageUrl).append(",")
                .append("position = ").append(position).append(",")

                .append("title = ").append(title).append(",")
                .append("videoQuality = ").append(videoQuality).append(",")
                .append("liveId = ").append(liveId).append(",")
                .append("videoUrl = ").append(videoUrl).append(",")

                .append("flowflag = ").append(flowflag).append(",")

                .append("exViewer = ").append(exViewer).append(",")
                .append("exRecordViewer = ").append(exRecordViewer).append(",")
                .append("count = ").append(count).append(",")

                .append("snapshot = ").append(snapshot).append(",")
                .append("vr = ").append(vr).append(",")
                .append("vrPids = ").append(vrPids)

                .append("}");
        return sb.toString();
    }
}
