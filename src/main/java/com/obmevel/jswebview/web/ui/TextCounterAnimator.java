/*
 * Empty public class with no fields or methods.
 */
package com.obmevel.jswebview.web.ui;

public class TextCounterAnimator {
}
