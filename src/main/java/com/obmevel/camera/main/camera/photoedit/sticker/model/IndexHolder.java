/*
 * Wraps one mutable int index in an object.
 */
package com.obmevel.camera.main.camera.photoedit.sticker.model;

public class IndexHolder {

    public int index;
    public IndexHolder(int index){
        this.index = index;
    }
}
