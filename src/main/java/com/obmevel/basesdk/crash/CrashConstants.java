/*
 * Empty class in the crash package that declares no members.
 */
package com.obmevel.basesdk.crash;

public class CrashConstants {
}
