/*
 * Mutable int box; the constructor always overwrites the 100 default.
 */
package com.obmevel.camera.main.camera.album.holder;

public class CountHolder {
    public int count = 100;

    public CountHolder(int count) {
        this.count = count;
    }
}
