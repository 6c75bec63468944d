/*
 * Serializable holder for a user's profile and anchor data, read and written through public
 * fields. Strings start as "" and numbers as 0, so a fresh instance holds no null strings until a
 * caller assigns one. The string constants name keys, and nothing in this class reads them.
 */
package com.obmevel.camera.profile;

import java.io.Serializable;

/**
 * 个人中心的接口返回
 */
public class EntUserInfo implements Serializable{

    // 用户信息
    public static final String USER_ID = "uid";// uid
    public static final String USERINFO_TYPE = "type";// 用户类型

    public static final String USERINFO_BRIEF = "brief";// 签名

    public static final String USERINFO_SIGNED_CH = "signch";// 签约频道ID
    public static final String USERINFO_SIGNED_LONGCH = "long_signch";// 签约频道长ID
    public static final String USERINFO_ROOMID = "roomid";// 所在房间号
    public static final String USERINFO_LIVINGROOM_LONGID= "long_roomid";// 所在长房间号
    public static final String USERINFO_LIVING_TOPCHID = "topCid";// 所在频道SID
    public static final String USERINFO_LIVING_SUBCHID = "subCid";// 所在频道ASID

    public static final String USERINFO_MY_FLLOW_NUM= "follows";// 自己关注的主播数
    public static final String VIDEO = "video";// 视频的信息
    // 主播信息
    public static final String USERINFO_ANCHOR_NAME = "anchorName";// 昵称
    public static final String USERINFO_ANCHOR_LEVEL = "acrLevel";// 主播等级
    public static final String USERINFO_ENT_LEVEL = "entLevel";// 惠币等级
    public static final String USERINFO_ANCHOR_ISLIVING = "isliving";// 是否正在直播
    public static final String USERINFO_ENT_CUR_VALUE = "entCurrent";// 惠币值
    public static final String USERINFO_ENT_NEXT_VALUE = "entNext";// 升级下一级所需惠币
    public static final String USERINFO_ANCHOR_CUR_VALUE = "acrCurrent";// 当前主播等级的值
    public static final String USERINFO_ANCHOR_NEXT_VALUE = "acrNext";// 升级下一级所需主播值

    public String artName = "";
    public long uid;
    public int userType;
    public int level;
    public int anthorLv;
    public int currentLv;
    public int nextLv;
    public int anthorCurrentLv;
    public int anthorNextLv;
    public String nickName = "";
    public String signCh = "";
    public String signChLong = "";
    public String videoUrl = "";
    public String artIntroduce = "";
    public int gender = 0;
    public int careNum;
    public int isLiving;
    public long topId = 0;
    public long subId = 0;
    public long roomId = 0;
    public long roomIdLong = 0;

    @Override
    public String toString() {
        // Lists all 21 instance fields, with strings in single quotes and numbers bare, so a fresh
        // instance shows artName='' and uid=0. The key constants are not included.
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

    public static class Keys {}
}
