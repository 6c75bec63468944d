/*
 * Adapts update-library callbacks to UpgradeListener through three listener classes, while start
 * does nothing. Each listener drops events while its callback, or for downloads its info, is still
 * null, so those fields must be set before events arrive.
 */
package com.obmevel.basesdk.upgrade;

import android.content.Context;

import com.obmevel.baseapi.service.upgrade.IUpgradeService;
import com.obmevel.baseapi.service.upgrade.UpgradeInfo;
import com.obmevel.baseapi.service.upgrade.UpgradeListener;
import com.obmevel.baseapi.service.upgrade.UpgradeStatus;
import com.yy.yyappupdate.callback.DownloadCallback;
import com.yy.yyappupdate.callback.UpdateStateCallback;
import com.yy.yyappupdate.callback.VersionCheckCallback;
import com.yy.yyappupdate.callback.response.DownloadResult;
import com.yy.yyappupdate.callback.response.UpdateStateResult;
import com.yy.yyappupdate.callback.response.VersionCheckResult;

/**
 * 安装升级服务
 */
public class UpgradeServiceImpl implements IUpgradeService {

    @Override
    public void start(Context context) {
    }


    private static final class VersionCheckListener implements VersionCheckCallback {

        /**
         * Copied unchanged into every status this listener reports, whatever the response says.
         */
        boolean forced;
        UpgradeListener callback;

        @Override
        public void onVersionChecked(int i, VersionCheckResult status) {
            if (callback == null || status == null)
                return;

            UpgradeStatus upgrade = new UpgradeStatus();

            // hasNewVersion comes from the response code 200, and forceUpdate comes from the forced
            // field.
            upgrade.hasNewVersion = i == 200;
            upgrade.forceUpdate = forced;
            // Inverse of isDownloaded: an already downloaded package reports downloading as false.
            upgrade.downloading = !status.isDownloaded();
            upgrade.message = status.getMessage();

            callback.onUpgradeStatus(upgrade);

        }
    }

    /**
     * One shared info object is mutated and resent on every event, so a listener that keeps the
     * reference sees later changes.
     */
    private static final class DownloadProgressListener implements DownloadCallback {

        UpgradeListener callback;
        UpgradeInfo info;

        @Override
        public void onProgress(long start, long end) {

            if (callback == null || info == null)
                return;
            info.startTime = start;
            info.endTime = end;
            callback.onUpgradeInfo(info);
        }

        @Override
        public void onComplete(boolean completed, int cause, DownloadResult downloadStatus) {
            if (callback == null || info == null)
                return;
            // Overwrites the forceUpdate set in onStart: it is true only when completed is true
            // and cause is 902.
            info.forceUpdate = completed && cause == 902;
            // Collapses the range on completion: after progress (100, 400), completion leaves
            // startTime and endTime both at 100.
            info.endTime = info.startTime;

            callback.onUpgradeInfo(info);
        }

        @Override
        public void onStart(int flag, String version) {
            if (callback == null || info == null)
                return;

            info.version = version;
            info.forceUpdate = flag == 901;

            callback.onUpgradeInfo(info);
        }
    }

    private static final class UpgradeStatusListener implements UpdateStateCallback {

        UpgradeListener callback;

        @Override
        public void onUpdateState(int i, UpdateStateResult status) {
            if (callback == null)
                return;
            // Both arguments are ignored; every state update reports false.
            callback.onStateChanged(false);
        }
    }

}
