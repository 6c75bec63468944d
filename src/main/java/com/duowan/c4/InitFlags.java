/*
 * Deprecated final class holding one private static boolean, false until assigned.
 */
package com.duowan.c4;

@Deprecated
public final class InitFlags {
    private static boolean initialized;

}
