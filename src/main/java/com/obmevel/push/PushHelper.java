/*
 * Declares PushHelper, a final class with no members.
 */
package com.obmevel.push;

public final class PushHelper {
}
