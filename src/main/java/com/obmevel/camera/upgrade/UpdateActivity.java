/*
 * Decides at startup whether the app must update, then drives the dialogs, the download and the
 * install. onCreate fetches the list of forced versions off the main thread. If the local version
 * name is in that list, the update client's forced query runs and a non-cancelable dialog follows.
 * Otherwise a normal query runs, and its cancelable dialog is held back for a while after the user
 * last cancelled. The update button of either dialog starts a download whose DownloadCallback
 * shows progress and, on success, asks the update client to install the apk.
 */
package com.obmevel.camera.upgrade;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.camera.main.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DimenConverter;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.yyappupdate.AppUpdateService;
import com.yy.yyappupdate.callback.DownloadListener;
import com.yy.yyappupdate.callback.InstallListener;
import com.yy.yyappupdate.callback.VerUpdateListener;
import com.yy.yyappupdate.callback.response.ApkInfo;
import com.yy.yyappupdate.callback.response.InstallVerInfo;
import com.yy.yyappupdate.callback.response.VerInfo;

import java.util.List;

public class UpdateActivity extends BaseActivity {


    private Context context;

    // Lets ForceVersionsResponseConsumer reach the private processUpdateInfo.
    static void dispatchUpdateInfo(UpdateActivity activity, String localVer, List forceVersions) {
        activity.processUpdateInfo(localVer, forceVersions);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Assigned before the check starts, so the callbacks chained from it find a non-null
        // context for dialogs and version lookup.
        context = this;
        checkForceVersions();
    }

