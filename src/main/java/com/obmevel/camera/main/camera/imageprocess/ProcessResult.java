/*
 * Carries a processed bitmap together with its path and id as public mutable fields, all set by
 * the constructor.
 */
package com.obmevel.camera.main.camera.imageprocess;

import android.graphics.Bitmap;

public class ProcessResult {
    public String path;
    public Bitmap bitmap;

    public int id;
    public ProcessResult(Bitmap bitmap, String path, int id) {
        this.path = path;
        this.bitmap = bitmap;
        this.id = id;
    }
}
