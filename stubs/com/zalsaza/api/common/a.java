// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.common;

import android.content.Context;

import com.zalsaza.api.a.f;
import com.zalsaza.gpuimagefilter.a.h;

/**
 * The shrunk image processor: a(path[, id]) = setImagePath, a(f) = setProcessListener, c() = the
 * filter group, b() = startProcess, d() = release, a(boolean) = small output.
 */
public class a extends ImageProcessor {
    public a(Context context) {
        super(context);
    }

    public void a(String path) {
        setImagePath(path, 0);
    }

    public void a(String path, int id) {
        setImagePath(path, id);
    }

    public void a(f listener) {
        setProcessListener(listener);
    }

    public void a(boolean small) {
        setSmallOutput(small);
    }

    public h c() {
        return filterGroup();
    }

    public void b() {
        startProcess();
    }

    public void d() {
        release();
    }
}
