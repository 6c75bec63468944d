/*
 * Holds a serializable summary of one followed or following user: uid, nickname, avatar URLs,
 * signature, follow time and a V icon URL. It is built either from a UserInfo object or from a
 * protocol result map keyed by the Uint32 item codes declared here. Fields start at -1 or empty
 * strings.
 */
package com.obmevel.camera.artist;

import com.obmevel.camera.userinfo.UserInfo;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.io.Serializable;
import java.util.Map;

public class FansData implements Serializable {
    public static final String TAG = FansData.class.getSimpleName();
    public static final long serialVersionUID = 952712233L;
    /**
     * 关注信息查询结果code
     */
    public static final Uint32 ITEM_FRIEND_UID = new Uint32(1);
    public static final Uint32 ITEM_FRIEND_NICK_NAME = new Uint32(2);
    public static final Uint32 ITEM_FRIEND_SYSTEMLOGO_IDX = new Uint32(3);
    public static final Uint32 ITEM_FRIEND_CUSTOMLOGO_URL = new Uint32(4);
    public static final Uint32 ITEM_FRIEND_IS_ANCHOR = new Uint32(5);
    public static final Uint32 ITEM_FRIEND_ANCHOR_V_FLAG = new Uint32(6);
    public static final Uint32 ITEM_FRIEND_ARTIST_NAME = new Uint32(7);
    public static final Uint32 ITEM_FRIEND_ATTENTION_TIME = new Uint32(8);
    public static final Uint32 ITEM_FRIEND_ATTENTION_BREIF = new Uint32(9);
    public static final Uint32 ITEM_FRIEND_LOGO_TYPE_0 = new Uint32(10);
    public static final Uint32 ITEM_FRIEND_LOGO_TYPE_1 = new Uint32(11);
    public static final Uint32 ITEM_FRIEND_LOGO_TYPE_2 = new Uint32(12);
    public static final Uint32 ITEM_FRIEND_LOGO_TYPE_3 = new Uint32(13);
    public static final Uint32 ITEM_FRIEND_LOGO_TYPE_V = new Uint32(14);

    public long uid = -1L;
    public String name = "";
    public String headIconUrl = "";
    public String headIconUrl144 = "";
    public String sign = "";
    public long time = -1L;
    public String plusVIconUrl = "";


    /**
     * Copies profile fields from UserInfo and sets time to 0 instead of the -1 default;
     * plusVIconUrl keeps its empty default.
     */
    public FansData(UserInfo userInfo) {
        uid = userInfo.uid;
        name = userInfo.nickName;
        headIconUrl = userInfo.avatarUrl;
        headIconUrl144 = userInfo.hdAvatarUrl;
        sign = userInfo.sign;
        time = 0;
    }


    /**
     * Keys are looked up by equals against the constants, e.g. entries 1→"42" and 8→"5" give uid
     * 42 and time 5; absent string entries become null.
     */
    public FansData(Map<Uint32, String> datas) {
        String uidStr = datas.get(ITEM_FRIEND_UID);
        String timeStr = datas.get(ITEM_FRIEND_ATTENTION_TIME);
        // Without a uid the constructor logs and returns early, leaving every field at its
        // declared default.
        if ((uidStr == null)) {
            MLog.error(TAG, "SubscribeData " + (uidStr == null ? "uidStr=null" : "timeStr=null"));
            return;
        }
        // Long.valueOf throws NumberFormatException for a non-numeric uid, which propagates out of
        // the constructor.
        uid = Long.valueOf(uidStr);
        name = datas.get(ITEM_FRIEND_NICK_NAME);
        headIconUrl = datas.get(ITEM_FRIEND_CUSTOMLOGO_URL);
        headIconUrl144 = datas.get(ITEM_FRIEND_LOGO_TYPE_3);
        sign = datas.get(ITEM_FRIEND_ATTENTION_BREIF);
        plusVIconUrl = datas.get(ITEM_FRIEND_LOGO_TYPE_V);
        // A missing follow time keeps time at -1, distinct from the 0 set by the UserInfo
        // constructor.
        if (timeStr != null) {
            time = Long.valueOf(timeStr);
        }
    }
}
