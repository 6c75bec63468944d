/*
 * Declares an empty interface with no methods.
 */
package io.objectbox.a;

public interface b {
}
