/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.obmevel.jswebview.web;

public interface WebOptions {
}
