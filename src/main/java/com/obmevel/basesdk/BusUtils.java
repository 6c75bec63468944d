/*
 * Final class with no members, so it cannot be subclassed.
 */
package com.obmevel.basesdk;

public final class BusUtils {
}
