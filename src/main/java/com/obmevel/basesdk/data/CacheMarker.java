/*
 * Empty interface with no members, usable only as a type tag.
 */
package com.obmevel.basesdk.data;

public interface CacheMarker {
}
