/*
 * Serializable bean describing the user's own channel: logo, name, online count, three channel
 * ids, template id, role, live state and start time. Each value sits behind a getter and setter
 * with no checks. A new object starts with null strings, zero numbers and false.
 */
package com.obmevel.camera.profile;

import java.io.Serializable;

/**
 * 自己频道信息
 */
public class MyChannelInfo implements Serializable {


    private String channelLogo;
    private String channelName;
    private int onlineCount;
    private long topSid;
    private long topAsid;
    private long subSid;
    private String templateid;
    private int role;
    private boolean isLiving;

    /**
     * These accessors come before the enterChannelTime field declaration, which Java allows for
     * instance fields.
     */
    public long getEnterChannelTime() {
        return enterChannelTime;
    }

    public void setEnterChannelTime(long enterChannelTime) {
        this.enterChannelTime = enterChannelTime;
    }

    //频道开播时间
    private long enterChannelTime;

    public long getTopSid() {
        return topSid;
    }

    public void setTopSid(long topSid) {
        this.topSid = topSid;
    }

    public long getTopAsid() {
        return topAsid;
    }

    public void setTopAsid(long topAsid) {
        this.topAsid = topAsid;
    }

    public long getSubSid() {
        return subSid;
    }

    public void setSubSid(long subSid) {
        this.subSid = subSid;
    }

    public boolean isLiving() {
        return isLiving;
    }

    /**
     * Named setLiving rather than setIsLiving, which pairs it with the isLiving getter as a
     * JavaBean boolean property.
     */
    public void setLiving(boolean living) {
        isLiving = living;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public String getTemplateid() {
        return templateid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public String toString() {
        // Omits enterChannelTime, so two objects that differ only in start time print the same.
        return "MyChannelInfo{" +
                "channelLogo='" + channelLogo + '\'' +
                ", channelName='" + channelName + '\'' +
                ", onlineCount=" + onlineCount +
                ", topSid=" + topSid +
                ", topAsid=" + topAsid +
                ", subSid=" + subSid +
                ", templateid='" + templateid + '\'' +
                ", role=" + role +
                ", isLiving=" + isLiving +
                '}';
    }

}
