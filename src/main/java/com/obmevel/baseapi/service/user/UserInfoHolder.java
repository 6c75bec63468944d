package com.obmevel.baseapi.service.user;

/**
 * Bus event: a user's info arrived or changed. fromQuery marks info answered to a query, as
 * opposed to an update or a login.
 */
public class UserInfoHolder {

    private final UserInfo2 userInfo;
    private final boolean fromQuery;

    public UserInfoHolder(UserInfo2 userInfo) {
        this(userInfo, false);
    }

    public UserInfoHolder(UserInfo2 userInfo, boolean fromQuery) {
        this.userInfo = userInfo;
        this.fromQuery = fromQuery;
    }

    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    public boolean isFromQuery() {
        return fromQuery;
    }
}
