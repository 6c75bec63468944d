package com.yy.platform.pbtars.udb;

/**
 * The login state of the channel as the login client and the app read it: the account id (uid),
 * its user name (uno), the credit, the client IP the server saw, and the login time.
 */
public interface AuthInfo {
    long getUid();

    /** The account id is the uid. */
    default long getAccountId() {
        // Defaults to the uid itself, so implementations only supply getUid.
        return getUid();
    }

    String getUno();

    /**
     * In UserAccountManager the credit is also the HMAC key that getSignature uses.
     */
    String getCredit();

    String getIp();

    /** Server time of the last login in milliseconds; -1 marks the next login as anonymous first. */
    long getLoginTime();

    /** Signs the uid with the given credit, for requests that must prove the login. */
    String getSignature(long uid, String credit);
}
