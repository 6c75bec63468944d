/*
 * Deprecated interface declaring no methods, so implementing it adds no behaviour.
 */
package com.duowan.c4;

@Deprecated
public interface Marker {
}
