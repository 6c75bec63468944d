/*
 * Progress listener that ignores every update it receives.
 */
package com.obmevel.camera.business.coreimpl.user;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;

class ProgressNoOpListener implements ProgressListener {
    @Override
    public void onProgress(ProgressInfo progress) {
    }
}
