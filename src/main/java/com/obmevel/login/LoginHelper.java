/*
 * Declares LoginHelper, a final class with no members.
 */
package com.obmevel.login;

public final class LoginHelper {
}
