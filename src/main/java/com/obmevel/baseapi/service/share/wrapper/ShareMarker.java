/*
 * Marker interface that declares no members.
 */
package com.obmevel.baseapi.service.share.wrapper;

public interface ShareMarker {
}
