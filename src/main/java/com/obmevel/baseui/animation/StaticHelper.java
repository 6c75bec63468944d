/*
 * Holds no members; the private constructor stops any instantiation from outside.
 */
package com.obmevel.baseui.animation;

public class StaticHelper {

    private StaticHelper() {
    }
}
