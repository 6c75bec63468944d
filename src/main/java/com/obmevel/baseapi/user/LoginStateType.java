/*
 * Six login states, declared in order from NotLogin to Failed.
 */
package com.obmevel.baseapi.user;

public enum LoginStateType {

    NotLogin,

    Disconnect,

    Connecting,

    Logining,

    Logined,

    Failed
}
