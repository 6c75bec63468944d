/*
 * Mutable, serializable record of the signed-in account and its credit, with reset() putting every
 * field back to its cleared value.
 */
package com.obmevel.baseapi.user;

import com.obmevel.baseapi.service.share.wrapper.PlatformDef;

import java.io.Serializable;

public class Account implements Serializable {

    public  long userId;
    public String name;
    public String thirdPartyToken;
    public PlatformDef platform;

    public boolean autoLogin;
    public String credit;
    public long lastRefreshCreditTime;

    public static final String TAG = "Account";


    public void reset() {
        userId = 0;
        name = null;
        thirdPartyToken = null;

        platform = PlatformDef.None;

        autoLogin = false;

        // Credit resets to an empty string, not null as name and token do.
        credit = "";
        lastRefreshCreditTime = 0;
    }
}
