/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.melvirex.duowan.mobile.framework;

public interface ServerAddressListener {
}
