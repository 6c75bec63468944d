/*
 * Handles the forced-versions response on the main thread. A status other than 1000 is logged and
 * dropped. With 1000, the data list and the local version go to the activity's processUpdateInfo
 * through dispatchUpdateInfo. Both fields must be set before the consumer is subscribed.
 */
package com.obmevel.camera.upgrade;

import com.yy.mobile.util.log.MLog;

import io.reactivex.functions.Consumer;

    class ForceVersionsResponseConsumer implements Consumer<GetForceUpdateVersionsRes>{
        String localVersion;
        UpdateActivity activity;
        @Override
        public void accept(GetForceUpdateVersionsRes getForceUpdateVersionsRes) throws Exception {
            if (getForceUpdateVersionsRes.status != 1000) {
                MLog.info("UpdateActivity", "getAllForceVersions,onResponse status=%s", getForceUpdateVersionsRes.status);
                return;
            } else {
                UpdateActivity.dispatchUpdateInfo(activity, localVersion, getForceUpdateVersionsRes.data);
            }
        }
    }
