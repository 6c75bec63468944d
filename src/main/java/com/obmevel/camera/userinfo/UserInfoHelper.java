/*
 * Public class that declares no fields, constructors or methods.
 */
package com.obmevel.camera.userinfo;

public class UserInfoHelper {
}
