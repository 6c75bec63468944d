/*
 * Deprecated final class declaring no fields, methods or explicit constructors.
 */
package com.duowan.c4;

@Deprecated
public final class Placeholder {

}