    /**
     * The forced-version check: the server's list of versions that must update decides between the
     * forced and the normal update query (see processUpdateInfo).
     */
    private void checkForceVersions() {
        // The consumer needs the activity and the local version before subscribe, because the
        // response may arrive at any point after that.
        ForceVersionsResponseConsumer onResponse = new ForceVersionsResponseConsumer();
        onResponse.activity = this;
        onResponse.localVersion = VersionUtil.getLocalVer(this).getVersionNameWithoutSnapshot();
        // The request runs on the io scheduler and the consumers run on the main thread, so
        // processUpdateInfo runs on the UI thread.
        UpdateManager.getInstance().getUpdateService().getAllForceVersions()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onResponse, new ForceVersionsErrorConsumer());
    }

    /**
     * Matching uses exact string equality. For local version 1.2.0, the list [1.1.0, 1.2.0] forces
     * the update and [1.2] does not. An empty list always falls through to the normal query.
     * forceList only feeds the log line and keeps a trailing comma.
     */
    private void processUpdateInfo(String localVer, List<String> forceVersions) {

        StringBuilder forceList = new StringBuilder();
        boolean needForceUpdate = false;
        for (String version : forceVersions) {
            forceList.append(version + ",");
            if (version.equals(localVer)) {
                needForceUpdate = true;
            }
        }
        MLog.info("UpdateActivity",
                "processUpdateInfo,need forceUpdate:%b,local version:%s,forceVersions:%s",
                needForceUpdate, localVer, forceList.toString());
        if (needForceUpdate) {
            UpdateManager.getInstance().queryForceUpdate(new ForceUpdateCallback());
        } else {
            // The silent version code is passed as 0. NormalUpdateCallback(false) marks this as an
            // automatic check, which puts its dialog under the cancel throttle.
            UpdateManager.getInstance().queryAppUpdate(LoginUtils.getSdkLongValue(), 0, new NormalUpdateCallback(false));
        }

    }

    /**
     * One instance per download. It owns the progress dialog and a simulated progress ticker that
     * advances the bar until the update client reports real progress.
     */
    class DownloadCallback implements DownloadListener {


        private ProgressDialog progressDialog;
        /**
         * Set by the first onProgress call. The ticker stops at its next run once this is true.
         */
        private boolean firstCallbackReceived = false;
        /**
         * The ticker's count, one per 2-second tick. Real progress is shown only when it is above
         * this count.
         */
        private int progress = 0;
        private Handler progressHandler = null;

        @Override
        public void onStartEvent(int status_code, String apkUrl) {
            MLog.info("UpdateActivity", "download config status: " + status_code + " apkUrl:" + apkUrl);
            // The dialog and ticker exist only for status 901; for any other status progressDialog
            // stays null, so a later onProgress would fail on it.
            if (status_code == 901) {
                // This local shadows the field until the assignment below. The ticker reads the
                // field through DownloadCallback.this.
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("下载新版本,请稍等...");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Backing out of the progress dialog cancels the download itself, not just the
                // dialog.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        AppUpdateService.INSTANCE.cancelDownload();
                    }
                });
                progressDialog.show();
                this.progressDialog = progressDialog;
                // Every 2000 ms the ticker adds one to progress while no real callback has
                // arrived. It reaches 100 after 100 ticks, or 200 seconds, which is the timeout in
                // the log.
                progressHandler = new Handler(Looper.getMainLooper());
                progressHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When this fails the runnable stops reposting itself. If a callback did
                        // arrive, progress*2 is the seconds elapsed at the tick that noticed it;
                        // for example, 7 ticks log 14 seconds.
                        if (!firstCallbackReceived && progress < 100) {
                            DownloadCallback.this.progressDialog.setIndeterminate(false);
                            DownloadCallback.this.progressDialog.setMax(100);
                            DownloadCallback.this.progressDialog.setProgress(++progress);

                            progressHandler.postDelayed(this, 2000);
                            MLog.info("UpdateActivity", "download progress:%d", progress);
                        } else {
                            if (!firstCallbackReceived) {
                                MLog.info("UpdateActivity", "download timout 200s");
                            } else {
                                MLog.info("UpdateActivity", "download call back in %d second", progress * 2);
                            }
                        }

                    }
                }, 2000);
            }
        }

        @Override
        public void onDownloadStatus(boolean download_flag, int status, ApkInfo apkInfo) {
            MLog.info("UpdateActivity", "download apk status: " + status);

            // The dialog is dismissed whether the download succeeded or not. The null check covers
            // statuses other than 901, where no dialog was made.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // A failed download is only logged, and the user gets no further message.
            if (!download_flag) {

                MLog.info("UpdateActivity", "download error!");
                return;
            }

            // Install is requested only after a successful download.
            installApk();

        }

        @Override
        public void onProgress(long totalSize, long downloadSize) {
            // The percentage is rounded up: 3,210 of 100,000 bytes gives 3.21, shown as 4. The
            // local progress shadows the field, so with the ticker at 5, a real 4 is not shown.
            double downloadProgress = (double) downloadSize / (double) totalSize * 100.0;
            int progress=(int) Math.ceil(downloadProgress);
            if (!firstCallbackReceived) {
                MLog.info("UpdateActivity", "download first callback,progress:%d", progress);
            }
            // Set on every call, but only the first call logs.
            firstCallbackReceived = true;
            if (progress>this.progress) {
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgress(progress);
            }
        }
    }

    /**
     * Any status other than 200 is only logged. With 200, the forced dialog shows the version's
     * content text.
     */
    private class ForceUpdateCallback implements VerUpdateListener {

        @Override
        public void onVerUpdateStatus(int status, VerInfo verInfo) {

            if (status != 200) {
                MLog.info("UpdateActivity", "force update query failed!");
                return;
            }
            showForceUpdateDialog(verInfo.getContent());

        }
    }

    private class NormalUpdateCallback implements VerUpdateListener {

        /**
         * True for a user-triggered check: a 204 then shows the up-to-date dialog, and the cancel
         * throttle is skipped. processUpdateInfo passes false.
         */
        private boolean userCheck = false;

        NormalUpdateCallback(boolean userCheck) {
            this.userCheck = userCheck;
        }

        @Override
        public void onVerUpdateStatus(int status, VerInfo verInfo) {

            // The 204 case is checked before the 200 check, so for an automatic check a 204 is
            // just a failed query in the log.
            if (userCheck && status == 204) {
                showNoMoreDialog("很棒，已是最新版本!");
                return;
            }

            if (status != 200) {
                MLog.info("UpdateActivity", "normal update query failed!");
                return;
            }

            // The query time is recorded only for status 200.
            UpdatePref.getInstance().recordQueryTime();
            if (userCheck) {
                MLog.info("UpdateActivity", "user check update");
                showRichTextDialog(verInfo.getContent());
            } else {
                // After a user cancel, the dialog shows again only after more than 172,800,000 ms
                // (two days), or 120,000 ms (two minutes) on a debuggable or snapshot build. A
                // cancel time that was never recorded is 0, so the duration equals the current
                // epoch time and the dialog shows. Example: a release build cancelled one day
                // earlier has 86,400,000 ms and is skipped. Math.abs counts a negative gap by its
                // size.
                long currentTime = System.currentTimeMillis();
                long duration = Math.abs(currentTime - UpdatePref.getInstance().getLastCancelTime());
                VersionUtil.Ver localVer = VersionUtil.getLocalVer(context);
                if (duration > 2 * 24 * 3600 * 1000L || (BasicConfig.getInstance().isDebuggable() && duration > 2 * 60 * 1000L) || (localVer.isSnapshot && duration > 2 * 60 * 1000L)) {
                    showRichTextDialog(verInfo.getContent());
                } else {
                    MLog.info("UpdateActivity", "last update cancel time:%d", currentTime);
                }
            }
        }
    }

    /**
     * Returns without a dialog if the activity is finishing, or destroyed on API 17 and up where
     * isDestroyed exists, so no window is attached to an activity that is going away.
     */
    private void showForceUpdateDialog(String content) {
        if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
            return;
        }

        final Dialog mDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its content is set, because AlertDialog builds its own layout
        // when first shown. Content set on the window afterwards replaces that layout instead of
        // being overwritten by it.
        mDialog.show();
        // Not cancelable by back or outside touch, and only one button is wired, so starting the
        // download is the only action offered.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_update_force_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed at 280 x 273 dp, converted to pixels. The null background drops the window's
        // default frame so the layout's own background shows.
        lp.height = DimenConverter.dip2px(getAppContext(), 273);
        lp.width = DimenConverter.dip2px(getAppContext(), 280);
        window.setAttributes(lp);
        window.setBackgroundDrawable(null);

        TextView richTips = (TextView) window.findViewById(R.id.richTipsNote);

        // With empty or null content, the layout's default text stays.
        if (!TextUtils.isEmpty(content)) {
            richTips.setText(content);
        }

        // Lets long release notes scroll inside the fixed-height dialog.
        richTips.setMovementMethod(new ScrollingMovementMethod());
        TextView richBtnRight = (TextView) window.findViewById(R.id.richBtnRight);
        richBtnRight.setText(R.string.str_about_force_update);
        richBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request. If downloadApk refuses the request,
                // the refusal is only logged and no dialog comes back.
                mDialog.dismiss();
                MLog.info("UpdateActivity", "start download apk");
                if (!AppUpdateService.INSTANCE.downloadApk(new DownloadCallback())) {
                    MLog.info("UpdateActivity", "downloadApk reject! request error!");
                }
            }
        });

    }

    /**
     * Uses the same layout steps as the forced dialog, but this one is cancelable and has a cancel
     * button.
     */
    private void showRichTextDialog(String content) {
        if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
            return;
        }

        final Dialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_update_richtext_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = DimenConverter.dip2px(getAppContext(), 273);
        lp.width = DimenConverter.dip2px(getAppContext(), 280);
        window.setAttributes(lp);
        window.setBackgroundDrawable(null);

        TextView richTips = (TextView) window.findViewById(R.id.richTipsNote);
        if (!TextUtils.isEmpty(content)) {
            richTips.setText(content);
        }

        richTips.setMovementMethod(new ScrollingMovementMethod());
        TextView richBtnRight = (TextView) window.findViewById(R.id.richBtnRight);
        richBtnRight.setText(R.string.str_about_update);
        richBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

                MLog.info("UpdateActivity", "start download apk");
                if (!AppUpdateService.INSTANCE.downloadApk(new DownloadCallback())) {
                    MLog.info("UpdateActivity", "downloadApk reject! request error!");
                }
            }
        });

        TextView richBtnLeft = (TextView) window.findViewById(R.id.richBtnLeft);
        richBtnLeft.setText(R.string.str_about_cancel);
        richBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

                // Only this button records the cancel time that drives the throttle. Dismissing by
                // back or outside touch records nothing, so the dialog can show on the next
                // automatic check.
                AppUpdateService.INSTANCE.cancelUpdate();

                UpdatePref.getInstance().recordCancelTime();
            }
        });
    }

    // Installs the downloaded apk.
    private void installApk() {
        // The listener logs every status code it receives as a failure. A false return means the
        // request was refused, and it is only logged.
        if (!AppUpdateService.INSTANCE.installApk(new InstallListener() {
            @Override
            public void onInstallStatus(int statusCode, InstallVerInfo installVerInfo) {
                MLog.info("UpdateActivity", "Install Failed!! statusCode: " + statusCode);
            }
        })) {
            MLog.info("UpdateActivity", "installApk reject! request error!");
        }
    }

    private void showNoMoreDialog(String content) {
        if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
            return;
        }

        final Dialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();

        // Unlike the other two dialogs, this one inflates the layout itself and sets it on the
        // dialog. Its single OK button only dismisses it.
        View view = LayoutInflater.from(getAppContext()).inflate(R.layout.layout_update_nomore_dialog, null);
        mDialog.setContentView(view);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = DimenConverter.dip2px(getAppContext(), 273);
        lp.width = DimenConverter.dip2px(getAppContext(), 280);
        window.setAttributes(lp);
        window.setBackgroundDrawable(null);

        TextView richTips = (TextView) window.findViewById(R.id.richTipsNote);

        if (!TextUtils.isEmpty(content)) {
            richTips.setText(content);
        }

        richTips.setMovementMethod(new ScrollingMovementMethod());
        TextView richBtnRight = (TextView) window.findViewById(R.id.richBtnRight);
        richBtnRight.setText(R.string.str_about_ok);
        richBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
}
