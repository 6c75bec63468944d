/*
 * Declares an empty interface with no methods, so it serves only as a type tag.
 */
package com.obmevel.share.base;

public interface ShareMarker {
}
