/*
 * Read-only view of a user made of a numeric id, a nickname and an avatar URL.
 */
package com.obmevel.baseapi.service.user;

public interface IUserInfo {
    /**
     * 用户id
     */
    long getUid();

    /**
     * 用户昵称
     */
    String getNickName();

    /**
     * 用户头像
     */
    String getAvatarUrl();

}
