/*
 * Generic marker interface with no methods, and T is unused.
 */
package com.obmevel.camera.main.expression;

public interface TypedCallback<T> {
}
