/*
 * Generic marker interface for result callbacks; no member uses T.
 */
package com.obmevel.jswebview.business.listener;

public interface ResultCallback<T> {
}
