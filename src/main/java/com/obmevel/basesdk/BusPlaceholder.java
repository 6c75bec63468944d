/*
 * Class with no members.
 */
package com.obmevel.basesdk;

public class BusPlaceholder {
}
