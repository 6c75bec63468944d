/*
 * Entry screen that opens either the guide video screen or the authorize screen, first installing
 * MultiDex on a worker thread when the device runs below Android 5.0. onCreate reports a
 * statistics event and drops duplicate launches. It then either shows a loading dialog and starts
 * the install, or calls startNextActivity directly. startNextActivity dismisses the dialog,
 * forwards any incoming data URI to the chosen screen and finishes this one. SchemeLaunchActivity
 * and InstallMultiDexActivity2 both route into this activity.
 */
package com.obmevel.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.camera.statis.DefaultStatisContent;
import com.obmevel.camera.statis.HiidoHelper;
import com.yy.mobile.util.log.MLog;

/**
 * 用于适配android 5.0以下的分包解决Activity。
 */
public class InstallMultiDexActivity extends Activity {

    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HiidoHelper.getInstance().getContent(DefaultStatisContent.class).report();
        MLog.info("InstallMultiDexActivity", "检测华为是否再次启动该类,勿删！By Kai");
        Intent intent = getIntent();
        boolean mFromSchemeLaunchActivity = false;
        if (intent != null) {
            mFromSchemeLaunchActivity = intent.getBooleanExtra("FROM_SCHEME_LAUNCH_ACTIVITY", false);
        }

        // An instance that is not the root of its task is closed at once, unless
        // SchemeLaunchActivity sent it with FROM_SCHEME_LAUNCH_ACTIVITY. This lets external links
        // through while repeated launches into an existing task are dropped.
        if (!isTaskRoot() && !mFromSchemeLaunchActivity) {
            finish();
            MLog.error("InstallMultiDexActivity", "finish fromSchemeLaunchActivity = " + mFromSchemeLaunchActivity);
            return;
        }

        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            installMultiDex();
        } else {
            startNextActivity();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startNextActivity();
    }

    private void installMultiDex() {
        showLoadingDialog();
        // The install runs off the main thread so the loading dialog can stay on screen.
        // runOnUiThread posts the follow-up back to the main thread, where the dialog is dismissed
        // and the next activity is started.
        new Thread("MultiDex.install()") {
            public void run() {
                androidx.multidex.MultiDex.install(getApplication());
                //分包完成后。启动合适的activity
                runOnUiThread(() -> startNextActivity());
            }

            private void startNextActivity() {
                InstallMultiDexActivity.this.startNextActivity();
            }
        }.start();
    }

    /**
     * show自定义loading窗
     */
    private void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new Dialog(this, R.style.MiniLoadingDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.layout_install_loading);
        loadingDialog.show();

        int width, height;

        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        // The dialog is 100 dp square, converted with the system density and centred; at density
        // 3.0 it is 300 × 300 pixels.
        float density = Resources.getSystem().getDisplayMetrics().density;
        int miniDialogLength = 100;
        width = (int) (miniDialogLength * density);
        height = (int) (miniDialogLength * density);

        params.gravity = Gravity.CENTER;
        params.height = height;
        params.width = width;
        loadingDialog.getWindow().setAttributes(params);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void startNextActivity() {
        MLog.info("InstallMultiDexActivity", "onInstalled");
        dismissLoadingDialog();
        Intent intent = new Intent();
        // The flag defaults to true, so a fresh install with no stored value sees the guide video.
        // Only once false has been stored does the authorize screen open instead.
        boolean isShowGuideVideo = SharedPrefs.getInstance().getBoolean("YOYI_APP_FIRST_GUID_VIDEO", true);
        if (!isShowGuideVideo) {
            intent.setClassName(getPackageName(), "com.obmevel.camera.authorize.AuthorizeActivity");
        } else {
            intent.setClassName(getPackageName(), "com.obmevel.camera.login.ui.GuideVideoActivity");
        }
        if (getIntent().getData() != null) {
            intent.setData(getIntent().getData());
        }
        startActivity(intent);
        finish();
    }
}
