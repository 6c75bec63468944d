/*
 * Response carrying a code, a message and one UserInfo.
 */
package com.obmevel.camera.data.bean;

import com.obmevel.camera.userinfo.UserInfo;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class UserInfoResp {
    public int code;
    public String message;
    public UserInfo userInfo;
}
