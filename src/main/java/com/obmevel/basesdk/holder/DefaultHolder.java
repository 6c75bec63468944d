/*
 * Declares an empty public class with no fields or methods.
 */
package com.obmevel.basesdk.holder;

public class DefaultHolder { }
