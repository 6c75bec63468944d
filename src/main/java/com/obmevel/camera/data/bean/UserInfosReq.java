/*
 * Request for the user info of one or more uids; toJson turns it into JSON with JsonUtils.
 */
package com.obmevel.camera.data.bean;

import com.obmevel.camera.core2.JsonUtils;
import com.yy.mobile.util.DontProguardClass;

/**
 * 获取用户信息
 */
 @DontProguardClass
public class UserInfosReq {

    private long[] uids;
    public UserInfosReq (long uid) {
        uids = new long[1];
        uids[0] = uid;
    }

    /**
     * Keeps the caller's array itself, so later changes to it show up in toJson.
     */
    public UserInfosReq(long[] uids) {
        this.uids = uids;
    }

    public String toJson(){
        return JsonUtils.toJson(this);
    }
}
