/*
 * Final class with no members; it holds nothing and does nothing.
 */
package com.obmevel.location;

public final class LocationHelper  {
}
