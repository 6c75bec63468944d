/*
 * Single shared entry point for the app update flow, and init must come first: it stores the
 * settings, creates the task engine, downloader and log, and then reports an install finished
 * before this launch. Before init, query, download, install and cancelUpdate throw
 * IllegalStateException. Each query replaces mRequest with a new request, and download and install
 * run only once that request's status reaches 1 and 2 respectively. cancelUpdate drops the
 * request.
 */
package com.yy.yyappupdate;

import android.os.AsyncTask;

import com.yy.yyappupdate.callback.DownloadCallback;
import com.yy.yyappupdate.callback.InstallCallback;
import com.yy.yyappupdate.callback.UpdateCallback;
import com.yy.yyappupdate.task.ControllerAware;
import com.yy.yyappupdate.task.LogFlushTaskFactory;
import com.yy.yyappupdate.task.ResultReport;
import com.yy.yyappupdate.task.TaskEngine;
import com.yy.yyappupdate.task.TaskEngines;
import com.yy.yyappupdate.storage.PreferenceStore;
import com.yy.yyappupdate.log.ULog;

public enum AppUpdateService {
    INSTANCE;

    private AppUpdateSettings mConfiguration;

    private TaskEngine mTaskEngine;

    /**
     * Holds the current request, which every query replaces; it is null before the first query and
     * after cancelUpdate, and then download, install and the user-choice reports do nothing.
     */
    private UpdateRequest.ContextRequest mRequest;

    private ApkDownloader apkDownloader;

    public boolean isDebug;

    public String debugHost;

    private boolean isUpdateSuccessFromLastLaunch = false;

    @Deprecated
    public static AppUpdateService getInstance() {
        return INSTANCE;
    }

    /**
     * The engine must exist before tryReportInstallSuccess, which runs its report task on it and
     * reads mConfiguration, so that call stays last.
     */
    public void init(AppUpdateSettings config) {
        if (config == null) {
            throw new IllegalArgumentException("config is null!");
        }
        this.mConfiguration = config;
        isDebug = mConfiguration.isDebug;
        debugHost = mConfiguration.debugHost;
        mTaskEngine = TaskEngines.create();
        apkDownloader = new ApkDownloader(mTaskEngine);
        ULog.init(mConfiguration.logPath, mConfiguration.autoReport, mTaskEngine);
        tryReportInstallSuccess();
    }

    public boolean appUpdateQuery(long minVCode, long maxVCode, final UpdateCallback queryCallback) {
        checkIsInited();
        mRequest = UpdateRequest.createRequest(minVCode, maxVCode, mConfiguration);
        // The task runs on the engine and the method always returns true; the callback is handed
        // to the task, and the first argument is 3 here against 1 in forceUpdateQuery.
        Runnable queryRunnable = LogFlushTaskFactory.createQueryTask(3, mRequest, mTaskEngine.getExecutor(), queryCallback);
        mTaskEngine.execute(queryRunnable);
        return true;
    }

    public void forceUpdateQuery(final UpdateCallback queryCallback) {
        checkIsInited();
        // Passes bounds of 0 and 0, the same values a new AppUpdateConfig holds.
        mRequest = UpdateRequest.createRequest(0, 0, mConfiguration);
        Runnable queryRunnable = LogFlushTaskFactory.createQueryTask(1, mRequest, mTaskEngine.getExecutor(), queryCallback);
        mTaskEngine.execute(queryRunnable);
    }

    /**
     * download task
     */
    public boolean downloadApk(DownloadCallback downloadCallback) {
        checkIsInited();
        // Needs a status of at least 1; a request fresh from createRequest has status 0, so a call
        // straight after a query returns false until that status is raised.
        if (!checkRequestValid(1)) {
            return false;
        }
        apkDownloader.download(mRequest, downloadCallback);
        return true;
    }

