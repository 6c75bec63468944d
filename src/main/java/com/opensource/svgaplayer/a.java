/*
 * Declares a final class in this package that has no fields or methods.
 */
package com.opensource.svgaplayer;

public final class a
{
}
