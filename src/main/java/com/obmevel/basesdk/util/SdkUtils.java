/*
 * Declares an empty class with no members.
 */
package com.obmevel.basesdk.util;

public class SdkUtils {
}