    @Deprecated
    public boolean downloadApk(DownloadCallback downloadCallback, TaskController waitForController) {
        // Only a ControllerAware controller gets an empty anonymous TaskController; the method
        // then acts as the one-argument version but returns true even when that one returns false.
        if (waitForController instanceof ControllerAware) {
            ((ControllerAware) waitForController).setController(new TaskController() {
            });
        }
        downloadApk(downloadCallback);
        return true;
    }

    /**
     * apkDownloader is created in init, so this must follow init.
     */
    public void cancelDownload() {
        apkDownloader.cancel();
    }

    /**
     * install task
     */
    public boolean installApk(InstallCallback installCallback) {
        checkIsInited();
        // Needs a status of at least 2, one step past what download requires.
        if (!checkRequestValid(2)) {
            return false;
        }
        Runnable installRunnable = LogFlushTaskFactory.createInstallTask(mRequest, mTaskEngine.getExecutor(), installCallback);
        mTaskEngine.execute(installRunnable);
        return true;
    }

    /**
     * if do not want to update,custom app can call cancelUpdate
     */
    public void cancelUpdate() {
        checkIsInited();
        mRequest = null;
    }

    /**
     * Logs are flushed before ULog is closed, and both happen before the engine given to ULog in
     * init is shut down; after this, the calls guarded by checkIsInited throw until init runs
     * again.
     */
    public void unInit() {
        ULog.debug("----AppUpdateService End----");
        ULog.flush();
        ULog.uninit();
        mTaskEngine.shutdown();
        mTaskEngine = null;
        mConfiguration = null;
    }

    @Deprecated
    public static TaskController createTaskController() {
        return LogFlushTaskFactory.createController();
    }

    //try to report state when we restart after upgrade.
    private void tryReportInstallSuccess() {
        PreferenceStore preferenceStore = new PreferenceStore(mConfiguration.context);
        // The report runs only when the stored string equals the configured channel, ignoring
        // case; if getString returns null for a missing key, equalsIgnoreCase returns false and
        // nothing is reported.
        String targetVer = preferenceStore.getString("pref_target_ver");
        if (!mConfiguration.channel.equalsIgnoreCase(targetVer)) {
            return;
        }
        isUpdateSuccessFromLastLaunch = true;
        //user has update succeed, and restart the app has start report task.
        Runnable indicateRunnable = LogFlushTaskFactory.createInstallSuccessTask(mConfiguration.context, mConfiguration.logDir, mConfiguration.appId,
                mConfiguration.appVersion, mConfiguration.deviceId);
        mTaskEngine.execute(indicateRunnable);
    }

    private void checkIsInited() {
        if (mConfiguration == null) {
            throw new IllegalStateException("AppUpdateServices must init with config first!");
        }
    }

    /**
     * Passes when status is at least nextStatus; with 0, as reportResult uses, any request made by
     * createRequest passes, so only a null request fails.
     */
    private boolean checkRequestValid(int nextStatus) {
        if (mRequest == null) {
            ULog.error("request is null");
            return false;
        }
        if (mRequest.status < nextStatus) {
            ULog.error("request is not satisfied! Is previous task success?");
            return false;
        }
        return true;
    }

    /**
     * Is there an upgrade in the last Launch? ONLY this launch available.
     */
    public boolean isUpdateSuccessFromLastLaunch() {
        return isUpdateSuccessFromLastLaunch;
    }

    /**
     * user choose update
     */
    public void reportUserChooseDownload() {
        // Both user-choice reports use stage 1 and differ only in the state code; each is dropped
        // when there is no current request.
        reportResult(1, 800);
    }

    /**
     * user choose not to update
     */
    public void reportUserDoNotUpdate() {
        reportResult(1, 801);
    }


    private void reportResult(final int stage, final int state) {
        // Needs a current request; mRequest is null before any query and after cancelUpdate, and
        // then nothing is reported. The report is built on the calling thread, so only
        // rep.report() runs in the background.
        if (!checkRequestValid(0)) {
            return;
        }
        final ResultReport rep = new ResultReport.Builder().
                setContext(mRequest.context).setType(stage).setCode(state)
                .setConfig(mRequest.config).build();

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                rep.report();
                return null;
            }
        }.execute();
    }
}
