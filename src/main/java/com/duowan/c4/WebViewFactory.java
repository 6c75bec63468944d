/*
 * Abstract class with no members; it cannot be instantiated, only extended.
 */
package com.duowan.c4;

public abstract class WebViewFactory {
}
