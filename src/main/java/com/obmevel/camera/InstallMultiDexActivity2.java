/*
 * Keeps the user on a loading dialog while MultiDex is installed on devices below Android 5.0,
 * then restarts the app through InstallMultiDexActivity. YoyiApplication.installMultiDex launches
 * this activity in a new task while its own thread runs the install. Here onCreate reports a
 * statistics event and either installs on a worker thread or moves straight on. Either way,
 * startMainActivity dismisses the dialog and posts restartApp. restartApp launches
 * InstallMultiDexActivity, finishes this screen and ends the process.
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

import com.obmevel.camera.statis.DefaultStatisContent;
import com.obmevel.camera.statis.HiidoHelper;
import com.yy.mobile.util.log.MLog;

/**
 * 用于适配android 5.0以下的分包解决Activity。
 */
public class InstallMultiDexActivity2 extends Activity {

    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HiidoHelper.getInstance().getContent(DefaultStatisContent.class).report();
        MLog.info("InstallMultiDexActivity2", "检测华为是否再次启动该类,勿删！By Kai");

        // Below Android 5.0 the install runs first. On newer versions the platform loads secondary
        // dex files itself, so the restart happens at once.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            installMultiDex();
        } else {
            startMainActivity();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startMainActivity();
    }

    private void installMultiDex() {
        showLoadingDialog();
        new Thread("MultiDex.install()") {
            public void run() {
                androidx.multidex.MultiDex.install(getApplication());
                //分包完成后。启动重启activity
                startMainActivity();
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

    /**
     * Reached from the worker thread after the install and from onCreate or onNewIntent on the
     * main thread. runOnUiThread runs restartApp immediately when already on the main thread and
     * queues it otherwise.
     */
    protected void startMainActivity() {
        dismissLoadingDialog();
        runOnUiThread(()-> restartApp());
    }

    private void restartApp(){
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), InstallMultiDexActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
        finish();
        // Ends the current process once the next activity has been requested and this one
        // finished.
        System.exit(0);
        System.gc();
    }
}
