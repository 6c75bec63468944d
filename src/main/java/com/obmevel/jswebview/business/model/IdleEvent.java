/*
 * Final event class without fields or methods; instances differ only by type.
 */
package com.obmevel.jswebview.business.model;

public final class IdleEvent {
}
