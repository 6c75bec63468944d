/*
 * Wraps one LoginStateType that the constructor sets and the public field can replace.
 */
package com.obmevel.baseapi.user;

public class LoginStateHolder {

    public LoginStateType state;

    public LoginStateHolder(LoginStateType state) {
        this.state = state;
    }

}
