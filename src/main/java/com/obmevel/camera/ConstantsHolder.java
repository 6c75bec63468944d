/*
 * Declares only an empty nested class and holds no constants.
 */
package com.obmevel.camera;

public final class ConstantsHolder {

    public static final class NestedHolder { }
}
