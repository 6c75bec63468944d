/*
 * Holds two LocalVideo boxes together in final fields that are set once at construction.
 */
package com.obmevel.camera.opt;

import io.objectbox.Box;

public class LocalVideoPair {
    public final Box<LocalVideo> first;
    public final Box<LocalVideo> second;

    public LocalVideoPair(Box<LocalVideo> first, Box<LocalVideo> second) {
        this.first = first;
        this.second = second;
    }
}
