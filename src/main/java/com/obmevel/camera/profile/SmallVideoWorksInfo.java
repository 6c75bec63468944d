/*
 * Describes one short-video work entry built by fromMap, which copies lowercase keys from a string
 * map into string fields. Keys that are absent leave their field null. dpi is parsed through the
 * shared base class, and the built object is logged at debug level.
 */
package com.obmevel.camera.profile;

import com.yy.mobile.util.log.MLog;

import java.util.Map;

/**
 * 主播作品
 */
public class SmallVideoWorksInfo extends WorksInfo {
    public String resId = null;//作品id
    public String songName = null;//歌曲名
    public String desc = null;//作品描述
    public String resUrl = null;//作品地址
    public String snapshotUrl = null;//作品截图地址
    public String duration = null;//作品时长
    public String addTime = null ;//作品上传时间
    public String watchCount = null;//作品观看次数
    public String resourceType = null;//作品类型

    public static SmallVideoWorksInfo fromMap(
            Map<String, String> map) {
        SmallVideoWorksInfo info = new SmallVideoWorksInfo();
        // map.get returns null for a missing key, so fromMap needs a non-null map, and absent
        // entries leave their fields null.
        info.worksType = map.get("type");
        info.dpi = info.parseDpiRatio(map.get("dpi"));
        info.resId = map.get("resid");
        info.songName = map.get("songname");

        info.desc = map.get("desc");
        info.resUrl = map.get("resurl");
        info.snapshotUrl = map.get("snapshoturl");
        info.duration = map.get("duration");

        info.addTime = map.get("addtime");
        info.watchCount = map.get("watchcount");
        info.resourceType = map.get("resourcetype");

        // toString is built only when debug logging is enabled.
        if(!MLog.isLogLevelAboveDebug()) {
            MLog.debug("SmallVideoWorksInfo", info.toString());
        }
        return info;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The labels use the incoming map keys, such as resid and songname, rather than the field
        // names, so a log line can be matched against the source map; null fields print "null".
        sb.append("SmallVideoWorksInfo:").append("{")
                .append("worksType = ").append(worksType).append(",")
                .append("dpi = ").append(dpi).append(",")
                .append("resid = ").append(resId).append(",")
                .append("songname = ").append(songName).append(",")

                .append("desc = ").append(desc).append(",")
                .append("resurl = ").append(resUrl).append(",")
                .append("snapshoturl = ").append(snapshotUrl).append(",")
                .append("duration = ").append(duration).append(",")

                .append("addtime = ").append(addTime).append(",")
                .append("watchcount = ").append(watchCount).append(",")
                .append("resourcetype = ").append(resourceType).append("}");
        return sb.toString();
    }
}
