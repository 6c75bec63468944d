/*
 * Pairs a login credential with a ThirdType value and returns each through its own getter; the
 * nested LoginCredential class has no fields.
 */
package com.garvato.core.ent.model;

import com.obmevel.baseapi.user.ThirdType;

public final class EntLoginInfo {
    /**
     * 凭证
     */
    private LoginCredential credential;

    /**
     * 第三方类型
     */
    private ThirdType thirdType;

    public LoginCredential getCredential() {
        return credential;
    }

    public ThirdType getThirdType() {
        return thirdType;
    }

    public static class LoginCredential {
    }
}
