/*
 * Holds a single integer login result, with no other fields or logic.
 */
package com.obmevel.jswebview.web.model;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class LoginResult {
    public int result;
}
