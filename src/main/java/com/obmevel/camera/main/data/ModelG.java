/*
 * Declares a final class with only an empty public constructor.
 */
package com.obmevel.camera.main.data;

public final class ModelG {

    public ModelG() {
    }
}
