/*
 * Request body that wraps a UserInfo under the userInfo field for an update.
 */
package com.obmevel.camera.data.bean;

import com.obmevel.camera.userinfo.UserInfo;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class UpdateUserInfoReq {
    public UserInfo userInfo;

    public UpdateUserInfoReq(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
