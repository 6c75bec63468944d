/*
 * Error handler for the forced-versions request: it only logs the throwable, so the activity shows
 * no update dialog.
 */
package com.obmevel.camera.upgrade;

import com.yy.mobile.util.log.MLog;

import io.reactivex.functions.Consumer;

    class ForceVersionsErrorConsumer implements Consumer<Throwable>{
        @Override
        public void accept(Throwable throwable) throws Exception {
            MLog.info("UpdateActivity", "getAllForceVersions onErrorResponse  = " + throwable);
        }
    }
