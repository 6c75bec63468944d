/*
 * Response carrying a code, a message and a list of UserInfo.
 */
package com.obmevel.camera.data.bean;

import com.obmevel.camera.userinfo.UserInfo;
import com.yy.mobile.util.DontProguardClass;

import java.util.List;

 @DontProguardClass
public class UserInfosResp {
    public int code;
    public String message;
    public List<UserInfo> userInfos;
}
