/*
 * Pairs an account id with a PlatformDef; the no-argument constructor leaves platform null and
 * accountId zero.
 */
package com.obmevel.baseapi.user;

import com.obmevel.baseapi.service.share.wrapper.PlatformDef;

public class PlatformAccountHolder {

    public PlatformDef platform;
    public long accountId;

    public PlatformAccountHolder(){}

    public PlatformAccountHolder(long accountId, PlatformDef platform) {
        this.accountId = accountId;
        this.platform = platform;
    }
}
