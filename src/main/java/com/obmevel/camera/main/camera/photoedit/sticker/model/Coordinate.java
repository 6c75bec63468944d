/*
 * Holds a mutable pair of integer x and y values.
 */
package com.obmevel.camera.main.camera.photoedit.sticker.model;

public class Coordinate {

    public int x;
    public int y;

    public Coordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }


}
