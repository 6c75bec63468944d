/*
 * A class with no fields or methods beyond its default constructor.
 */
package com.obmevel.baseui.animation;

public class EmptyHolder {
}
