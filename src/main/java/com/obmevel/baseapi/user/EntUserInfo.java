/*
 * Serializable bag of a user's profile and live-room data: ids, user and anchor levels with their
 * current and next values, names, signing channel numbers, video link, introduction, gender,
 * follow count, living flag, and channel and room ids. The static strings are key names kept
 * beside the fields, and nothing in this class reads or writes them. toString prints every field
 * in declaration order.
 */
package com.obmevel.baseapi.user;

import java.io.Serializable;

public class EntUserInfo implements Serializable {

    public static final String USERINFO_ANCHOR_NAME = "anchorName";
    public static final String USERINFO_SIGNED_CH = "signch";
    public static final String USERINFO_SIGNED_LONGCH = "long_signch";
    public static final String VIDEO = "video";
    public static final String USERINFO_ENT_LEVEL = "entLevel";
    public static final String USERINFO_ENT_CUR_VALUE = "entCurrent";
    public static final String USERINFO_ENT_NEXT_VALUE = "entNext";
    public static final String USERINFO_ANCHOR_LEVEL = "acrLevel";
    public static final String USERINFO_ANCHOR_CUR_VALUE = "acrCurrent";
    public static final String USERINFO_ANCHOR_NEXT_VALUE = "acrNext";
    public static final String USERINFO_MY_FLLOW_NUM = "follows";
    public static final String USERINFO_ANCHOR_ISLIVING = "isliving";
    public static final String USERINFO_LIVING_TOPCHID = "topCid";
    public static final String USERINFO_LIVING_SUBCHID = "subCid";
    public static final String USERINFO_ROOMID = "roomid";
    public static final String USERINFO_LIVINGROOM_LONGID = "long_roomid";
    public static final String USER_ID = "uid";
    public static final String USERINFO_TYPE = "type";
    public static final String USERINFO_BRIEF="brief";

    public long uid;
    public int userType;
    public int level;//用户等级
    public int anthorLv;//主播等级
    public int currentLv;
    public int nextLv;
    public int anthorCurrentLv;
    public int anthorNextLv;
    /**
     * String fields start as empty strings, so toString prints artName='' rather than null unless
     * a caller assigns null.
     */
    public String artName = "";//真实名字
    public String nickName = "";//昵称
    public String signCh = "";//签约频道号
    public String signChLong = "";//签约长频道号
    public String videoUrl = "";//视频
    public String artIntroduce = "";//艺人简介
    public int gender = 0;//性别
    public int careNum;//关注数
    public int isLiving;//是否直播主播
    /**
     * Channel and room ids start at zero until a caller assigns them.
     */
    public long topId = 0;
    public long subId = 0;

    public long roomId = 0;
    public long roomIdLong= 0;


    @Override
    public String toString() {
        // Joins the fields by concatenation: numbers print bare and strings go in single quotes,
        // so uid 5 with nickName "a" gives uid=5 and nickName='a'.
        return "EntUserInfo{" +
                "uid=" + uid +
                ", userType=" + userType +
                ", level=" + level +
                ", anthorLv=" + anthorLv +
                ", currentLv=" + currentLv +
                ", nextLv=" + nextLv +
                ", anthorCurrentLv=" + anthorCurrentLv +
                ", anthorNextLv=" + anthorNextLv +
                ", artName='" + artName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", signCh='" + signCh + '\'' +
                ", signChLong='" + signChLong + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", artIntroduce='" + artIntroduce + '\'' +
                ", gender=" + gender +
                ", careNum=" + careNum +
                ", isLiving=" + isLiving +
                ", topId=" + topId +
                ", subId=" + subId +
                ", roomId=" + roomId +
                ", roomIdLong=" + roomIdLong +
                '}';
    }

    /**
     * Nested class with no members.
     */
    public static class EntUserInfoExtra {

    }

}
