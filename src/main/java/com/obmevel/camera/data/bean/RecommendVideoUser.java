/*
 * Uploader shown with a recommended video: uid, avatar URL and nickname.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class RecommendVideoUser {
    public long uid;//	uid
    public String avatarUrl;//	用户头像
    public String nickName;//	用户昵称
}
