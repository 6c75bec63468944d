/*
 * Final class with no members; it holds and does nothing.
 */
package com.obmevel.jswebview;

public final class DialogUtils {

}
