package com.obmevel.camera.opt;

import io.objectbox.a_2;

/**
 * Holds two a_2 values typed on LocalVideo. Both fields are final and set only by the constructor.
 */
public class LocalVideoPair {
    public final a_2<LocalVideo> first;
    public final a_2<LocalVideo> second;

    public LocalVideoPair(a_2<LocalVideo> first, a_2<LocalVideo> second) {
        this.first = first;
        this.second = second;
    }
}
