/*
 * Empty final class with no members.
 */
package com.yy.platform.outudb;

public final class OutudbHelper {
}
