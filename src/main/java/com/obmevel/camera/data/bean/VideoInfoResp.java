/*
 * Plain data holder for one video resource: its ids, counts, URLs, description, author,
 * certificate, music, topics and tags. The nested result type wraps a code, a message and a list
 * of these records. All fields are public and read or written directly. toString prints a chosen
 * subset of fields; certInfo, clientExtend and existCreateScript are left out.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class VideoInfoResp {
    /**
     * Response envelope pairing a status code and message with the list of video records it
     * carries.
     */
    public static class VideoInfoRespResult {
        public int code;
        public String message;
        public List<VideoInfoResp> videoInfos;
    }
    public CertInfo certInfo;
    public User user;
    public long addTime;
    public String dpi;
    public MusicInfo musicInfo;
    public List<TopicsItem> topics;

    public int commentCount;

    public String clientExtend;

    public boolean online;
    public String resUrl;
    public String redirectUrl;
    public String resDesc;
    /**
     * The resource id is held as a long, while materialId below is an int, so the two ids are not
     * interchangeable without a range check.
     */
    public long resid;
    public int shareCount;
    public String materialType;
    public String flShotCmd;
    public String snapshotUrl;
    public List<TagInfo> tagInfoList;
    public int likeCount;
    public String flShotIconUrl;

    public int pendingStatus;

    public int materialId;
    public long uid;
    public String dynamicSnapshotUrl;
    public int resourceType;
    public int watchCount;
    public int duration;

    public boolean existCreateScript;

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, numbers and booleans included, e.g. likeCount 5
        // prints as likeCount = '5'. Null references print as null. The nested types shown here do
        // not override toString, so musicInfo, user and list elements print with the default
        // Object form of class name and hash.
        return "VideoInfoResp{"
                +
                "resUrl = '" + resUrl + '\''
                +
                ",redirectUrl = '" + redirectUrl + '\''
                +
                ",addTime = '" + addTime + '\''
                +
                ",resDesc = '" + resDesc + '\''
                +
                ",topics = '" + topics + '\''
                +
                ",materialType = '" + materialType + '\''
                +
                ",flShotCmd = '" + flShotCmd + '\''
                +
                ",tagInfoList = '" + tagInfoList + '\''
                +
                ",likeCount = '" + likeCount + '\''
                +
                ",flShotIconUrl = '" + flShotIconUrl + '\''
                +
                ",pendingStatus = '" + pendingStatus + '\''
                +
                ",materialId = '" + materialId + '\''
                +
                ",resid = '" + resid + '\''
                +
                ",commentCount = '" + commentCount + '\''
                +
                ",musicInfo = '" + musicInfo + '\''
                +
                ",uid = '" + uid + '\''
                +
                ",shareCount = '" + shareCount + '\''
                +
                ",snapshotUrl = '" + snapshotUrl + '\''
                +
                ",online = '" + online + '\''
                +
                ",dpi = '" + dpi + '\''
                +
                ",user = '" + user + '\''
                +
                ",dynamicSnapshotUrl = '" + dynamicSnapshotUrl + '\''
                +
                ",resourceType = '" + resourceType + '\''
                +
                ",watchCount = '" + watchCount + '\''
                +
                "}";
    }

    /**
     * Topic entry with a long id, unlike TagInfo, which uses an int id.
     */
    public static class TopicsItem {
        public long id;
        public String name;
    }
    public static class MusicInfo {
        public String singerName;
        public String songName;
        public int id;
        public String logoUrl;
        public String playUrl;
    }
    public static class TagInfo {
        public int id;
        public String name;
    }

    public static class User {
        public long uid;
        public String nickName;
        public String avatarUrl;
    }

    /**
     * Declared final, unlike the other nested types, so it cannot be subclassed.
     */
    public static final class CertInfo {
        public String iconUrl;
        public String description;
    }
}
