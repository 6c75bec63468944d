/*
 * Holds mutable x and y ints; the constructor always replaces the -1 defaults.
 */
package com.obmevel.camera.main.camera.photoedit.sticker.model;

public class RangeHolder {

    public int y = -1;
    public int x = -1;
    public RangeHolder(int x, int y){
        this.y = y;
        this.x = x;
    }


}
