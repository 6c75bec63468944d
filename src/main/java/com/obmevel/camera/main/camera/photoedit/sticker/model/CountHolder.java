/*
 * Wraps one mutable int count in an object.
 */
package com.obmevel.camera.main.camera.photoedit.sticker.model;

public class CountHolder{

    public int count;
    public CountHolder(int count){
        this.count = count;
    }


}
