/*
 * Carries seven public int sign-in counters, all defaulting to 0, and is Serializable without
 * declaring a serialVersionUID.
 */
package com.obmevel.camera.artist;

import java.io.Serializable;

/**
 * 签到数据对象
 */
public class IsSignin2EntValue implements Serializable {
    public int seq;
    public int contCount;
    public int userExperience;
    public int anchorDaySignCount;
    public int userForAnchorTotalCount;
    public int maxContSignCount;
    public int rank;

    @Override
    public String toString() {
        return "IsSignin2EntValue{" +
                "seq=" + seq +
                ", contCount=" + contCount +
                ", userExperience=" + userExperience +
                ", anchorDaySignCount=" + anchorDaySignCount +
                ", userForAnchorTotalCount=" + userForAnchorTotalCount +
                ", maxContSignCount=" + maxContSignCount +
                ", rank=" + rank +
                '}';
    }
}
