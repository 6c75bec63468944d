/*
 * Plain mutable record of public fields with no logic beyond toString. It holds portrait, name,
 * uid, shenjia, level and fan figures, a living flag, and topCid and subCid.
 */
package com.obmevel.jswebview.web.model;

public class SubscribeInfo {
    public String portraitUrl;
    public int portraitIndex;
    public String name;
    public long uid;
    public int shenjia;
    public int anchorLevel;
    public boolean isLiving;
    public int fanRank;
    public int intimacyLevel;
    public long topCid;
    public long subCid;
    public int fansCount;
    public int anchorAuthV;
    public String reserve;
    /**
     * Lists every field in declaration order. portraitUrl and name are wrapped in quotes but
     * reserve is not, and null strings print as null.
     */
    @Override
    public String toString() {
        return "SubscribeInfo{" +
                "portraitUrl='" + portraitUrl + '\'' +
                ", portraitIndex=" + portraitIndex +
                ", name='" + name + '\'' +
                ", uid=" + uid +
                ", shenjia=" + shenjia +
                ", anchorLevel=" + anchorLevel +
                ", isLiving=" + isLiving +
                ", fanRank=" + fanRank +
                ", intimacyLevel=" + intimacyLevel +
                ", topCid=" + topCid +
                ", subCid=" + subCid +
                ", fansCount=" + fansCount +
                ", anchorAuthV=" + anchorAuthV +
                ", reserve=" + reserve +
                '}';
    }
}
