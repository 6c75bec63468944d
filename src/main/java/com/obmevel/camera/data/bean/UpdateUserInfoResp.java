/*
 * Response with a code, a message and the updated UserInfo.
 */
package com.obmevel.camera.data.bean;

import com.obmevel.camera.userinfo.UserInfo;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class UpdateUserInfoResp {

    public int code;
    public String message;
    public UserInfo userInfo;

}
