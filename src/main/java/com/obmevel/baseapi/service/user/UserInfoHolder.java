package com.obmevel.baseapi.service.user;

/**
 * Bus event: a user's info arrived or changed. fromQuery marks info answered to a query, as
 * opposed to an update or a login.
 */
public class UserInfoHolder {

    private final IUserInfo userInfo;
    private final boolean fromQuery;

    public UserInfoHolder(IUserInfo userInfo) {
        // Defaults fromQuery to false, so info built here reads as an update or a login, not as a
        // query answer.
        this(userInfo, false);
    }

    public UserInfoHolder(IUserInfo userInfo, boolean fromQuery) {
        this.userInfo = userInfo;
        this.fromQuery = fromQuery;
    }

    public IUserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isFromQuery() {
        return fromQuery;
    }
}
