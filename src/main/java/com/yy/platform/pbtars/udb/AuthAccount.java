package com.yy.platform.pbtars.udb;

/**
 * The channel's account: the login state plus whether the long link has authenticated it.
 */
public interface AuthAccount extends AuthInfo {
    boolean isLogon();

    long getTimestamp();

    /**
     * In UserAccountManager this also persists the whole account.
     */
    void setTimestamp(long timestamp);
}
