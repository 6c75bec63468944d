/*
 * Declares an empty public class with no fields or methods.
 */
package com.obmevel.utils;

public class Placeholder {
}
