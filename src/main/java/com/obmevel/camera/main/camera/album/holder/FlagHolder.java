/*
 * Mutable boolean box, false unless set by constructor or directly.
 */
package com.obmevel.camera.main.camera.album.holder;

/**
 * Boolean flag holder.
 */
public class FlagHolder {

    public boolean flag;

    public FlagHolder() {
    }

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
