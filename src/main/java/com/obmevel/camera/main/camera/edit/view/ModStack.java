/*
 * Stack that reports whether it has been structurally changed since markMod recorded its modCount.
 */
package com.obmevel.camera.main.camera.edit.view;

import java.util.Stack;

public class ModStack<E> extends Stack<E> {
    private int mMarkMod;

    public void markMod() {
        mMarkMod = modCount;
    }

    public void clearMod() {
        mMarkMod = 0;
    }

    public boolean isChanged() {
        return mMarkMod != modCount;
    }
}
