/*
 * Plain holder of public fields with no behaviour of its own. Each field keeps the Java default
 * until assigned, and the commented int fields are codes whose meanings are given beside them.
 */
package com.obmevel.basesdk.core.live.gson;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class SubscriptionInfo {
    public String stageName;
    public long ssid;
    public long sid;
    public long liveId;
    public String thumb;
    public String liveName;
    public String liveDesc;
    public int users;
    public long start;
    public int liveTime;
    public int liveType;
    public int nameStyle;//0，正常；1，显示为"第n期"
    public int specificRecommend;//特别推荐 0、不属于特别推荐，1属于特别推荐
    public int liveSource;//直播间来源 0、直播间，1，被关注主播
    public int trueLoveLv; //真爱等级：0,1,2,3,4,5 ，显示在“love”图标中
}
