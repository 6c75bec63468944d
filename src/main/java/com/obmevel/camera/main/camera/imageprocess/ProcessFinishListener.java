/*
 * On each finish callback, logs the id and thread, then posts a ProcessResult on the default RxBus
 * so ProcessResult subscribers receive the bitmap, string and int.
 */
package com.obmevel.camera.main.camera.imageprocess;

import android.graphics.Bitmap;

import com.zalsaza.api.a.f;
import com.obmevel.basesdk.RxBus;
import com.yy.mobile.util.log.MLog;

class ProcessFinishListener implements f {


    @Override
    public void onProcessFinish(Bitmap bitmap, String s, int i) {
        MLog.debug("ImageProcessor", "onProcessFinish id :" + i + "currentThread = " + Thread.currentThread());
        // Maps the callback arguments in order to bitmap, path and id.
        RxBus.getDefault().post(new ProcessResult(bitmap, s, i));
    }
}
