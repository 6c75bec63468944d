/*
 * Marker interface for request callbacks that declares no methods.
 */
package com.obmevel.jswebview.business.listener;

public interface RequestCallback {
}
